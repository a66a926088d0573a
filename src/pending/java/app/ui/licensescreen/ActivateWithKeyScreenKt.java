/*
 * Shows the screen for activating with a typed license key. ActivateWithKeyRoute collects the view
 * model's state flow, wraps four view-model methods as remembered bound function references, and
 * passes the state and these callbacks to ActivateWithKeyScaffold. The scaffold puts a screen
 * surface, with a title lambda and the navigate-up action, around ActivateWithKeyContent. The
 * content lays out a title, the key field and the activate button in nested columns, and below
 * them a status view with retry when activation failed with a generic error. User input returns to
 * the view model only through the callbacks; the composables keep no state of their own beyond
 * remembered values.
 */
package app.ui.licensescreen;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import b10.StringRes;

import androidx.compose.ui.layout.MeasurePolicy;

import activation.ActivationViewModel;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

import androidx.lifecycle.compose.FlowExtKt;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.OutlinedTextFieldKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.ColumnScope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import app.compose.ComposeBridge;

import tm.StatusLevel;

import theme.AppTheme;

import app.compose.ui.ActionButtonKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.screen.ScreenSurfaceKt;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class ActivateWithKeyScreenKt {
    /**
     * Entry point bound to a view model: it reads the UI state, builds stable callbacks and
     * delegates all drawing to ActivateWithKeyScaffold.
     */
    public static final void ActivateWithKeyRoute(ActivationViewModel activationViewModel, Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(1964596141);
        int dirty;
        // Bits 1–2 clear means the caller gave no information about the view model, so it is
        // compared by identity: 4 marks it different, 2 marks it unchanged, and either is OR-ed
        // into the caller's flags.
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changedInstance(activationViewModel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Skips only when dirty & 3 equals 2, i.e. the view model was reported unchanged and bit 0
        // (forced recomposition) is clear; e.g. dirty = 2 skips, while dirty = 3 or 4 runs.
        if (startRestartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1964596141, dirty, -1, "com.quanorix.feature.pelnero.ui.endpoint.view.ActivateWithKeyRoute (ActivateWithKeyScreen.kt:52)");
            }
            // Reading the collected State inside this restart group subscribes the group to it, so
            // each new state emission recomposes this route. The trailing mask 7 leaves the three
            // null parameters at the callee's defaults.
            ActivationViewModel.UiState state = unwrapState(FlowExtKt.collectAsStateWithLifecycle(activationViewModel.getState(), null, null, null, startRestartGroup, 0, 7));
            // Bound references to the view model, remembered until the view model instance changes
            boolean updateChanged = startRestartGroup.changedInstance(activationViewModel);
            // Remembered slots are matched by position, so the four remember blocks below must
            // keep this order. Reordering them, or making one conditional, would hand a block the
            // callback stored by another block.
            Object rememberedValue = startRestartGroup.rememberedValue();
            // The slot is empty only on first composition. A new view model instance also rebuilds
            // the reference, so the callback never calls into an old receiver.
            if (updateChanged || rememberedValue == Composer.Companion.getEmpty()) {
                // Kotlin function reference bound to the view model. The base class records arity,
                // receiver, owner class, name and JVM signature, which the Kotlin runtime uses for
                // equality and reflection.
                final class UpdateLicenseKeyFunction extends FunctionReferenceImpl implements Function1 {
                    public UpdateLicenseKeyFunction(Object boundReceiver) {
                        super(1, boundReceiver, ActivationViewModel.class, "updateLicenseKey", "updateLicenseKey(Ljava/lang/String;)V", 0);
                    }

                    public final void invokeUpdateLicenseKey(String licenseKey) {
                        ((ActivationViewModel) receiver).updateLicenseKey(licenseKey);
                    }

                    @Override
                    public Object invoke(Object licenseKey) {
                        // Casts the untyped argument to String; any other type throws
                        // ClassCastException before reaching the view model.
                        invokeUpdateLicenseKey((String) licenseKey);
                        return Unit.INSTANCE;
                    }
                }
                rememberedValue = new UpdateLicenseKeyFunction(activationViewModel);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            // Because the same object is returned across recompositions, the scaffold's identity
            // check reports this callback unchanged and the scaffold can skip.
            Function1 onLicenseKeyChange = (Function1) rememberedValue;
            boolean activateChanged = startRestartGroup.changedInstance(activationViewModel);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (activateChanged || rememberedValue2 == Composer.Companion.getEmpty()) {
                // Same pattern with arity 0, bound to activateWithLicenseKey; it becomes the
                // activate button's action.
                final class ActivateWithLicenseKeyFunction extends FunctionReferenceImpl implements Function0 {
                    public ActivateWithLicenseKeyFunction(Object boundReceiver) {
                        super(0, boundReceiver, ActivationViewModel.class, "activateWithLicenseKey", "activateWithLicenseKey()V", 0);
                    }

                    public final void invokeActivateWithLicenseKey() {
                        ((ActivationViewModel) receiver).activateWithLicenseKey();
                    }

                    @Override
                    public Object invoke() {
                        invokeActivateWithLicenseKey();
                        return Unit.INSTANCE;
                    }
                }
                rememberedValue2 = new ActivateWithLicenseKeyFunction(activationViewModel);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            Function0 onActivate = (Function0) rememberedValue2;
            boolean retryChanged = startRestartGroup.changedInstance(activationViewModel);
            Object rememberedValue3 = startRestartGroup.rememberedValue();
            if (retryChanged || rememberedValue3 == Composer.Companion.getEmpty()) {
                // Bound to retry; the content hands it to the status view shown for a generic
                // failure.
                final class RetryFunction extends FunctionReferenceImpl implements Function0 {
                    public RetryFunction(Object boundReceiver) {
                        super(0, boundReceiver, ActivationViewModel.class, "retry", "retry()V", 0);
                    }

                    public final void invokeRetry() {
                        ((ActivationViewModel) receiver).retry();
                    }

                    @Override
                    public Object invoke() {
                        invokeRetry();
                        return Unit.INSTANCE;
                    }
                }
                rememberedValue3 = new RetryFunction(activationViewModel);
                startRestartGroup.updateRememberedValue(rememberedValue3);
            }
            Function0 onRetry = (Function0) rememberedValue3;
            boolean navigateUpChanged = startRestartGroup.changedInstance(activationViewModel);
            Object rememberedValue4 = startRestartGroup.rememberedValue();
            if (navigateUpChanged || rememberedValue4 == Composer.Companion.getEmpty()) {
                // Bound to onNavigateUp; stored in the fourth slot and passed straight through to
                // the screen surface.
                final class OnNavigateUpFunction extends FunctionReferenceImpl implements Function0 {
                    public OnNavigateUpFunction(Object boundReceiver) {
                        super(0, boundReceiver, ActivationViewModel.class, "onNavigateUp", "onNavigateUp()V", 0);
                    }

                    public final void invokeOnNavigateUp() {
                        ((ActivationViewModel) receiver).onNavigateUp();
                    }

                    @Override
                    public Object invoke() {
                        invokeOnNavigateUp();
                        return Unit.INSTANCE;
                    }
                }
                rememberedValue4 = new OnNavigateUpFunction(activationViewModel);
                startRestartGroup.updateRememberedValue(rememberedValue4);
            }
            // Passing 0 as changed marks every argument as uncertain, so the scaffold compares all
            // five itself.
            ActivateWithKeyScaffold(state, onLicenseKeyChange, onActivate, onRetry, (Function0) rememberedValue4, startRestartGroup, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing read in the group can invalidate it. Otherwise
        // the scope gets a lambda that reruns this function alone, with the same view model.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((scopeComposer, scopeChanged) -> ActivateWithKeyRoute$lambda$3(activationViewModel, changed, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    /**
     * Restart entry: ORs in bit 0 so the rerun passes the skip check, and updateChangedFlags keeps
     * the caller's remaining flags. The scope's own changed value is not used.
     */
    public static Unit ActivateWithKeyRoute$lambda$3(ActivationViewModel activationViewModel, int changed, Composer composer, int updatedChanged) {
        ActivateWithKeyRoute(activationViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Casts the state's current value to UiState; a value of any other type throws
     * ClassCastException.
     */
    public static final ActivationViewModel.UiState unwrapState(State state) {
        return (ActivationViewModel.UiState) state.getValue();
    }

    /**
     * Each of the five parameters owns three bits of changed, starting at bit 1; e.g. uiState uses
     * bits 1–3 (mask 6 for its two low bits) and onRetry uses bits 10–12 (mask 3072).
     */
    public static final void ActivateWithKeyScaffold(ActivationViewModel.UiState uiState, Function1 onLicenseKeyChange, Function0 onActivate, Function0 onRetry, Function0 onNavigateUp, Composer composer, int changed) {
        int dirty = changed;
        Composer startRestartGroup = composer.startRestartGroup(-2071047464);
        // For uiState, bit 3 (value 8) picks the comparison: when it is clear the state is
        // compared by equality through changed, and when it is set by identity through
        // changedInstance.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? startRestartGroup.changed(uiState) : startRestartGroup.changedInstance(uiState)) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changedInstance(onLicenseKeyChange) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changedInstance(onActivate) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= startRestartGroup.changedInstance(onRetry) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= startRestartGroup.changedInstance(onNavigateUp) ? 16384 : 8192;
        }
        // Mask 9363 keeps bit 0 and the low "same" bit of each parameter, so the body is skipped
        // only when all five were reported unchanged and nothing forces a run. That means dirty &
        // 9363 == 9362, which is 2 + 16 + 128 + 1024 + 8192.
        if (startRestartGroup.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2071047464, dirty, -1, "com.quanorix.feature.pelnero.ui.endpoint.view.ActivateWithKeyScreen (ActivateWithKeyScreen.kt:70)");
            }
            // The shift dirty >> 12 & 14 moves onNavigateUp's flag bits (13–15) down to bits 1–3,
            // the slot of the surface's first parameter, so the surface reuses that comparison.
            // The content lambda is remembered under key -60182551 and gets a new body on every
            // run, so it always captures the current state and callbacks.
            ScreenSurfaceKt.screenSurfaceWithLayout(onNavigateUp, null, ActivateWithKeyComposables.INSTANCE.getTitleLambda(), null, null, false, null,
                    ComposableLambdaKt.rememberComposableLambda(-60182551, true,
                    (Function2) (contentComposer, contentChanged) -> ActivateWithKeyContent(uiState, onRetry, onActivate, onLicenseKeyChange, (Composer) contentComposer, (Integer) contentChanged), startRestartGroup, 54), startRestartGroup,
                    (dirty >> 12 & 14) | 12583296, 122);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((scopeComposer, scopeChanged) -> ActivateWithKeyScaffold$lambda$8(uiState, onLicenseKeyChange, onActivate, onRetry, onNavigateUp, changed, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    /**
     * Body of the surface's content slot, drawn with the composer the surface supplies; its trace
     * key matches the lambda remembered in the scaffold. Only the lambda's own changed flags
     * decide skipping, because the scaffold refreshes the captured values.
     */
    public static Unit ActivateWithKeyContent(ActivationViewModel.UiState uiState, Function0 onRetry, Function0 onActivate, Function1 onLicenseKeyChange, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-60182551, changed, -1, "com.quanorix.feature.pelnero.ui.endpoint.view.ActivateWithKeyScreen.<anonymous> (ActivateWithKeyScreen.kt:75)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            // Outer column: the form, then the activate button
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), composer, 0);
            // The node stores the composite key hash of its position, which is used to save and
            // restore state tied to that spot.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 constructor = uiNode.getConstructor();
            // A null applier means the code is not running inside a UI composition, and
            // invalidApplier throws in that case.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a new layout node is created; on recomposition the node already
            // at this position is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer outerUpdater = composer;
            // Configures the node through ComposeUiNode's setters in a fixed order: measure
            // policy, resolved composition locals, key hash, then modifier.
            ComposeBridge.set(outerUpdater, columnMeasurePolicy, uiNode.getSetMeasurePolicy());
            ComposeBridge.set(outerUpdater, localMap, uiNode.getSetResolvedCompositionLocals());
            ComposeBridge.init(outerUpdater, hashCode, uiNode.getSetCompositeKeyHash());
            ComposeBridge.reconcile(outerUpdater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(outerUpdater, materialized, uiNode.getSetModifier());
            // The column scope provides the weight modifier used by the spacer below the inner
            // column.
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Inner column: title and license key field
            MeasurePolicy innerMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
            int innerHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap innerLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier innerMaterialized = ComposedModifierKt.materializeModifier(composer, companion);
            Function0 innerConstructor = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(innerConstructor);
            } else {
                composer.useNode();
            }
            Composer innerUpdater = composer;
            ComposeBridge.set(innerUpdater, innerMeasurePolicy, uiNode.getSetMeasurePolicy());
            ComposeBridge.set(innerUpdater, innerLocalMap, uiNode.getSetResolvedCompositionLocals());
            ComposeBridge.init(innerUpdater, innerHashCode, uiNode.getSetCompositeKeyHash());
            ComposeBridge.reconcile(innerUpdater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(innerUpdater, innerMaterialized, uiNode.getSetModifier());
            // The heading uses the theme's headline style and is followed by the theme's medium
            // spacing gap.
            String title = StringResources_androidKt.stringResource(StringRes.activationKeyHint, composer, 0);
            AppTheme theme = AppTheme.INSTANCE;
            int themeFlags = AppTheme.stable;
            ComposeBridge.Text(title, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.getTypography(composer, themeFlags).getHeadline(),
                    composer, 0, 0, 131070);
            SpacerKt.Spacer(ComposeBridge.height(companion, theme.getSpacing(composer, themeFlags).getMedium()), composer, 0);
            boolean isInvalidKey;
            // Only a Failed operation whose error is InvalidLicenseKey sets this flag. For
            // example, Failed with GenericError leaves it false and shows the status view further
            // down instead.
            if (uiState.getOperation() instanceof ActivationViewModel.UiState.Operation.Failed && ((ActivationViewModel.UiState.Operation.Failed) uiState.getOperation()).getErrorType() instanceof ActivationViewModel.UiState.ActivationError.InvalidLicenseKey) {
                isInvalidKey = true;
            } else {
                isInvalidKey = false;
            }
            String licenseKey = uiState.getLicenseKey();
            // True while activation runs; passed to the key field together with isInvalidKey.
            boolean isActivating = uiState.getOperation() instanceof ActivationViewModel.UiState.Operation.Activating;
            Modifier fieldModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            // The wrapper is rebuilt only when the callback compares unequal, so the field keeps
            // the same listener object across recompositions.
            boolean listenerChanged = composer.changed(onLicenseKeyChange);
            Object rememberedValue = composer.rememberedValue();
            if (listenerChanged || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function1) input -> licenseKeyChangeLambda(onLicenseKeyChange, (String) input);
                composer.updateRememberedValue(rememberedValue);
            }
            // Copy captured by the indicator lambda so that it sees the value computed on this
            // pass.
            boolean showError = isInvalidKey;
            // The field receives the current key, the remembered listener, a full-width modifier,
            // isActivating, the shared label lambda, the indicator lambda and isInvalidKey. Typed
            // text reaches the view model only through onLicenseKeyChange, and the field shows
            // whatever key the state holds.
            OutlinedTextFieldKt.e(licenseKey, (Function1) rememberedValue, fieldModifier, false, isActivating, null, null, ActivateWithKeyComposables.INSTANCE.getTextFieldLabelLambda(), null, null, null, null,
                    ComposableLambdaKt.rememberComposableLambda(-666850436, true,
                    (Function2) (indicatorComposer, indicatorChanged) -> activatingIndicatorLambda(showError, (Composer) indicatorComposer, (Integer) indicatorChanged), composer, 54), isInvalidKey,
                    null, null, null, true, 0, 0, null, null, null, composer, 12583296, 12583296, 0, 8245096);
            // Closes the inner column, so the spacer and button that follow belong to the outer
            // column.
            composer.endNode();
            // Weight 1 with fill set to true takes the outer column's leftover height, which
            // pushes the button to the bottom.
            SpacerKt.Spacer(columnScope.weight(companion, 1.0F, true), composer, 0);
            // The button receives two separate flags, one for ReadyForActivation and one for
            // Activating, so in any other operation both are false.
            ActionButtonKt.ActionButton(StringResources_androidKt.stringResource(StringRes.activateButton, composer, 0), onActivate, null, uiState.getOperation() instanceof ActivationViewModel.UiState.Operation.ReadyForActivation,
                    uiState.getOperation() instanceof ActivationViewModel.UiState.Operation.Activating, null, composer, 0, 36);
            // Closes the outer column; anything emitted after this sits beside it in the surface
            // content, not inside it.
            composer.endNode();
            // A generic failure shows a status view with the error code and onRetry. Each branch
            // opens a replace group with its own key, so switching between them replaces that
            // group's content instead of mismatching slots.
            if (uiState.getOperation() instanceof ActivationViewModel.UiState.Operation.Failed && ((ActivationViewModel.UiState.Operation.Failed) uiState.getOperation()).getErrorType() instanceof ActivationViewModel.UiState.ActivationError.GenericError) {
                composer.startReplaceGroup(-1895574581);
                StatusLevel.showStatus(((ActivationViewModel.UiState.ActivationError.GenericError) ((ActivationViewModel.UiState.Operation.Failed) uiState.getOperation()).getErrorType()).getErrorCode(), onRetry, null, composer, 0, 4);
                composer.endReplaceGroup();
            } else {
                // The empty group keeps the slot structure aligned when no status is shown.
                composer.startReplaceGroup(-1895468871);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the scaffold: reruns it with the original arguments and forces bit 0, the
     * same way the route's restart entry does.
     */
    public static Unit ActivateWithKeyScaffold$lambda$8(ActivationViewModel.UiState uiState, Function1 onLicenseKeyChange, Function0 onActivate, Function0 onRetry, Function0 onNavigateUp, int changed, Composer composer, int updatedChanged) {
        ActivateWithKeyScaffold(uiState, onLicenseKeyChange, onActivate, onRetry, onNavigateUp, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Indirection called by the remembered field listener; it only delegates.
     */
    public static Unit licenseKeyChangeLambda(Function1 onLicenseKeyChange, String input) {
        return submitLicenseKey$lambda$12$lambda$11(onLicenseKeyChange, input);
    }

    public static Unit activatingIndicatorLambda(boolean showError, Composer composer, int changed) {
        return ActivatingIndicator(showError, composer, changed);
    }

    /**
     * Forwards the text unchanged; no trimming or validation happens before the view model sees
     * it.
     */
    public static final Unit submitLicenseKey$lambda$12$lambda$11(Function1 onLicenseKeyChange, String input) {
        onLicenseKeyChange.invoke(input);
        return Unit.INSTANCE;
    }

    /**
     * Content passed to the key field under key -666850436. It emits one text only when showError
     * is true, and otherwise leaves an empty group.
     */
    public static final Unit ActivatingIndicator(boolean showError, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-666850436, changed, -1, "com.quanorix.feature.pelnero.ui.endpoint.view.ActivateWithKeyScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ActivateWithKeyScreen.kt:88)");
            }
            // Both branches open a replace group with a distinct key and share the single
            // endReplaceGroup below, which keeps the slots aligned when showError flips.
            if (showError) {
                composer.startReplaceGroup(-893141255);
                ComposeBridge.Text(StringResources_androidKt.stringResource(StringRes.activatingMessage, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            } else {
                composer.startReplaceGroup(-1917516506);
            }
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the output of the previous pass when nothing changed.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
