/*
 * Renders the pairing-code enrollment screen with Jetpack Compose. EnrollWithPairingCodeRoute
 * reads an EnrollmentState from the view model, wraps its retry and onNavigateUp actions as
 * remembered function references, and passes everything to ScreenContent. ScreenContent places
 * ScreenBody inside screenSurfaceWithLayout with the navigate-up action and a feature title.
 * ScreenBody lays out a title and seven InstructionStep rows, then picks what follows from the
 * state: sync progress when Authorized, otherwise a code label with either the current code and
 * its expiry countdown or an empty placeholder, plus an error status with retry for ErrorState.
 * Every composable follows the runtime's group protocol, so start and end calls must stay paired
 * and in order.
 */
package lormelor.enrollment.view;

import androidx.lifecycle.Lifecycle;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.reflect.KFunction;

import app.views.c3_2;
import app.views.n3_2;

import androidx.compose.material3.TextKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposerKt;
import app.compose.ComposeBridge;

import tm.StatusLevel;

import u20.Strings;

import theme.AppTheme;

import enrollment.EnrollmentViewModel;
import enrollment.EnrollmentViewModel.EnrollmentState;

import app.compose.screen.ScreenSurfaceKt;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class EnrollWithPairingCodeScreenKt {

    /**
     * Restart entry for the route: re-runs it with the original change flags plus the force bit
     * (value 1), so the body runs instead of skipping; the force argument itself is ignored.
     */
    public static final kotlin.Unit EnrollWithPairingCodeRoute$lambda$0(EnrollmentViewModel viewModel, int changed, Composer composer, int force) {
        EnrollWithPairingCodeRoute(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Restart entry for ScreenContent, re-run with its three original arguments and the force bit
     * set.
     */
    public static final kotlin.Unit ScreenContent$lambda$1(EnrollmentState state, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onNavigateUp, int changed, Composer composer, int force) {
        ScreenContent(state, onRetry, onNavigateUp, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Restart entry for InstructionStep, re-run with the same resource id and the force bit set.
     */
    public static final kotlin.Unit InstructionStep$lambda$2(int textRes, int changed, Composer composer, int force) {
        InstructionStep(textRes, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }

    public static final void EnrollWithPairingCodeRoute(final EnrollmentViewModel viewModel, Composer composer, final int changed) {
        int dirty;
        Composer restartComposer = composer.startRestartGroup(651477242);
        // Mask 6 covers the view model's slot; when the caller gave no information there,
        // restartComposer.E picks 4 (treated as changed) or 2 (treated as unchanged).
        if ((changed & 6) == 0) {
            dirty = (restartComposer.E(viewModel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // (dirty & 3) != 2 is true unless the slot reads unchanged and the force bit is clear; for
        // example, changed = 0 with E returning false gives dirty = 2, and shouldExecute may then
        // skip the body.
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(651477242, dirty, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.EnrollWithPairingCodeRoute (EnrollWithPairingCodeScreen.kt:52)");
            }
            // The state handed to getUiState is built from the view model's getUiState() with
            // EnrollmentState.LoadingCode.INSTANCE and Lifecycle.State.RESUMED as arguments;
            // getUiState casts its value, so a non-EnrollmentState value fails with
            // ClassCastException.
            EnrollmentState uiState = getUiState(k8.a_2.b(viewModel.getUiState(), EnrollmentState.LoadingCode.INSTANCE, null, Lifecycle.State.RESUMED, null, restartComposer, 3120, 10));
            boolean retryChanged = restartComposer.E(viewModel);
            Object retryReference = restartComposer.rememberedValue();
            // The retry reference is stored in the slot table and rebuilt only when E(viewModel)
            // returns true or the slot is still empty on first composition, so later
            // recompositions hand ScreenContent the same instance.
            if (retryChanged || retryReference == Composer.Companion.getEmpty()) {
                // Function reference to the view model's retry action
                final class RetryReference extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
                    /**
                     * Bound zero-argument reference to retry on the given view model; the owner,
                     * name and signature strings identify the target method.
                     */
                    public RetryReference(Object receiver) {
                        super(0, receiver, EnrollmentViewModel.class, "retry", "retry()V", 0);
                    }

                    public final void callReceiver() {
                        ((EnrollmentViewModel) Y).retry();
                    }

                    @Override
                    public Object invoke() {
                        // Function0 must return a value, so the call is followed by Unit.
                        callReceiver();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                retryReference = new RetryReference(viewModel);
                restartComposer.updateRememberedValue(retryReference);
            }
            kotlin.jvm.functions.Function0 onRetry = (kotlin.jvm.functions.Function0) (KFunction) retryReference;
            // The navigate-up reference follows the same remember-or-rebuild rule in the next
            // slot; slot reads are positional, so these two remembered reads must keep this order
            // across compositions.
            boolean navigateUpChanged = restartComposer.E(viewModel);
            Object navigateUpReference = restartComposer.rememberedValue();
            if (navigateUpChanged || navigateUpReference == Composer.Companion.getEmpty()) {
                // Function reference to the view model's navigate-up action
                final class NavigateUpReference extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
                    public NavigateUpReference(Object receiver) {
                        super(0, receiver, EnrollmentViewModel.class, "onNavigateUp", "onNavigateUp()V", 0);
                    }

                    public final void callReceiver() {
                        ((EnrollmentViewModel) Y).onNavigateUp();
                    }

                    @Override
                    public Object invoke() {
                        callReceiver();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                navigateUpReference = new NavigateUpReference(viewModel);
                restartComposer.updateRememberedValue(navigateUpReference);
            }
            // Passing 0 as changed gives ScreenContent no hints, so it checks all three of its
            // parameters itself.
            ScreenContent(uiState, onRetry, (kotlin.jvm.functions.Function0) (KFunction) navigateUpReference, restartComposer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing read in the body can trigger a restart;
        // otherwise the lambda lets the runtime re-run this function alone with the same view
        // model.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> EnrollWithPairingCodeRoute$lambda$0(viewModel, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Unchecked cast of the current value; reading getValue during composition subscribes the
     * caller to later changes of that State.
     */
    public static final EnrollmentState getUiState(State state) {
        return (EnrollmentState) state.getValue();
    }

    public static final void ScreenContent(final EnrollmentState state, final kotlin.jvm.functions.Function0 onRetry, final kotlin.jvm.functions.Function0 onNavigateUp, Composer composer, final int changed) {
        int dirty;
        Composer restartComposer = composer.startRestartGroup(804736857);
        if ((changed & 6) == 0) {
            // Bit 8 of the state slot selects which composer check, W or E, compares state; either
            // way the result becomes 4 or 2, as in the route.
            dirty = (((changed & 8) == 0 ? restartComposer.W(state) : restartComposer.E(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // onRetry uses bits 16 and 32: changedInstance compares by instance, so 32 marks a
        // different reference and 16 the same one; onNavigateUp uses 128 and 256 the same way.
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changedInstance(onRetry) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartComposer.changedInstance(onNavigateUp) ? 256 : 128;
        }
        // 147 is the force bit plus the three "same" bits (1 + 2 + 16 + 128); the body is skipped
        // only when dirty & 147 equals 146, that is, when every parameter reports unchanged and
        // force is clear.
        if (restartComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(804736857, dirty, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.EnrollWithPairingCodeScreen (EnrollWithPairingCodeScreen.kt:66)");
            }
            final n3_2 scrollState = c3_2.b(0, restartComposer, 0, 1);
            // The body lambda is remembered under key 1839434792 and captures scrollState, state
            // and onRetry, delegating to ScreenBody. (dirty >> 6) & 14 moves onNavigateUp's bits
            // into the first-parameter slot: a changed onNavigateUp sets 256, and 256 >> 6 = 4
            // marks the surface's first argument as changed.
            ScreenSurfaceKt.screenSurfaceWithLayout(onNavigateUp, null, Feature.INSTANCE.getTitleComposable(), null, null, false, null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1839434792, true,
                    (kotlin.jvm.functions.Function2) (bodyComposer, bodyChanged) -> ScreenBody(scrollState, state, onRetry, (Composer) bodyComposer, (Integer) bodyChanged), restartComposer, 54),
                    restartComposer, (dirty >> 6) & 14 | 12583296, 122);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> ScreenContent$lambda$1(state, onRetry, onNavigateUp, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Body of the surface lambda, with no restart group of its own; it returns Unit to fit the
     * lambda's Function2 shape. Each startReusableNode below needs a matching endNode, closed
     * innermost first.
     */
    public static final kotlin.Unit ScreenBody(n3_2 scrollState, EnrollmentState state, kotlin.jvm.functions.Function0 onRetry, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1839434792, changed, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.EnrollWithPairingCodeScreen.<anonymous> (EnrollWithPairingCodeScreen.kt:73)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The outer column fills the full height (fraction 1.0); its modifier is built by
            // c3_2.g from that and scrollState.
            Modifier scrollModifier = c3_2.g(SizeKt.fillMaxHeight(modifierCompanion, 1.0F), scrollState, false, null, false, 14, null);
            MeasurePolicy outerPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
            int outerHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap outerLocals = composer.getCurrentCompositionLocalMap();
            Modifier outerModifier = ComposedModifierKt.materializeModifier(composer, scrollModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 outerFactory = nodeCompanion.getConstructor();
            // invalidApplier stops composition when no applier is attached, before any node is
            // created.
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first insertion a new layout node is created from the constructor factory; on
            // recomposition the existing node is reused and its measure policy, locals, key hash
            // and modifier are set again.
            if (composer.getInserting()) {
                composer.createNode(outerFactory);
            } else {
                composer.useNode();
            }
            Composer outerUpdater = composer;
            ComposeBridge.set(outerUpdater, outerPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridge.set(outerUpdater, outerLocals, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeBridge.set(outerUpdater, outerHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeBridge.reconcile(outerUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(outerUpdater, outerModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The inner column holds only the title, a large spacer and the seven steps, and its
            // modifier is the plain companion with no sizing.
            MeasurePolicy innerPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
            int innerHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap innerLocals = composer.getCurrentCompositionLocalMap();
            Modifier innerModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            kotlin.jvm.functions.Function0 innerFactory = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(innerFactory);
            } else {
                composer.useNode();
            }
            Composer innerUpdater = composer;
            ComposeBridge.set(innerUpdater, innerPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridge.set(innerUpdater, innerLocals, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeBridge.set(innerUpdater, innerHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeBridge.reconcile(innerUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(innerUpdater, innerModifier, nodeCompanion.getSetModifier());
            ComposeBridge.Text(StringResources_androidKt.stringResource(Strings.enroll_pairing_code_title, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.INSTANCE.getTypography(composer, AppTheme.$stable).getHeadline(), composer, 0, 0, 131070);
            SpacerKt.Spacer(ComposeBridge.height(modifierCompanion, AppTheme.INSTANCE.getSpacing(composer, AppTheme.$stable).getLarge()), composer, 0);
            // Steps are emitted in fixed order, starting with step 1; each runs in its own restart
            // group, so a single step can recompose on its own.
            InstructionStep(Strings.enroll_pairing_code_step_1, composer, 0);
            InstructionStep(Strings.enroll_pairing_code_step_2, composer, 0);
            InstructionStep(Strings.enroll_pairing_code_step_3, composer, 0);
            InstructionStep(Strings.enroll_pairing_code_step_4, composer, 0);
            InstructionStep(Strings.enroll_pairing_code_step_5, composer, 0);
            InstructionStep(Strings.enroll_pairing_code_step_6, composer, 0);
            InstructionStep(Strings.enroll_pairing_code_step_7, composer, 0);
            // Closes the inner column, so what follows is laid out in the outer column below the
            // steps.
            composer.endNode();
            // Each branch sits in a replace group with its own key, so switching between
            // Authorized and other states replaces the emitted content instead of reusing slots
            // across branches.
            if (state instanceof EnrollmentState.Authorized) {
                composer.startReplaceGroup(-129369222);
                ServerSyncInProgressKt.ServerSyncInProgressContent(null, composer, 0, 1);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-129290699);
                SpacerKt.Spacer(ComposeBridge.height(modifierCompanion, AppTheme.INSTANCE.getSpacing(composer, AppTheme.$stable).getMedium()), composer, 0);
                ComposeBridge.Text(StringResources_androidKt.stringResource(Strings.enroll_pairing_code_label, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.INSTANCE.getTypography(composer, AppTheme.$stable).getSubtitle(), composer, 0, 0, 131070);
                SpacerKt.Spacer(ComposeBridge.height(modifierCompanion, AppTheme.INSTANCE.getSpacing(composer, AppTheme.$stable).getMedium()), composer, 0);
                // Only CodeUpdated carries a code: its user code goes to both the code display and
                // the expiry countdown, the countdown also getting getValidUntil.
                if (state instanceof EnrollmentState.CodeUpdated) {
                    composer.startReplaceGroup(-128930262);
                    EnrollmentState.CodeUpdated codeUpdated = (EnrollmentState.CodeUpdated) state;
                    UserCodeViews.UserCodeComponent(codeUpdated.getUserCode(), null, false, composer, 0, 6);
                    UserCodeExpirationKt.UserCodeExpirationCountDownContent(codeUpdated.getValidUntil(), codeUpdated.getUserCode(), null, composer, 0, 4);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-128761622);
                    // Placeholder for every other non-Authorized state; its first argument is
                    // false only for ErrorState, so LoadingCode, for example, passes true.
                    UserCodeViews.EmptyUserCodeComponent(!(state instanceof EnrollmentState.ErrorState), null, composer, 0, 2);
                    composer.endReplaceGroup();
                }
                // Ends the group opened for the non-Authorized branch, after its nested code group
                // has closed.
                composer.endReplaceGroup();
            }
            // Closes the outer column, so the error status below is placed after that column
            // rather than inside it.
            composer.endNode();
            // Only ErrorState shows an error status, with its error code and onRetry; in this
            // screen this is the only place the retry reference is handed to the UI.
            if (state instanceof EnrollmentState.ErrorState) {
                composer.startReplaceGroup(-884028837);
                StatusLevel.ErrorStatus(((EnrollmentState.ErrorState) state).getErrorCode(), onRetry, null, composer, 0, 4);
                composer.endReplaceGroup();
            } else {
                // An empty group under its own key keeps the group structure alike in both
                // branches.
                composer.startReplaceGroup(-883937542);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * One instruction line: a column holding the text for textRes in body style, followed by a
     * small spacer.
     */
    public static final void InstructionStep(final int textRes, Composer composer, final int changed) {
        int dirty;
        Composer restartComposer = composer.startRestartGroup(1542221080);
        if ((changed & 6) == 0) {
            // The int resource id is compared with changed; 4 marks a new id and 2 the same one.
            dirty = (restartComposer.changed(textRes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1542221080, dirty, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.InstructionStep (EnrollWithPairingCodeScreen.kt:119)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), restartComposer, 0);
            int columnHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap columnLocals = restartComposer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(restartComposer, modifierCompanion);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 nodeFactory = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = restartComposer;
            ComposeBridge.set(updater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridge.set(updater, columnLocals, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeBridge.set(updater, columnHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeBridge.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(updater, columnModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // dirty & 14 forwards the change bits of textRes to stringResource; a new id, for
            // example, leaves 4.
            ComposeBridge.Text(StringResources_androidKt.stringResource(textRes, restartComposer, dirty & 14), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.INSTANCE.getTypography(restartComposer, AppTheme.$stable).getBody(), restartComposer, 0, 0, 131070);
            SpacerKt.Spacer(ComposeBridge.height(modifierCompanion, AppTheme.INSTANCE.getSpacing(restartComposer, AppTheme.$stable).getSmall()), restartComposer, 0);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // As in the other composables, a non-null scope receives a lambda that re-runs this step
        // alone with the same resource id.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> InstructionStep$lambda$2(textRes, changed, (Composer) nextComposer, (Integer) force));
        }
    }
}
