/*
 * Builds the enrollment info screen with a title, a description, an icon, a Connect button, two
 * top-bar menu actions and a navigate-up action. ConnectToManagementServerInfoRoute turns an
 * EnrollmentNavigator into four remembered callbacks. Connect, skip and learn-more each call
 * navigate with ConnectInfoDestination and a different EnrollmentOutcome, and navigate-up is a
 * bound reference to onNavigateUp. It hands them to ConnectToManagementServerInfoScreen, which
 * fills defaulted arguments with no-op lambdas, puts learn-more and skip in the top bar and
 * renders screenContent as the body of screenSurfaceWithLayout. The route and the screen both fold
 * per-parameter change bits into a dirty mask, skip when nothing changed, and register a restart
 * lambda that re-enters with the force bit set.
 */
package lormelor.enrollment.view;

import app.compose.ComposeBridge;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import button.PrimaryButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.reflect.KFunction;

import navigation.EnrollmentNavigator;

import resources.DrawableIds;
import resources.StringIds;

import app.compose.screen.ScreenSurfaceKt;

import theme.AppTheme;

import app.ui.topbar.TopBarMenuItem;

public abstract class ConnectToManagementServerInfoScreenKt {
    /**
     * changed carries the caller's three-bit state per parameter plus force bit 0: modifier at
     * bits 1-2, onConnect 4-5, onSkip 7-8, onLearnMore 10-11, onNavigateUp 13-14. defaults has bit
     * i set when parameter i should take its default value.
     */
    public static final void ConnectToManagementServerInfoScreen(Modifier modifier, Function0 onConnect, Function0 onSkip, Function0 onLearnMore, Function0 onNavigateUp, Composer composer, int changed, int defaults) {
        int dirty = changed;
        // This group is keyed by 306695091 and must be closed by the endRestartGroup call below on
        // every path, the skip path included, or the slot table goes out of step.
        Composer restartComposer = composer.startRestartGroup(306695091);
        int modifierDefault = defaults & 1;
        Modifier modifier2;
        // A defaulted modifier is marked with both state bits (6), so it never forces execution.
        // Otherwise, when the caller gave no state, the composer compares it with the stored value
        // and records 4 for different or 2 for same. Each lambda below repeats this at its own
        // offset, using changedInstance, which compares by identity.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            modifier2 = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
        }
        int connectDefault = defaults & 2;
        Function0 connectAction;
        if (connectDefault != 0) {
            dirty |= 0x30;
            connectAction = onConnect;
        } else if ((changed & 0x30) == 0) {
            connectAction = onConnect;
            dirty |= restartComposer.changedInstance(onConnect) ? 32 : 16;
        } else {
            connectAction = onConnect;
        }
        int skipDefault = defaults & 4;
        Function0 skipAction;
        if (skipDefault != 0) {
            dirty |= 0x180;
            skipAction = onSkip;
        } else if ((changed & 0x180) == 0) {
            skipAction = onSkip;
            dirty |= restartComposer.changedInstance(onSkip) ? 256 : 128;
        } else {
            skipAction = onSkip;
        }
        int learnMoreDefault = defaults & 8;
        Function0 learnMoreAction;
        if (learnMoreDefault != 0) {
            dirty |= 0xc00;
            learnMoreAction = onLearnMore;
        } else if ((changed & 0xc00) == 0) {
            learnMoreAction = onLearnMore;
            dirty |= restartComposer.changedInstance(onLearnMore) ? 2048 : 1024;
        } else {
            learnMoreAction = onLearnMore;
        }
        int navigateUpDefault = defaults & 0x10;
        Function0 navigateUpAction;
        if (navigateUpDefault != 0) {
            dirty |= 0x6000;
            navigateUpAction = onNavigateUp;
        } else if ((changed & 0x6000) == 0) {
            navigateUpAction = onNavigateUp;
            dirty |= restartComposer.changedInstance(onNavigateUp) ? 16384 : 8192;
        } else {
            navigateUpAction = onNavigateUp;
        }
        // 0x2493 keeps the force bit plus the low state bit of each of the five slots. The body is
        // skipped only when the result is 0x2492 (9362): every parameter same or static and no
        // force. Example: a new onSkip records 256, bit 7 stays clear, the masked value drops to
        // 9234 and the body runs.
        if (restartComposer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            // Defaults are resolved only when the body runs; the restart lambda passes the same
            // defaults mask, so they are resolved again on re-entry.
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (connectDefault != 0) {
                // Each default lambda gets its own remembered slot. The empty sentinel marks a
                // slot never written, so the no-op lambda is created on first composition and
                // reused afterwards, keeping its identity stable for later changedInstance checks.
                // Slots are matched by position, so these blocks must keep their order.
                Object rememberedValue = restartComposer.rememberedValue();
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = (Function0) () -> emptyConnectAction();
                    restartComposer.updateRememberedValue(rememberedValue);
                }
                connectAction = (Function0) rememberedValue;
            }
            if (skipDefault != 0) {
                Object rememberedValue2 = restartComposer.rememberedValue();
                if (rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = (Function0) () -> emptySkipAction();
                    restartComposer.updateRememberedValue(rememberedValue2);
                }
                skipAction = (Function0) rememberedValue2;
            }
            if (learnMoreDefault != 0) {
                Object rememberedValue3 = restartComposer.rememberedValue();
                if (rememberedValue3 == Composer.Companion.getEmpty()) {
                    rememberedValue3 = (Function0) () -> emptyLearnMoreAction();
                    restartComposer.updateRememberedValue(rememberedValue3);
                }
                learnMoreAction = (Function0) rememberedValue3;
            }
            if (navigateUpDefault != 0) {
                Object rememberedValue4 = restartComposer.rememberedValue();
                if (rememberedValue4 == Composer.Companion.getEmpty()) {
                    rememberedValue4 = (Function0) () -> emptyNavigateUpAction();
                    restartComposer.updateRememberedValue(rememberedValue4);
                }
                navigateUpAction = (Function0) rememberedValue4;
            }
            // Tracing runs only while a Compose trace is recording and must be balanced by the
            // traceEventEnd below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(306695091, dirty, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ConnectToEsetProtectInfoScreen (ConnectToEsetProtectInfoScreen.kt:76)");
            }
            // These final copies let the content lambda capture the resolved modifier and connect
            // action; skip, learn-more and navigate-up reach the surface directly.
            final Modifier contentModifier = modifier2;
            final Function0 contentConnectAction = connectAction;
            // The top bar gets two TopBarMenuItem entries passed through fu0.a_2.b: learn-more
            // labelled PRIMARY_ACTION_TEXT, then skip labelled SECONDARY_ACTION_TEXT. The body is
            // a remembered composable lambda keyed 1608189316, the key screenContent traces; the
            // lambda's first argument goes on as the Composer and its second as the changed flags.
            // dirty >> 12 & 0xe moves navigate-up's state into the callee's first slot, so 16384
            // (different) becomes 4.
            ScreenSurfaceKt.screenSurfaceWithLayout(navigateUpAction, null, ConnectProtectInfoComposables.INSTANCE.getScreenContentLambda(), null,
                    fu0.a_2.b(new TopBarMenuItem[]{
                            new TopBarMenuItem(StringResources_androidKt.stringResource(StringIds.PRIMARY_ACTION_TEXT, restartComposer, 0), learnMoreAction),
                            new TopBarMenuItem(StringResources_androidKt.stringResource(StringIds.SECONDARY_ACTION_TEXT, restartComposer, 0), skipAction)}),
                    false, null,
                    ComposableLambdaKt.rememberComposableLambda(1608189316, true,
                            (Function2) (innerPadding, composer3) -> screenContent(contentModifier, contentConnectAction, (Composer) innerPadding, (Integer) composer3), restartComposer, 54),
                    restartComposer, dirty >> 12 & 0xe | 0xc00180 | TopBarMenuItem.$stable << 12, 106);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // With nothing changed, the UI emitted last time stays as it is.
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup gives null when there is no scope to update, and then no restart lambda
        // is registered.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier restartModifier = modifier2;
            final Function0 restartConnect = connectAction;
            final Function0 restartSkip = skipAction;
            final Function0 restartLearnMore = learnMoreAction;
            final Function0 restartNavigateUp = navigateUpAction;
            // The restart lambda passes the original changed and defaults masks, not dirty, along
            // with the resolved values; restartScreen adds the force bit.
            endRestartGroup.updateScope((composer3, forced) -> restartScreen(restartModifier, restartConnect, restartSkip, restartLearnMore, restartNavigateUp, changed, defaults, (Composer) composer3, (Integer) forced));
        }
    }

    /**
     * No-op used when onConnect is defaulted; the three empty actions below serve skip, learn-more
     * and navigate-up in the same way.
     */
    public static final Unit emptyConnectAction() {
        return Unit.INSTANCE;
    }

    public static final Unit emptySkipAction() {
        return Unit.INSTANCE;
    }

    public static final Unit emptyLearnMoreAction() {
        return Unit.INSTANCE;
    }

    public static final Unit emptyNavigateUpAction() {
        return Unit.INSTANCE;
    }

    /**
     * Forwards every argument unchanged, so callers must use the screen's mask layout.
     */
    public static final void ConnectToManagementServerInfoScreenInternal(Modifier modifier, Function0 onConnect, Function0 onSkip, Function0 onLearnMore, Function0 onNavigateUp, Composer composer, int changed, int defaults) {
        ConnectToManagementServerInfoScreen(modifier, onConnect, onSkip, onLearnMore, onNavigateUp, composer, changed, defaults);
    }

    // Recomposition entry point of the screen.
    public static Unit restartScreen(Modifier modifier, Function0 onConnect, Function0 onSkip, Function0 onLearnMore, Function0 onNavigateUp, int changed, int defaults, Composer composer, int forced) {
        // changed | 1 sets the force bit, so shouldExecute runs the body even when every parameter
        // is unchanged.
        ConnectToManagementServerInfoScreen(modifier, onConnect, onSkip, onLearnMore, onNavigateUp, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * The outer column with the caller's modifier holds a top column (title, spacer, description),
     * a weighted column that centers the icon, and a bottom column with the Connect button. Each
     * column is emitted the same way: build its measure policy, key hash, local map and
     * materialized modifier, then open a reusable node and write them in.
     */
    public static Unit screenContent(Modifier modifier, Function0 onConnect, Composer composer, int changed) {
        // Bits 0 and 1 are the force bit and the first slot's low bit; exactly 2 means unchanged
        // and not forced, so the body is skipped.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1608189316, changed, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ConnectToEsetProtectInfoScreen.<anonymous> (ConnectToEsetProtectInfoScreen.kt:92)");
            }
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy rowColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), composer, 0);
            int hash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalScope = composer.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 constructor = uiNode.getConstructor();
            // A node can only be emitted with an applier; invalidApplier is called when the
            // composer has none.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a new layout node is built from the constructor; on
            // recomposition the node already at this position is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = androidx.compose.runtime.composer;
            // The node receives the measure policy, composition locals, composite key hash and
            // materialized modifier, each paired with its ComposeUiNode setter.
            androidx.compose.runtime.ComposeBridge.set(updater, rowColumnMeasurePolicy, uiNode.getSetMeasurePolicy());
            androidx.compose.runtime.ComposeBridge.set(updater, currentCompositionLocalScope, uiNode.getSetResolvedCompositionLocals());
            androidx.compose.runtime.ComposeBridge.set(updater, hash, uiNode.getSetCompositeKeyHash());
            androidx.compose.runtime.ComposeBridge.reconcile(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
            androidx.compose.runtime.ComposeBridge.set(updater, materialize, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            // The top column uses plain Modifier.Companion and stacks its children from the top.
            MeasurePolicy rowColumnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
            int hash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalScope2 = composer.getCurrentCompositionLocalMap();
            Modifier materialize2 = ComposedModifierKt.materializeModifier(composer, companion);
            Function0 constructor2 = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            Composer updater2 = androidx.compose.runtime.composer;
            androidx.compose.runtime.ComposeBridge.set(updater2, rowColumnMeasurePolicy2, uiNode.getSetMeasurePolicy());
            androidx.compose.runtime.ComposeBridge.set(updater2, currentCompositionLocalScope2, uiNode.getSetResolvedCompositionLocals());
            androidx.compose.runtime.ComposeBridge.set(updater2, hash2, uiNode.getSetCompositeKeyHash());
            androidx.compose.runtime.ComposeBridge.reconcile(updater2, uiNode.getApplyOnDeactivatedNodeAssertion());
            androidx.compose.runtime.ComposeBridge.set(updater2, materialize2, uiNode.getSetModifier());
            // Title and description both use bodyLarge typography, separated by a spacer whose
            // height is the theme's small spacing.
            String title = StringResources_androidKt.stringResource(StringIds.TITLE, composer, 0);
            AppTheme theme = AppTheme.INSTANCE;
            int themeStable = AppTheme.$stable;
            androidx.compose.material3.ComposeBridge.Text(title, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.getTypography(composer, themeStable).getBodyLarge(), composer, 0, 0, 131070);
            SpacerKt.Spacer(ComposeBridge.height(companion, theme.getSpacing(composer, themeStable).getSmall()), composer, 0);
            androidx.compose.material3.ComposeBridge.Text(StringResources_androidKt.stringResource(StringIds.DESCRIPTION, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.getTypography(composer, themeStable).getBodyLarge(), composer, 0, 0, 131070);
            // Closes the top column, so the icon column below becomes the outer column's next
            // child.
            composer.endNode();
            Arrangement.HorizontalOrVertical iconArrangement = arrangement.getCenter();
            // Weight 1 with fill true gives this column all the height the other two leave, which
            // pushes the button column to the bottom.
            Modifier weight$default = columnScope.weight(companion, 1.0F, true);
            // Center arrangement places the icon in the middle of that leftover height.
            MeasurePolicy rowColumnMeasurePolicy3 = ColumnKt.columnMeasurePolicy(iconArrangement, alignment.getStart(), composer, 6);
            int hash3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalScope3 = composer.getCurrentCompositionLocalMap();
            Modifier materialize3 = ComposedModifierKt.materializeModifier(composer, weight$default);
            Function0 constructor3 = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor3);
            } else {
                composer.useNode();
            }
            Composer updater3 = androidx.compose.runtime.composer;
            androidx.compose.runtime.ComposeBridge.set(updater3, rowColumnMeasurePolicy3, uiNode.getSetMeasurePolicy());
            androidx.compose.runtime.ComposeBridge.set(updater3, currentCompositionLocalScope3, uiNode.getSetResolvedCompositionLocals());
            androidx.compose.runtime.ComposeBridge.set(updater3, hash3, uiNode.getSetCompositeKeyHash());
            androidx.compose.runtime.ComposeBridge.reconcile(updater3, uiNode.getApplyOnDeactivatedNodeAssertion());
            androidx.compose.runtime.ComposeBridge.set(updater3, materialize3, uiNode.getSetModifier());
            // The icon has no content description; its modifier starts at full width and goes
            // through ComposeBridge.size with 256.
            ComposeBridge.Icon(PainterResources_androidKt.painterResource(DrawableIds.ICON, composer, 0), null, ComposeBridge.size(SizeKt.fillMaxWidth(companion, 1.0F), 256.0F), 0L, composer, Painter.$stable | 0x1b0, 8);
            composer.endNode();
            MeasurePolicy rowColumnMeasurePolicy4 = ColumnKt.columnMeasurePolicy(arrangement.getBottom(), alignment.getStart(), composer, 6);
            int hash4 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalScope4 = composer.getCurrentCompositionLocalMap();
            Modifier materialize4 = ComposedModifierKt.materializeModifier(composer, companion);
            Function0 constructor4 = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor4);
            } else {
                composer.useNode();
            }
            Composer updater4 = androidx.compose.runtime.composer;
            androidx.compose.runtime.ComposeBridge.set(updater4, rowColumnMeasurePolicy4, uiNode.getSetMeasurePolicy());
            androidx.compose.runtime.ComposeBridge.set(updater4, currentCompositionLocalScope4, uiNode.getSetResolvedCompositionLocals());
            androidx.compose.runtime.ComposeBridge.set(updater4, hash4, uiNode.getSetCompositeKeyHash());
            androidx.compose.runtime.ComposeBridge.reconcile(updater4, uiNode.getApplyOnDeactivatedNodeAssertion());
            androidx.compose.runtime.ComposeBridge.set(updater4, materialize4, uiNode.getSetModifier());
            // The only button shows CONNECT_BUTTON and calls onConnect; skip and learn-more are
            // reachable only from the top bar.
            PrimaryButtonKt.PrimaryButton(StringResources_androidKt.stringResource(StringIds.CONNECT_BUTTON, composer, 0), onConnect, null, false, false, null, composer, 0, 60);
            // These two endNode calls close the button column and then the outer column, matching
            // the startReusableNode calls above.
            composer.endNode();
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
     * Connect leaves ConnectInfoDestination with EnrollmentOutcome.ScanQrCode.
     */
    public static final Unit onConnectClick(EnrollmentNavigator enrollmentNavigator) {
        enrollmentNavigator.navigate(ConnectInfoDestination.INSTANCE, EnrollmentOutcome.ScanQrCode.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Skip leaves ConnectInfoDestination with EnrollmentOutcome.SkipConnection.
     */
    public static final Unit onSkipClick(EnrollmentNavigator enrollmentNavigator) {
        enrollmentNavigator.navigate(ConnectInfoDestination.INSTANCE, EnrollmentOutcome.SkipConnection.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Learn-more leaves ConnectInfoDestination with EnrollmentOutcome.ConnectWithPairingCode.
     */
    public static final Unit onLearnMoreClick(EnrollmentNavigator enrollmentNavigator) {
        enrollmentNavigator.navigate(ConnectInfoDestination.INSTANCE, EnrollmentOutcome.ConnectWithPairingCode.INSTANCE);
        return Unit.INSTANCE;
    }

    public static final void ConnectToManagementServerInfoRoute(EnrollmentNavigator enrollmentNavigator, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(19637350);
        int dirty;
        if ((changed & 6) == 0) {
            // Bit 3 (8) picks the comparison: clear uses changed, which compares by equality, and
            // set uses changedInstance, which compares by identity. The result is recorded as 4
            // for different or 2 for same.
            dirty = (((changed & 8) == 0 ? restartComposer.changed(enrollmentNavigator) : restartComposer.changedInstance(enrollmentNavigator)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(19637350, dirty, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ConnectToEsetProtectInfoRoute (ConnectToEsetProtectInfoScreen.kt:60)");
            }
            // navigatorDirty == 4 means the navigator was found different; otherwise, with bit 3
            // set, changedInstance is consulted.
            int navigatorDirty = dirty & 0xe;
            // Each callback is rebuilt only when the navigator changed or its slot is still empty.
            // Otherwise the remembered instance is reused, so the screen sees identical lambdas
            // and can skip. The four blocks are matched by position and must keep this order.
            boolean changedInstance = navigatorDirty == 4 || (dirty & 8) != 0 && restartComposer.changedInstance(enrollmentNavigator);
            Object rememberedValue = restartComposer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function0) () -> onConnectClick(enrollmentNavigator);
                restartComposer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            boolean changedInstance2 = navigatorDirty == 4 || (dirty & 8) != 0 && restartComposer.changedInstance(enrollmentNavigator);
            Object rememberedValue2 = restartComposer.rememberedValue();
            if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = (Function0) () -> onSkipClick(enrollmentNavigator);
                restartComposer.updateRememberedValue(rememberedValue2);
            }
            Function0 function02 = (Function0) rememberedValue2;
            boolean changedInstance3 = navigatorDirty == 4 || (dirty & 8) != 0 && restartComposer.changedInstance(enrollmentNavigator);
            Object rememberedValue3 = restartComposer.rememberedValue();
            if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = (Function0) () -> onLearnMoreClick(enrollmentNavigator);
                restartComposer.updateRememberedValue(rememberedValue3);
            }
            Function0 function03 = (Function0) rememberedValue3;
            boolean changedInstance4 = navigatorDirty == 4 || (dirty & 8) != 0 && restartComposer.changedInstance(enrollmentNavigator);
            Object rememberedValue4 = restartComposer.rememberedValue();
            if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                // Bound reference to EnrollmentNavigator.onNavigateUp()
                final class NavigateUpReference extends FunctionReferenceImpl implements Function0 {
                    public NavigateUpReference(Object navigator) {
                        super(0, navigator, EnrollmentNavigator.class, "onNavigateUp", "onNavigateUp()V", 0);
                    }

                    public final void navigateUp() {
                        ((EnrollmentNavigator) receiver).onNavigateUp();
                    }

                    /**
                     * invoke delegates to navigateUp and returns Unit.INSTANCE, as Function0
                     * requires.
                     */
                    @Override
                    public Object invoke() {
                        navigateUp();
                        return Unit.INSTANCE;
                    }
                }
                rememberedValue4 = new NavigateUpReference(enrollmentNavigator);
                restartComposer.updateRememberedValue(rememberedValue4);
            }
            // changed 0 leaves every comparison to the screen. defaults 1 sets only the modifier
            // bit, so the null modifier becomes Modifier.Companion, while all four callbacks are
            // used as given.
            ConnectToManagementServerInfoScreen(null, function0, function02, function03, (Function0) (KFunction) rememberedValue4, restartComposer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Re-enters with the original changed mask and the same navigator; restartRoute adds
            // the force bit.
            endRestartGroup.updateScope((composer2, forced) -> restartRoute(enrollmentNavigator, changed, (Composer) composer2, (Integer) forced));
        }
    }

    // Recomposition entry point of the route.
    public static Unit restartRoute(EnrollmentNavigator enrollmentNavigator, int changed, Composer composer, int forced) {
        // Setting bit 0 forces the route body to run on recomposition.
        ConnectToManagementServerInfoRoute(enrollmentNavigator, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
