/*
 * Holds two composable lambdas as static fields, so every caller shares the same two instances.
 * The header lambda emits two sibling layout nodes into whatever parent calls it. The first is a
 * Box padded 64 dp from the top that holds a full-width, 256 dp tall ProgressIndicator. The second
 * is a centered Column with a medium spacer, the enrolled title and the enrolled description. The
 * preview lambda only renders EnrolledSuccessfullyContent. Each lambda body runs only when the
 * composer says it must; otherwise it skips its group.
 */
package lormelor.enrollment.view;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.progress.ProgressIndicatorKt;
import theme.AppTheme;

import androidx.compose.ui.unit.Dp;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

import androidx.compose.material3.TextKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import app.compose.ComposeBridge;

import lormelor.enrollment.resources.Strings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Singleton holder whose INSTANCE exposes the header through getEnrolledHeader, while both lambda
 * fields are static and shared by every caller.
 */
public final class EnrolledSuccessfullyComposables {

    public static final EnrolledSuccessfullyComposables INSTANCE = new EnrolledSuccessfullyComposables();
    /**
     * Built once when the class loads and shared by every caller; the body casts the raw arguments
     * and delegates to enrolledPreviewContent.
     */
    public static Function2 enrolledPreview = ComposableLambdaKt.composableLambdaInstance(1102116190, false, (given0, given1) -> {
        return enrolledPreviewContent((Composer) given0, (Integer) given1);
    });
    /**
     * Same pattern for the header; its key is the one enrolledHeaderContent passes to
     * traceEventStart.
     */
    public static Function2 enrolledHeader = ComposableLambdaKt.composableLambdaInstance(-688355737, false, (given0, given1) -> {
        return enrolledHeaderContent((Composer) given0, (Integer) given1);
    });

    public final Function2 getEnrolledHeader() {
        return enrolledHeader;
    }

    /**
     * Body of the header lambda; builds each node by hand through the composer, pairing every
     * startReusableNode with an endNode in the same order.
     */
    public static Unit enrolledHeaderContent(Composer composer, int i) {
        // The first argument is false only when i & 3 equals 2 (e.g. i = 2); i = 0, 1 or 3 make it
        // true; when shouldExecute returns false, the else branch calls skipToGroupEnd instead of
        // emitting anything.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-688355737, i, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ComposableSingletons$EnrolledSuccessfullyScreenKt.lambda$-688355737.<anonymous> (EnrolledSuccessfullyScreen.kt:52)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Only the top edge gets padding (64 dp); the other three sides are zero.
            Modifier paddedModifier = ComposeBridge.padding(modifierCompanion, 0.0F, 64.0F, 0.0F, 0.0F);
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getTopStart(), false);
            // The long key hash is folded to an int with Long.hashCode because the node property
            // set below takes an int.
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            // Nodes can be emitted only with an applier present; invalidApplier is called when it
            // is missing.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition (inserting) a fresh node is made from the ComposeUiNode
            // constructor; on recomposition the node already in this slot is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = composer;
            // Properties are pushed in a fixed order: measure policy, composition locals, key
            // hash, the deactivated-node check, then the materialized modifier.
            ComposeBridge.set(boxUpdater, boxMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeBridge.set(boxUpdater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            ComposeBridge.set(boxUpdater, currentCompositeKeyHash, companion.getSetCompositeKeyHash());
            ComposeBridge.reconcile(boxUpdater, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(boxUpdater, materialize, companion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The indicator is the Box's only child: full width and 256 dp tall.
            ProgressIndicatorKt.ProgressIndicator(ComposeBridge.size(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 256.0F), composer, 6, 0);
            // Closes the Box before the Column begins, so the Column is a sibling emitted into the
            // same parent rather than a child of the Box.
            composer.endNode();
            // Column with the spacing and the two text lines below the indicator
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), alignmentCompanion.getCenterHorizontally(), composer, 54);
            // Key hash and locals are read again because the composer now sits at the Column's
            // position, past the Box.
            int columnCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            // The Column uses the bare Modifier with no padding or size, so its size follows its
            // content.
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            Function0 columnConstructor = companion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnConstructor);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = composer;
            ComposeBridge.set(columnUpdater, columnMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeBridge.set(columnUpdater, columnCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            ComposeBridge.set(columnUpdater, columnCompositeKeyHash, companion.getSetCompositeKeyHash());
            ComposeBridge.reconcile(columnUpdater, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(columnUpdater, columnModifier, companion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // A medium spacer from the theme separates the Column's top from the title.
            SpacerKt.Spacer(ComposeBridge.height(modifierCompanion, AppTheme.INSTANCE.getSpacing(composer, AppTheme.$stable).getMedium()), composer, 0);
            // The title string uses the theme's title style; the long run of zero and null
            // arguments leaves the other Text parameters at their defaults.
            ComposeBridge.Text(StringResources_androidKt.stringResource(Strings.enrolledTitle, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.INSTANCE.getTypography(composer, AppTheme.$stable).getTitle(), composer, 0, 0, 131070);
            ComposeBridge.Text(StringResources_androidKt.stringResource(Strings.enrolledDescription, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.INSTANCE.getTypography(composer, AppTheme.$stable).getBody(), composer, 0, 0, 131070);
            // Closes the Column node opened by startReusableNode just above.
            composer.endNode();
            // Trace end is guarded by the same isTraceInProgress check as the start, so the two
            // calls stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Returns Unit so the method matches the Function2 lambda it backs.
        return Unit.INSTANCE;
    }

    /**
     * Preview body: under the same skip rule, it just renders EnrolledSuccessfullyContent with
     * changed flags 0.
     */
    public static Unit enrolledPreviewContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1102116190, i, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ComposableSingletons$EnrolledSuccessfullyScreenKt.lambda$1102116190.<anonymous> (EnrolledSuccessfullyScreen.kt:81)");
            }
            EnrolledSuccessfullyScreenKt.EnrolledSuccessfullyContent(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
