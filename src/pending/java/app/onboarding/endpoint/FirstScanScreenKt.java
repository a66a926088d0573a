/*
 * Builds the first-scan onboarding screen from a ScanViewModel. FirstScanRoute reads the view
 * model's state as a ScanState, keeps one remembered function reference to onStartScan, and passes
 * both to FirstScanScreen. FirstScanScreen wraps a remembered composable lambda in ScreenSurface.
 * That lambda (firstScanContent) lays out an outer column holding an inner column (spacer and
 * headline title), an image and a primary button. The button is enabled only while the state is
 * ReadyForScan. Each composable registers a restart callback that re-enters it through
 * firstScanRouteWithFlags or firstScanScreenWrapper with the caller's original arguments and
 * flags.
 */
package app.onboarding.endpoint;

import button.PrimaryButtonKt;

import androidx.compose.ui.unit.Dp;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.IconKt;

import androidx.compose.ui.res.StringResources_androidKt;

import onboardingres.OnboardingImages;
import onboardingres.OnboardingStrings;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import app.compose.ComposeBridge;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.screen.ScreenSurfaceKt;

import theme.AppTheme;

import app.scan3.ScanViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class FirstScanScreenKt {
    /**
     * Bit 1 of changed forces execution, and bits 2–3 (mask 6) describe the view model argument.
     * When the caller leaves those bits at 0, this method compares the argument itself.
     */
    public static final void FirstScanRoute(final ScanViewModel viewModel, Composer composer, final int changed) {
        Composer startedComposer = composer.startRestartGroup(-396097965);
        int dirty;
        if ((changed & 6) == 0) {
            // Sets 4 when E reports true for the view model and 2 otherwise, keeping the caller's
            // other bits.
            dirty = (startedComposer.E(viewModel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The body runs when the first argument is true. With changed 0 and an equal view model,
        // dirty is 2 and 2 & 3 is 2, so the composer may skip to the group end instead.
        if (startedComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-396097965, dirty, -1, "com.example.feature.onboarding.ui.endpoint.view.FirstScanRoute (FirstScanScreen.kt:48)");
            }
            // viewModel.getState() is passed through k8.a_2.c, and the resulting State is
            // unwrapped to the current ScanState.
            ScanViewModel.ScanState viewState = unwrapFirstScanState(k8.a_2.c(viewModel.getState(), null, null, null, startedComposer, 0, 7));
            // Reusing the same reference object lets FirstScanScreen's changedInstance check
            // report onStartScan as unchanged, so the screen can be skipped when only unrelated
            // state moves.
            boolean viewModelChanged = startedComposer.E(viewModel);
            Object startScan = startedComposer.rememberedValue();
            // Remember the reference to the view model's action across recompositions
            if (viewModelChanged || startScan == Composer.Companion.getEmpty()) {
                // A bound, zero-argument reference to onStartScan on the captured view model.
                // invoke runs the action and returns Unit so the object satisfies Function0.
                final class StartScanReference extends FunctionReferenceImpl implements Function0 {
                    public StartScanReference(Object receiver) {
                        // Arguments are arity 0, the receiver, the owning class, and the method's
                        // name and JVM signature.
                        super(0, receiver, ScanViewModel.class, "onStartScan", "onStartScan()V", 0);
                    }

                    public final void invokeReceiver() {
                        ((ScanViewModel) Y).onStartScan();
                    }

                    @Override
                    public Object invoke() {
                        invokeReceiver();
                        return Unit.INSTANCE;
                    }
                }
                startScan = new StartScanReference(viewModel);
                startedComposer.updateRememberedValue(startScan);
            }
            // Flags 0 make FirstScanScreen compare its arguments itself. Defaults 4 marks the
            // modifier as omitted, so the null passed here is replaced by Modifier.Companion.
            FirstScanScreen(viewState, (Function0) startScan, null, startedComposer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startedComposer.skipToGroupEnd();
        }
        // When the composer returns a restart scope, the callback lets it re-run this function
        // alone with the same view model and original flags.
        ScopeUpdateScope endScope = startedComposer.endRestartGroup();
        if (endScope != null) {
            endScope.updateScope(new Function2() {
                @Override
                public final Object a(Object obj, Object obj2) {
                    Unit firstScanRouteWithFlags;
                    firstScanRouteWithFlags = FirstScanScreenKt.firstScanRouteWithFlags(viewModel, changed, (Composer) obj, ((Integer) obj2).intValue());
                    return firstScanRouteWithFlags;
                }
            });
        }
    }

    /**
     * Reading the State value here, during composition, ties recomposition of the caller to
     * changes of that state. A value that is not a ScanState would fail the cast.
     */
    public static final ScanViewModel.ScanState unwrapFirstScanState(State state) {
        return (ScanViewModel.ScanState) state.getValue();
    }

    /**
     * Flag slots in changed are mask 6 for viewState, 48 for onStartScan and 384 for modifier,
     * plus bit 1 to force. In defaults, bit 4 means the modifier was omitted.
     */
    public static final void FirstScanScreen(final ScanViewModel.ScanState viewState, final Function0 onStartScan, Modifier modifier, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        Composer startedComposer = composer.startRestartGroup(657533333);
        if ((changed & 6) == 0) {
            // When bit 8 of changed is clear the comparison uses W, otherwise E. Either way a true
            // result adds 4 and a false one adds 2.
            dirty = (((changed & 8) == 0 ? startedComposer.W(viewState) : startedComposer.E(viewState)) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startedComposer.changedInstance(onStartScan) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            // An omitted modifier is given both slot bits (384), so it never counts as a reason to
            // re-run the body.
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= startedComposer.changed(modifier) ? 256 : 128;
        }
        Modifier modifier2;
        // Mask 147 gathers the force bit and the low bit of each slot. For an unchanged state (2),
        // the same action (16) and a defaulted modifier (384), dirty is 402, 402 & 147 is 146, and
        // the body may be skipped.
        if (startedComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(657533333, dirty, -1, "com.example.feature.onboarding.ui.endpoint.view.FirstScanScreen (FirstScanScreen.kt:61)");
            }
            // The key matches the trace key in firstScanContent. The lambda captures this call's
            // onStartScan and viewState, so the content sees the latest values.
            androidx.compose.runtime.internal.ComposableLambda content = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-162471198, true, new Function2() {
                @Override
                public final Object a(Object obj, Object obj2) {
                    Unit firstScanContent;
                    firstScanContent = FirstScanScreenKt.firstScanContent(onStartScan, viewState, (Composer) obj, ((Integer) obj2).intValue());
                    return firstScanContent;
                }
            }, startedComposer, 54);
            modifier2 = modifier;
            // Shifting dirty right by 6 moves the modifier's slot bits (384 becomes 6) into
            // ScreenSurface's first-parameter slot. The 3072 supplies flags for the content
            // argument.
            ScreenSurfaceKt.ScreenSurface(modifier2, false, null, content, startedComposer, ((dirty >> 6) & 14) | 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startedComposer.skipToGroupEnd();
            // modifier2 holds the modifier actually used, defaulted or not, so the restart
            // callback below can capture a final copy.
            modifier2 = modifier;
        }
        ScopeUpdateScope endScope = startedComposer.endRestartGroup();
        if (endScope != null) {
            final Modifier modifier4 = modifier2;
            endScope.updateScope(new Function2() {
                @Override
                public final Object a(Object obj, Object obj2) {
                    Unit firstScanScreenWrapper;
                    // The original changed and defaults are passed on, not dirty, so a restarted
                    // call repeats the same default handling.
                    firstScanScreenWrapper = FirstScanScreenKt.firstScanScreenWrapper(viewState, onStartScan, modifier4, changed, defaults, (Composer) obj, ((Integer) obj2).intValue());
                    return firstScanScreenWrapper;
                }
            });
        }
    }

    /**
     * Body of the ScreenSurface slot. Each node is opened with startReusableNode and must be
     * closed with endNode in nested order: inner column first, then outer.
     */
    public static Unit firstScanContent(Function0 onStartScan, ScanViewModel.ScanState viewState, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-162471198, changed, -1, "com.example.feature.onboarding.ui.endpoint.view.FirstScanScreen.<anonymous> (FirstScanScreen.kt:65)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical vertical = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            // Children are stacked from the top and aligned to the start edge unless a child sets
            // its own alignment.
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(vertical, alignment.getStart(), composer, 0);
            int keyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.getConstructor();
            // A node cannot be emitted without an applier, so invalidApplier is called before the
            // node is started.
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // While inserting, a fresh layout node is built from the factory. On later passes the
            // existing node is reused and only the setters below update it.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            ComposeBridge.set(updater, measurePolicy, uiNode.getSetMeasurePolicy());
            ComposeBridge.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            ComposeBridge.init(updater, keyHash, uiNode.getSetCompositeKeyHash());
            ComposeBridge.reconcile(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(updater, materialized, uiNode.getSetModifier());
            // The outer column's scope provides the weight and align modifiers used by the image
            // and button further down.
            ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
            // Second, inner column with the same top/start policy. It holds only the spacer and
            // the title, and is closed at the first endNode.
            MeasurePolicy measurePolicy2 = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
            int keyHash2 = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, companion);
            Function0 factory2 = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory2);
            } else {
                composer.useNode();
            }
            Composer updater2 = composer;
            ComposeBridge.set(updater2, measurePolicy2, uiNode.getSetMeasurePolicy());
            ComposeBridge.set(updater2, localMap2, uiNode.getSetResolvedCompositionLocals());
            ComposeBridge.init(updater2, keyHash2, uiNode.getSetCompositeKeyHash());
            ComposeBridge.reconcile(updater2, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(updater2, materialized2, uiNode.getSetModifier());
            AppTheme theme = AppTheme.INSTANCE;
            int themeStable = AppTheme.$stable;
            // Top gap before the title, using the theme's large spacing.
            SpacerKt.Spacer(ComposeBridge.height(companion, theme.getSpacing(composer, themeStable).getLarge()), composer, 0);
            // Title text in the theme's headline style. The trailing mask leaves the other text
            // parameters at their defaults.
            ComposeBridge.Text(StringResources_androidKt.stringResource(OnboardingStrings.firstScanTitle, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.getTypography(composer, themeStable).getHeadline(), composer, 0, 0, 131070);
            // Closes the inner column, so the image and button below become children of the outer
            // column.
            composer.endNode();
            // The image slot gets weight 1.0 with fill false, then g3_2.p with 256. It is aligned
            // through alignment.getCenterHorizontally().
            ComposeBridge.Icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(OnboardingImages.firstScanImage, composer, 0), null, columnScope.align(ComposeBridge.size(columnScope.weight(companion, 1.0f, true), 256.0F), alignment.getCenterHorizontally()), 0L, composer, t4.b_2.g | 48, 8);
            // enabled is true only when viewState is ReadyForScan, so every other state shows a
            // disabled button. A tap calls the remembered onStartScan, and the button sits at the
            // column's end edge.
            PrimaryButtonKt.PrimaryButton(StringResources_androidKt.stringResource(OnboardingStrings.startScanButton, composer, 0), onStartScan, columnScope.align(companion, alignment.getEnd()), viewState instanceof ScanViewModel.ScanState.ReadyForScan, false, null, composer, 0, 48);
            // Closes the outer column opened first.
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
     * Restart entry for FirstScanRoute. ORing 1 into the original flags before updateChangedFlags
     * makes the re-run treat itself as forced.
     */
    public static Unit firstScanRouteWithFlags(ScanViewModel scanViewModel, int i, Composer composer, int i2) {
        FirstScanRoute(scanViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for FirstScanScreen. The original defaults go through unchanged, so an omitted
     * modifier still resolves to Modifier.Companion.
     */
    public static Unit firstScanScreenWrapper(ScanViewModel.ScanState scanState, Function0 function0, Modifier modifier, int i, int i2, Composer composer, int i3) {
        FirstScanScreen(scanState, function0, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }
}
