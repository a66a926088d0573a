/*
 * Builds the fixed composable lambdas used by the enrollment screen's icon slot and previews. One
 * draws the subtitle text, one draws the whole enrollment screen, and three draw the finder alone
 * in a padded box tinted error, neutral or success. Each static field wraps a content method that
 * reads the changed flags, then either composes or skips to the group end, with trace events
 * around the body when tracing is on. The content methods reach the screen and the finder through
 * the access forwarders in EnrollWithQrCodeScreenKt. Their scan and navigate-up callbacks are
 * remembered lambdas that pass through forwarders to named methods, which return Unit and do
 * nothing else.
 */
package lormelor.enrollment.view;

import app.compose.ComposeBridge;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;

import androidx.compose.material3.TextKt;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import res.Strings;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;

import kotlin.Unit;

import theme.AppColors;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.unit.Dp;

/**
 * Holds composable lambdas created once as static fields, so each one is the same instance on
 * every composition. Callers rely on this when they mark these arguments static (0x180, 0xc00).
 */
public final class EnrollWithQrCodeComposables {

    /**
     * EnrollWithQrCodeScreen reads iconPreview through this instance by calling getIconPreview,
     * even though the field itself is static.
     */
    public static final EnrollWithQrCodeComposables instance = new EnrollWithQrCodeComposables();
    /**
     * Draws the subtitle. EnrollWithQrCodeScreen passes it as NavigableScreen's icon slot.
     */
    public static Function2 iconPreview = ComposableLambdaKt.composableLambdaInstance(-1930321345, false, (Function2) (composer, changed) -> iconPreviewContent((Composer) composer, (Integer) changed));
    /**
     * Wraps buttonPreviewContent. The key 359323646 is the same one that method passes to
     * traceEventStart, so trace events line up with this lambda.
     */
    public static Function2 buttonPreview = ComposableLambdaKt.composableLambdaInstance(359323646, false, (Function2) (composer, changed) -> buttonPreviewContent((Composer) composer, (Integer) changed));
    /**
     * Wraps screenPreviewContent, which draws the finder in the error color. It uses the same key
     * as that method's trace call.
     */
    public static Function2 screenPreview = ComposableLambdaKt.composableLambdaInstance(-1891805107, false, (Function2) (composer, changed) -> screenPreviewContent((Composer) composer, (Integer) changed));
    /**
     * Wraps placeholderPreviewContent, which draws the finder in the neutral color.
     */
    public static Function2 placeholderPreview = ComposableLambdaKt.composableLambdaInstance(961805812, false, (Function2) (composer, changed) -> placeholderPreviewContent((Composer) composer, (Integer) changed));
    /**
     * Wraps emptyPreviewContent, which draws the finder in the success color.
     */
    public static Function2 emptyPreview = ComposableLambdaKt.composableLambdaInstance(122641803, false, (Function2) (composer, changed) -> emptyPreviewContent((Composer) composer, (Integer) changed));

    /**
     * Shows the finder alone in a box padded by 20 dp, tinted with the error color.
     */
    public static Unit screenPreviewContent(Composer composer, int n) {
        // The body is skipped only when (n & 3) == 2, which means bit 0 is clear and bit 1 is set.
        // For example, n = 2 goes to skipToGroupEnd, while n = 0, 1 or 3 composes.
        if (composer.shouldExecute((n & 3) != 2, n & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1891805107, n, -1,
                        "com.example.feature.lormelor.ui.enrollment.view.ComposableSingletons$EnrollWithQrCodeScreenKt.lambda$-1891805107.<anonymous> (EnrollWithQrCodeScreen.kt:191)");
            }
            // The box is inset 20 dp on every side. rememberBoxMeasurePolicy gets top-start
            // alignment and false, so the child is placed at the top-left corner of the padded
            // area.
            Modifier modifier = PaddingKt.padding(Modifier.Companion, 20.0F);
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            // The 64-bit composite key hash is folded to an int before it is stored on the node.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            // The node receives this materialized modifier rather than the raw padding chain, so
            // any composed elements in the chain are resolved against this composer.
            Modifier materialize = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0 constructor = companion2.getConstructor();
            // The node can only be created or reused when an applier is present, so a missing
            // applier is reported before the node work starts.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode is paired with endNode below, and the finder is the only child
            // composed between them.
            composer.startReusableNode();
            // On the first composition, or whenever this slot is being inserted, a new layout node
            // is built from the constructor. On every later composition the existing node is
            // reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer startComposer = composer;
            // The node's settings are written in this order: measure policy, composition locals,
            // key hash, deactivation check, then the modifier.
            ComposeBridge.set(startComposer, measurePolicy, companion2.getSetMeasurePolicy());
            ComposeBridge.set(startComposer, currentCompositionLocalMap, companion2.getSetResolvedCompositionLocals());
            ComposeBridge.set(startComposer, hashCode, companion2.getSetCompositeKeyHash());
            ComposeBridge.reconcile(startComposer, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(startComposer, materialize, companion2.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // No key, so the callback is created on the first composition and reused afterwards.
            // That keeps the finder's first slot unchanged.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function1) result -> screenPreviewScanCallback((String) result);
                composer.updateRememberedValue(rememberedValue);
            }
            // 6 marks the callback slot as static. n2 = 4 lets the modifier default.
            EnrollWithQrCodeScreenKt.accessQrCodeScannerWithFinder((Function1) rememberedValue, AppColors.provider.current(composer, AppColors.key).getError(), null, composer, 6, 4);
            // This closes the node opened by startReusableNode. Without it, later siblings would
            // be composed as children of this box.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, the slots from the previous composition stay as they were and nothing
            // is redrawn.
            composer.skipToGroupEnd();
        }
        // Returning Unit lets the method serve as the result of the Function2 lambda that wraps
        // it.
        return Unit.INSTANCE;
    }

    /**
     * These forwarders let the remembered lambdas call named no-op handlers.
     */
    public static Unit buttonPreviewScanCallback(String result) {
        // The scan result string is passed along unchanged and then ignored.
        return onButtonPreviewScan(result);
    }

    public static Unit placeholderPreviewScanCallback(String result) {
        return onPlaceholderPreviewScan(result);
    }

    public static Unit screenPreviewScanCallback(String result) {
        return onScreenPreviewScan(result);
    }

    /**
     * Same layout as screenPreviewContent, tinted with the neutral color.
     */
    public static Unit placeholderPreviewContent(Composer composer, int n) {
        // The skip rule is the same as in screenPreviewContent, so n = 2 skips and any other
        // low-bit pattern composes.
        if (composer.shouldExecute((n & 3) != 2, n & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(961805812, n, -1,
                        "com.example.feature.lormelor.ui.enrollment.view.ComposableSingletons$EnrollWithQrCodeScreenKt.lambda$961805812.<anonymous> (EnrollWithQrCodeScreen.kt:204)");
            }
            Modifier modifier = PaddingKt.padding(Modifier.Companion, 20.0F);
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0 constructor = companion2.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // This opens the box node. The endNode call after the finder closes it, so the finder
            // is the box's only child.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer startComposer = composer;
            ComposeBridge.set(startComposer, measurePolicy, companion2.getSetMeasurePolicy());
            ComposeBridge.set(startComposer, currentCompositionLocalMap, companion2.getSetResolvedCompositionLocals());
            ComposeBridge.set(startComposer, hashCode, companion2.getSetCompositeKeyHash());
            ComposeBridge.reconcile(startComposer, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(startComposer, materialize, companion2.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The callback slot has no key. It is filled once on the first composition and then
            // returned as the same lambda, so the finder's static flag 6 stays accurate.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function1) result -> placeholderPreviewScanCallback((String) result);
                composer.updateRememberedValue(rememberedValue);
            }
            // Only the tint differs from the other two finder previews: the neutral color, which
            // the route uses for a NoResult state.
            EnrollWithQrCodeScreenKt.accessQrCodeScannerWithFinder((Function1) rememberedValue, AppColors.provider.current(composer, AppColors.key).getNeutral(), null, composer, 6, 4);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit emptyPreviewScanCallback(String result) {
        return onEmptyPreviewScan(result);
    }

    /**
     * Same layout as screenPreviewContent, tinted with the success color.
     */
    public static Unit emptyPreviewContent(Composer composer, int n) {
        // The skip rule matches the other content methods: bit 0 clear with bit 1 set skips the
        // body.
        if (composer.shouldExecute((n & 3) != 2, n & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(122641803, n, -1,
                        "com.example.feature.lormelor.ui.enrollment.view.ComposableSingletons$EnrollWithQrCodeScreenKt.lambda$122641803.<anonymous> (EnrollWithQrCodeScreen.kt:217)");
            }
            Modifier modifier = PaddingKt.padding(Modifier.Companion, 20.0F);
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0 constructor = companion2.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // This opens the box node. It is closed by the endNode call right after the finder.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer startComposer = composer;
            ComposeBridge.set(startComposer, measurePolicy, companion2.getSetMeasurePolicy());
            ComposeBridge.set(startComposer, currentCompositionLocalMap, companion2.getSetResolvedCompositionLocals());
            ComposeBridge.set(startComposer, hashCode, companion2.getSetCompositeKeyHash());
            ComposeBridge.reconcile(startComposer, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(startComposer, materialize, companion2.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The remembered slot holds the lambda that forwards to emptyPreviewScanCallback. It
            // is created only when the slot reads empty.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function1) result -> emptyPreviewScanCallback((String) result);
                composer.updateRememberedValue(rememberedValue);
            }
            // The success color is read from the theme colors current at this point in the
            // composition. Flags 6 and 4 mark the callback as static and let the finder default
            // its modifier.
            EnrollWithQrCodeScreenKt.accessQrCodeScannerWithFinder((Function1) rememberedValue, AppColors.provider.current(composer, AppColors.key).getSuccess(), null, composer, 6, 4);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows the whole screen with the success color and no-op callbacks.
     */
    public static Unit buttonPreviewContent(Composer composer, int n) {
        if (composer.shouldExecute((n & 3) != 2, n & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(359323646, n, -1,
                        "com.example.feature.lormelor.ui.enrollment.view.ComposableSingletons$EnrollWithQrCodeScreenKt.lambda$359323646.<anonymous> (EnrollWithQrCodeScreen.kt:179)");
            }
            // The two remember reads always happen in this order. Swapping them would give each
            // slot the other's stored value.
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // Both callbacks share one Composer.Companion reference, and each compares its slot
            // against the same empty marker.
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = (Function1) result -> buttonPreviewScanCallback((String) result);
                composer.updateRememberedValue(rememberedValue);
            }
            // The first remembered value is held as the scan callback before the second slot is
            // read.
            Function1 extraParams = (Function1) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                // On first composition the navigate-up slot gets a lambda that calls
                // onButtonPreviewNavigateUp. Later compositions reuse that lambda, so the screen
                // sees the same instance.
                rememberedValue2 = (Function0) () -> onButtonPreviewNavigateUp();
                composer.updateRememberedValue(rememberedValue2);
            }
            // 54 = 6 | 0x30 marks both callbacks static. The color slot stays 0, so the screen
            // compares it itself. n2 = 8 defaults the modifier.
            EnrollWithQrCodeScreenKt.accessEnrollWithQrCodeScreen(extraParams, (Function0) rememberedValue2, AppColors.provider.current(composer, AppColors.key).getSuccess(), null, composer, 54, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves both remembered callbacks in their slots for the next composition.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * This is the body of iconPreview. It draws one Text with the string looked up from
     * Strings.subtitle in the current composition.
     */
    public static Unit iconPreviewContent(Composer composer, int n) {
        if (composer.shouldExecute((n & 3) != 2, n & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1930321345, n, -1,
                        "com.example.feature.lormelor.ui.enrollment.view.ComposableSingletons$EnrollWithQrCodeScreenKt.lambda$-1930321345.<anonymous> (EnrollWithQrCodeScreen.kt:92)");
            }
            // Mask 262142 (bits 1-17) leaves every argument except the text at its default,
            // including the style. The title passes its style instead.
            ComposeBridge.Text(StringResources_androidKt.stringResource(Strings.subtitle, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The preview callbacks ignore their input and return Unit.
     */
    public static final Unit onEmptyPreviewScan(String result) {
        // Scans in the success-tinted preview end here with no effect.
        return Unit.INSTANCE;
    }

    public static final Unit onButtonPreviewScan(String result) {
        return Unit.INSTANCE;
    }

    /**
     * This stands in for navigation in the full-screen preview, so pressing back there has no
     * effect.
     */
    public static final Unit onButtonPreviewNavigateUp() {
        return Unit.INSTANCE;
    }

    /**
     * Scans in the neutral-tinted preview end here.
     */
    public static final Unit onPlaceholderPreviewScan(String result) {
        return Unit.INSTANCE;
    }

    /**
     * Scans in the error-tinted preview end here.
     */
    public static final Unit onScreenPreviewScan(String result) {
        return Unit.INSTANCE;
    }

    /**
     * Used by EnrollWithQrCodeScreen for NavigableScreen's icon slot.
     */
    public final Function2 getIconPreview() {
        // This returns the static field, so every caller gets the one lambda instance created when
        // the class loads.
        return iconPreview;
    }
}
