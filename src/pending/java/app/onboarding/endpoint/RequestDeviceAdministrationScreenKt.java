/*
 * Builds the device-administration request step as Jetpack Compose composables written directly
 * against the Composer API. RequestDeviceAdministrationRoute composes a permission launcher for
 * its ScanStartViewModel, then remembers two function references bound to that view model's
 * requestDeviceAdministration and onNavigateUp. It hands both to
 * RequestDeviceAdministrationScreen, which wraps a content lambda in ScreenSurfaceWithNavigation.
 * That content lays out a title, three DetailStep texts, a weighted image box and a button wired
 * to onClick. Each of the three restartable composables packs argument comparisons into a dirty
 * mask, skips its body when nothing changed, and registers a restart lambda that re-enters it
 * through a wrapper with bit 0 set.
 */
package app.onboarding.endpoint;

import button.PrimaryButtonKt;

import commonres.CommonStrings;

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

import onboardingres.OnboardingStrings;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import app.permission5.InitPermissionLauncherKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.compose.ComposeBridge;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.screen.ScreenSurfaceKt;

import theme.AppTheme;

import app.scan3.ScanStartViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Composables for the device administration request. The flag layout is the same: bit 0, then
 * three bits per argument from bit 1.
 */
public abstract class RequestDeviceAdministrationScreenKt {
    /**
     * Only one argument is tracked, so viewModel occupies bits 1–3 (mask 14) and nothing else
     * feeds the skip decision.
     */
    public static final void RequestDeviceAdministrationRoute(final ScanStartViewModel viewModel, Composer composer, final int changed) {
        // The group key reappears as the trace key below. Both the executing and the skipping
        // branch fall through to endRestartGroup, which keeps this group balanced.
        Composer startedComposer = composer.startRestartGroup(1508834525);
        int dirty;
        // Flags already set by the caller are taken as they are. Otherwise the composer is asked,
        // and the answer is stored as 4 for changed or 2 for unchanged.
        if ((changed & 6) == 0) {
            dirty = (startedComposer.E(viewModel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Example: with changed 0 and an unchanged viewModel, dirty is 2, so dirty & 3 is 2 and
        // the body is skipped. A changed viewModel gives dirty 4, so dirty & 3 is 0 and the body
        // runs.
        if (startedComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1508834525, dirty, -1, "com.example.feature.onboarding.ui.endpoint.view.RequestDeviceAdministrationRoute (RequestDeviceAdministrationScreen.kt:47)");
            }
            // The launcher content is composed before the remembered references, and viewModel's
            // slot (dirty & 14) is forwarded to it.
            InitPermissionLauncherKt.permissionLauncherContent(viewModel, startedComposer, dirty & 14);
            // This fresh result, not dirty, decides below whether the cached reference is
            // replaced, even when the caller's flags marked viewModel as unchanged.
            boolean viewModelChanged = startedComposer.E(viewModel);
            // Each C()/u() pair holds its own slot in call order. Each reference is rebuilt only
            // when viewModel differs or its slot is empty.
            Object requestAdministration = startedComposer.rememberedValue();
            // Remember the references to the view model's actions across recompositions
            if (viewModelChanged || requestAdministration == Composer.Companion.getEmpty()) {
                // A bound callable reference of arity 0. The name and the JVM descriptor "()V"
                // passed to the super constructor describe a no-argument, void method on
                // ScanStartViewModel.
                final class RequestAdministrationReference extends FunctionReferenceImpl implements Function0 {
                    public RequestAdministrationReference(Object receiver) {
                        super(0, receiver, ScanStartViewModel.class, "requestDeviceAdministration", "requestDeviceAdministration()V", 0);
                    }

                    public final void invokeReceiver() {
                        ((ScanStartViewModel) Y).requestDeviceAdministration();
                    }

                    /**
                     * Function0 must return a value, so invoke runs the action and returns
                     * Unit.INSTANCE.
                     */
                    @Override
                    public Object invoke() {
                        invokeReceiver();
                        return Unit.INSTANCE;
                    }
                }
                // Writing the new instance into the slot just read means later compositions get
                // this same object back until the check above forces a rebuild.
                requestAdministration = new RequestAdministrationReference(viewModel);
                startedComposer.updateRememberedValue(requestAdministration);
            }
            Function0 requestAction = (Function0) requestAdministration;
            // Separate check and slot for the second reference, under the same rule as the first.
            boolean viewModelChanged2 = startedComposer.E(viewModel);
            // This is the second rememberedValue in call order. Swapping the two blocks would hand
            // each reference the other's cached slot on the next recomposition.
            Object navigateUp = startedComposer.rememberedValue();
            if (viewModelChanged2 || navigateUp == Composer.Companion.getEmpty()) {
                // Same pattern as RequestAdministrationReference, but bound to onNavigateUp.
                final class NavigateUpReference extends FunctionReferenceImpl implements Function0 {
                    public NavigateUpReference(Object receiver) {
                        super(0, receiver, ScanStartViewModel.class, "onNavigateUp", "onNavigateUp()V", 0);
                    }

                    public final void invokeReceiver() {
                        ((ScanStartViewModel) Y).onNavigateUp();
                    }

                    @Override
                    public Object invoke() {
                        invokeReceiver();
                        return Unit.INSTANCE;
                    }
                }
                // Stored in the second slot so the screen receives a stable instance for
                // navigation as well.
                navigateUp = new NavigateUpReference(viewModel);
                startedComposer.updateRememberedValue(navigateUp);
            }
            // Both references stay the same instances across recompositions, so
            // RequestDeviceAdministrationScreen can skip. Null plus defaults 4 selects
            // Modifier.Companion.
            RequestDeviceAdministrationScreen(requestAction, (Function0) navigateUp, null, startedComposer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed and nothing forced a run, so the previously emitted UI is kept and
            // neither remembered slot is touched.
            startedComposer.skipToGroupEnd();
        }
        // A restart lambda is registered only when endRestartGroup returns a scope.
        ScopeUpdateScope endScope = startedComposer.endRestartGroup();
        if (endScope != null) {
            // The lambda captures the original changed value, not dirty, so a restart repeats the
            // comparisons. The Integer the scope supplies goes to the wrapper, which ignores it.
            endScope.updateScope(new Function2() {
                @Override
                public final Object a(Object obj, Object obj2) {
                    Unit requestDeviceAdministrationRouteWrapper;
                    requestDeviceAdministrationRouteWrapper = RequestDeviceAdministrationScreenKt.requestDeviceAdministrationRouteWrapper(viewModel, changed, (Composer) obj, ((Integer) obj2).intValue());
                    return requestDeviceAdministrationRouteWrapper;
                }
            });
        }
    }

    /**
     * A stateless screen that takes the two actions and an optional modifier. Bit 2 (value 4) of
     * defaults means the modifier was not supplied.
     */
    public static final void RequestDeviceAdministrationScreen(final Function0 onClick, final Function0 onNavigateUp, Modifier modifier, Composer composer, final int changed, final int defaults) {
        int dirty = changed;
        Composer startedComposer = composer.startRestartGroup(-1904199986);
        if ((changed & 6) == 0) {
            // onClick takes bits 1–3: 4 means changed and 2 means unchanged. The route's
            // remembered references keep this at 2 across recompositions.
            dirty = (startedComposer.changedInstance(onClick) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            // onNavigateUp takes bits 4–6: 32 means changed and 16 means unchanged.
            dirty |= startedComposer.changedInstance(onNavigateUp) ? 32 : 16;
        }
        // Bit 2 of defaults is modifier. Filling its slot with 384 keeps a defaulted modifier from
        // counting as changed.
        int modifierDefault = defaults & 4;
        // Every branch copies modifier here. The default is applied only inside the executing
        // branch, so a skipped run keeps the caller's value, which may be null.
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 384;
            modifier2 = modifier;
        } else if ((changed & 384) == 0) {
            modifier2 = modifier;
            dirty |= startedComposer.changed(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        // Skipped only when onClick reads 2, onNavigateUp 16, modifier 128 or 384, and bit 0 is
        // clear: 2 + 16 + 128 = 146.
        if (startedComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            // The default is resolved only when the body actually runs, after the skip decision
            // has used the flags.
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1904199986, dirty, -1, "com.example.feature.onboarding.ui.endpoint.view.RequestDeviceAdministrationScreen (RequestDeviceAdministrationScreen.kt:60)");
            }
            // The caller's modifier is not handed to ScreenSurfaceWithNavigation. It reaches the
            // outer column inside content instead.
            final Modifier contentModifier = modifier2;
            // (dirty >> 3) & 14 moves onNavigateUp from bits 4–6 (16 when unchanged) down to bits
            // 1–3 (2). 12583296 = 384 + 12582912: 384 flags the third argument, the singleton
            // lambda, and 0b11 << 22 flags the eighth, content. Defaults 122 sets bits 1, 3, 4, 5
            // and 6, leaving arguments two and four to seven to the callee.
            ScreenSurfaceKt.ScreenSurfaceWithNavigation(onNavigateUp, null, DeviceAdminScreenSingletons.INSTANCE.getRequestDeviceAdminLambda(), null, null, false, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1068194977, true, new Function2() {
                // The content gets only contentModifier and onClick. Navigation stays with the
                // surface through onNavigateUp.
                @Override
                public final Object a(Object obj, Object obj2) {
                    Unit requestDeviceAdministrationContent;
                    requestDeviceAdministrationContent = RequestDeviceAdministrationScreenKt.requestDeviceAdministrationContent(contentModifier, onClick, (Composer) obj, ((Integer) obj2).intValue());
                    return requestDeviceAdministrationContent;
                }
            }, startedComposer, 54), startedComposer, ((dirty >> 3) & 14) | 12583296, 122);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped run keeps the surface and its content as previously composed.
            startedComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endScope = startedComposer.endRestartGroup();
        if (endScope != null) {
            // After a run that applied the default, this holds Modifier.Companion; after a skip,
            // it holds the caller's value. Because defaults is passed on unchanged, a restart
            // resolves the modifier the same way.
            final Modifier modifier3 = modifier2;
            endScope.updateScope(new Function2() {
                @Override
                public final Object a(Object obj, Object obj2) {
                    Unit requestDeviceAdministrationScreenWrapper;
                    requestDeviceAdministrationScreenWrapper = RequestDeviceAdministrationScreenKt.requestDeviceAdministrationScreenWrapper(onClick, onNavigateUp, modifier3, changed, defaults, (Composer) obj, ((Integer) obj2).intValue());
                    return requestDeviceAdministrationScreenWrapper;
                }
            });
        }
    }

    /**
     * Layout: an outer column carrying modifier, and inside it an inner column with the title, a
     * spacer and three steps. After that come a weighted box holding the image and, last, the
     * button. The same trace key as the lambda in RequestDeviceAdministrationScreen must be kept.
     */
    public static Unit requestDeviceAdministrationContent(Modifier modifier, Function0 onClick, Composer composer, int changed) {
        // There are no tracked parameters of its own, so only the low two bits matter. The body is
        // skipped when the caller passes bit 1 set and bit 0 clear.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1068194977, changed, -1, "com.example.feature.onboarding.ui.endpoint.view.RequestDeviceAdministrationScreen.<anonymous> (RequestDeviceAdministrationScreen.kt:65)");
            }
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical vertical = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            // The outer column stacks its children from the top and aligns them to the start edge.
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(vertical, alignment.getStart(), composer, 0);
            // The composite key is a long, so it is folded to an int before setCompositeKeyHash
            // receives it.
            int keyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            // The caller's modifier is materialized onto this outer column only. Every inner node
            // uses Modifier.Companion or its own modifier.
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.getConstructor();
            // invalidApplier is the runtime's failure path for a composer without an applier,
            // which the node creation below needs.
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            // When inserting, a fresh node is built from factory. Otherwise the node at this
            // position is reused and only its properties are updated.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            // The measure policy, composition locals and key hash are set first. The materialized
            // modifier is applied last.
            ComposeBridge.set(updater, measurePolicy, uiNode.getSetMeasurePolicy());
            ComposeBridge.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            ComposeBridge.init(updater, keyHash, uiNode.getSetCompositeKeyHash());
            ComposeBridge.reconcile(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(updater, materialized, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            // The inner column groups the title, spacer and steps so they stack together above the
            // weighted box.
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
            String title = StringResources_androidKt.stringResource(OnboardingStrings.deviceAdministrationTitle, composer, 0);
            AppTheme theme = AppTheme.INSTANCE;
            int themeStable = AppTheme.$stable;
            // 131070 is 2^17 − 2, so bits 1–16 are set and arguments two through seventeen take
            // Text's defaults. Only the first argument (the text) and the eighteenth (the title
            // style) are passed.
            ComposeBridge.Text(title, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.getTypography(composer, themeStable).getTitle(), composer, 0, 0, 131070);
            // The small spacing separates the title from the first step.
            SpacerKt.Spacer(ComposeBridge.height(companion, theme.getSpacing(composer, themeStable).getSmall()), composer, 0);
            // Each DetailStep opens its own restart group and receives changed 0, so it compares
            // its resource id itself and can skip on its own.
            DetailStep(OnboardingStrings.deviceAdministrationStepOne, composer, 0);
            DetailStep(OnboardingStrings.deviceAdministrationStepTwo, composer, 0);
            DetailStep(OnboardingStrings.deviceAdministrationStepThree, composer, 0);
            // Closes the inner column, so the box and the button become siblings inside the outer
            // column.
            composer.endNode();
            // Weight 1.0 with fill false within the outer column, because columnScope refers to
            // it.
            Modifier weighted = columnScope.weight(companion, 1.0f, true);
            MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.h(alignment.getCenter(), false);
            int keyHash3 = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
            // The weighted modifier goes on the box node, so the box takes the height that the
            // inner column and the button leave over.
            Modifier materialized3 = ComposedModifierKt.materializeModifier(composer, weighted);
            Function0 factory3 = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory3);
            } else {
                composer.useNode();
            }
            Composer updater3 = composer;
            ComposeBridge.set(updater3, boxPolicy, uiNode.getSetMeasurePolicy());
            ComposeBridge.set(updater3, localMap3, uiNode.getSetResolvedCompositionLocals());
            ComposeBridge.init(updater3, keyHash3, uiNode.getSetCompositeKeyHash());
            ComposeBridge.reconcile(updater3, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(updater3, materialized3, uiNode.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // 432 = 48 + 384, which flags the second and third arguments of m1_2.e.
            ComposeBridge.Icon(k3.a_2.a(i3.b_2.a_2.a), null, ComposeBridge.size(SizeKt.fillMaxWidth(companion, 1.0F), 256.0F), 0L, composer, 432, 8);
            // This closes the box, so the button becomes the next child of the outer column.
            composer.endNode();
            // Defaults 60 sets bits 2–5, so arguments three to six take PrimaryButton's own
            // defaults. The null and false passed there are not used.
            PrimaryButtonKt.PrimaryButton(StringResources_androidKt.stringResource(CommonStrings.actionButton, composer, 0), onClick, null, false, false, null, composer, 0, 60);
            // This closes the outer column. The three endNode calls match the three
            // startReusableNode calls above, inner first.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skip keeps the whole column tree as it was last composed.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * One body-style text followed by item spacing, so the last step also ends with a spacer. The
     * three calls from the parent differ only in textRes.
     */
    public static final void DetailStep(final int textRes, Composer composer, final int changed) {
        // Only textRes is tracked, in bits 1–3.
        int dirty;
        // The group key matches the trace key used in the executing branch.
        Composer startedComposer = composer.startRestartGroup(-1886367462);
        // c(textRes) compares the int resource id directly.
        if ((changed & 6) == 0) {
            // Example: if the same resource id is passed again with changed 0, the slot reads 2,
            // dirty & 3 is 2, and the step is skipped.
            dirty = changed | (startedComposer.changed(textRes) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // A skip here leaves this step's column untouched while its sibling steps may still
        // recompose.
        if (startedComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1886367462, dirty, -1, "com.example.feature.onboarding.ui.endpoint.view.DetailStep (RequestDeviceAdministrationScreen.kt:100)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // Each step is its own column node, stacking from the top and aligned to the start
            // edge.
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), startedComposer, 0);
            int keyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap localMap = startedComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(startedComposer, companion);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 factory = uiNode.getConstructor();
            if (startedComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(factory);
            } else {
                startedComposer.useNode();
            }
            Composer updater = startedComposer;
            ComposeBridge.set(updater, measurePolicy, uiNode.getSetMeasurePolicy());
            ComposeBridge.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            ComposeBridge.init(updater, keyHash, uiNode.getSetCompositeKeyHash());
            ComposeBridge.reconcile(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(updater, materialized, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // dirty & 14 forwards textRes's slot to f_2.b.
            String text = StringResources_androidKt.stringResource(textRes, startedComposer, dirty & 14);
            AppTheme theme = AppTheme.INSTANCE;
            int themeStable = AppTheme.$stable;
            // The same 131070 defaults mask as the title, but this text uses the body style.
            ComposeBridge.Text(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.getTypography(startedComposer, themeStable).getBody(), startedComposer, 0, 0, 131070);
            SpacerKt.Spacer(ComposeBridge.height(companion, theme.getSpacing(startedComposer, themeStable).getSmall()), startedComposer, 0);
            // Ends this step's column node, which balances startReusableNode above.
            startedComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startedComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endScope = startedComposer.endRestartGroup();
        if (endScope != null) {
            // Captures textRes and the original changed, so a restart shows the same string
            // resource.
            endScope.updateScope(new Function2() {
                @Override
                public final Object a(Object obj, Object obj2) {
                    Unit detailStepWrapper;
                    detailStepWrapper = RequestDeviceAdministrationScreenKt.detailStepWrapper(textRes, changed, (Composer) obj, ((Integer) obj2).intValue());
                    return detailStepWrapper;
                }
            });
        }
    }

    /**
     * Restart entry points. Each re-runs with the first call's flags plus bit 0, and the scope's
     * own int is ignored.
     */
    public static Unit detailStepWrapper(int i, int i2, Composer composer, int i3) {
        // Example: changed 0 becomes 1 before updateChangedFlags, so dirty & 3 can no longer be 2
        // and DetailStep runs its body instead of skipping.
        DetailStep(i, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
        return Unit.INSTANCE;
    }

    public static Unit requestDeviceAdministrationRouteWrapper(ScanStartViewModel scanStartViewModel, int i, Composer composer, int i2) {
        // With changed 0 and an unchanged viewModel, the restart gives dirty 1 | 2 = 3. Since 3 is
        // not 2, the route recomposes and re-checks both remembered slots.
        RequestDeviceAdministrationRoute(scanStartViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    public static Unit requestDeviceAdministrationScreenWrapper(Function0 function0, Function0 function02, Modifier modifier, int i, int i2, Composer composer, int i3) {
        // defaults is forwarded untouched, so a modifier that was defaulted on the first call is
        // resolved to Modifier.Companion again.
        RequestDeviceAdministrationScreen(function0, function02, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Passes the flags through unchanged, with no bit 0 added.
     */
    public static final void callRequestDeviceAdministrationScreen(Function0 function0, Function0 function02, Modifier modifier, Composer composer, int i, int i2) {
        // Skipping depends entirely on the caller's flags. With changed 0, the screen compares all
        // three arguments itself.
        RequestDeviceAdministrationScreen(function0, function02, modifier, composer, i, i2);
    }
}
