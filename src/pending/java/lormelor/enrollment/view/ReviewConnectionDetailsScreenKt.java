/*
 * Renders the step where the user reviews connection details and activates protection, in two
 * layers. ReviewConnectionDetailsRoute collects EnrollmentViewModel2's UI state and maps it to
 * three strings, a details-loading flag, an in-progress flag and an optional error code. It also
 * wraps three view-model actions in remembered function references and hands all of this to
 * ReviewConnectionDetailsScreen. That screen records a change bit for each parameter and skips
 * when nothing changed. Otherwise it draws a ScreenSurface whose content lambda calls
 * screenContent, which shows a scrolling Column and, when an error code exists, a retry indicator.
 * routeRecompose and screenRecompose are the restart callbacks each composable registers so the
 * runtime can rerun it with the same arguments.
 */
package lormelor.enrollment.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.retry.RetryIndicatorKt;
import app.compose.screen.ScreenSurfaceKt;
import theme.AppTheme;
import app.compose.ui.ButtonKt;
import app.compose.ui.DetailCardKt;

import enrollment.EnrollmentViewModel2;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

import app.views.ScrollKt;
import app.views.ScrollState;

import androidx.lifecycle.compose.FlowExtKt;

import androidx.compose.material3.TextKt;

import androidx.compose.ui.res.StringResources_androidKt;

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
import androidx.compose.runtime.State;
import app.compose.ComposeBridge;

import lormelor.enrollment.resources.DetailIcons;
import lormelor.enrollment.resources.Strings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Abstract with only static members, so it serves as a namespace for the screen's composables.
 */
public abstract class ReviewConnectionDetailsScreenKt {
    /**
     * Restart entry for the route: reruns it with the original flags plus the lowest bit set,
     * which reaches shouldExecute as its second argument, together with the composer supplied by
     * the runtime.
     */
    public static Unit routeRecompose(EnrollmentViewModel2 enrollmentViewModel2, int i, Composer composer, int i2) {
        ReviewConnectionDetailsRoute(enrollmentViewModel2, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the screen; i2, the defaults mask, is passed through unchanged so an
     * omitted modifier stays omitted on rerun.
     */
    public static Unit screenRecompose(String str, String str2, String str3, boolean z, boolean z2, Long l, Function0 function0, Function0 function02, Function0 function03, Modifier modifier, int i, int i2, Composer composer, int i3) {
        ReviewConnectionDetailsScreen(str, str2, str3, z, z2, l, function0, function02, function03, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Content lambda body with values captured by ReviewConnectionDetailsScreen: z is the
     * details-loading flag, z2 the enrollment-in-progress flag, l the error code or null,
     * function0 activates protection and function02 retries.
     */
    public static Unit screenContent(ScrollState scrollState, Long l, Function0 function02, String str, boolean z, String str2, String str3, Function0 function0, boolean z2, Composer composer2, int i8) {
        if (composer2.shouldExecute((i8 & 3) != 2, i8 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(386938737, i8, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ReviewConnectionDetailsScreen.<anonymous> (ReviewConnectionDetailsScreen.kt:88)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The Column fills the available height and scrolls vertically with the scroll state
            // passed in, so the scroll position is kept across recompositions.
            Modifier scrollModifier = ScrollKt.verticalScroll$default(SizeKt.fillMaxHeight(modifierCompanion, 1.0F), scrollState, false, null, false, 14, null);
            // Top arrangement with Start alignment stacks children from the top, aligned to the
            // start edge.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer2, 0);
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
            CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composer2, scrollModifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            // Same emission steps as every node here: check the applier, create the node when
            // inserting or reuse it, then set its properties in a fixed order.
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            Composer columnUpdater = composer2;
            ComposeBridge.set(columnUpdater, columnMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeBridge.set(columnUpdater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            ComposeBridge.set(columnUpdater, currentCompositeKeyHash, companion.getSetCompositeKeyHash());
            ComposeBridge.reconcile(columnUpdater, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(columnUpdater, modifierMaterialize, companion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Headline title, then a large spacer, then body-style description, then another large
            // spacer before the cards.
            ComposeBridge.Text(StringResources_androidKt.stringResource(Strings.reviewDetailsTitle, composer2, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.INSTANCE.getTypography(composer2, AppTheme.$stable).getHeadline(), composer2, 0, 0, 131070);
            SpacerKt.Spacer(ComposeBridge.height(modifierCompanion, AppTheme.INSTANCE.getSpacing(composer2, AppTheme.$stable).getLarge()), composer2, 0);
            ComposeBridge.Text(StringResources_androidKt.stringResource(Strings.reviewDetailsDescription, composer2, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.INSTANCE.getTypography(composer2, AppTheme.$stable).getBody(), composer2, 0, 0, 131070);
            SpacerKt.Spacer(ComposeBridge.height(modifierCompanion, AppTheme.INSTANCE.getSpacing(composer2, AppTheme.$stable).getLarge()), composer2, 0);
            // Each card gets a label, its value and an icon; z is passed to all three so they show
            // the same loading state, and their values are empty strings whenever the route had no
            // Loaded details.
            DetailCardKt.DetailCard(StringResources_androidKt.stringResource(Strings.companyNameLabel, composer2, 0), str, DetailIcons.company, null, z, composer2, 0, 8);
            SpacerKt.Spacer(ComposeBridge.height(modifierCompanion, AppTheme.INSTANCE.getSpacing(composer2, AppTheme.$stable).getSmall()), composer2, 0);
            DetailCardKt.DetailCard(StringResources_androidKt.stringResource(Strings.licenceLabel, composer2, 0), str2, DetailIcons.licence, null, z, composer2, 0, 8);
            SpacerKt.Spacer(ComposeBridge.height(modifierCompanion, AppTheme.INSTANCE.getSpacing(composer2, AppTheme.$stable).getSmall()), composer2, 0);
            DetailCardKt.DetailCard(StringResources_androidKt.stringResource(Strings.deviceNameLabel, composer2, 0), str3, DetailIcons.device, null, z, composer2, 0, 8);
            // Weight 1 with fill true takes whatever height is left, pushing the button to the
            // bottom of the Column.
            SpacerKt.Spacer(columnScope.weight(modifierCompanion, 1.0f, true), composer2, 0);
            // Enabled only when neither flag is set: (z || z2) ? false : true, so z = false, z2 =
            // true gives false; z2 is also passed as the following argument.
            ButtonKt.PrimaryButton(StringResources_androidKt.stringResource(Strings.activateProtectionButton, composer2, 0), function0, null, (z || z2) ? false : true, z2, null, composer2, 0, 36);
            // Ends the Column before the retry indicator, so the indicator is emitted after the
            // scrolling Column, not inside it.
            composer2.endNode();
            // Each branch opens a replace group with its own key, so switching between error and
            // no error replaces that group; the empty branch still opens and closes one so both
            // paths have the same structure.
            if (l != null) {
                composer2.startReplaceGroup(-398274120);
                // Shows the error code with the retry callback; the remaining arguments take
                // defaults.
                RetryIndicatorKt.RetryIndicator(l, function02, null, composer2, 0, 4);
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceGroup(-398188591);
                composer2.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Reads the collected State's current value and casts it; each call returns whatever value the
     * State holds at that moment.
     */
    public static final EnrollmentViewModel2.UiState uiState(State state) {
        return (EnrollmentViewModel2.UiState) state.getValue();
    }

    /**
     * Stateless screen: every input is a plain value or callback, and bit 512 of i2 marks modifier
     * as omitted.
     */
    public static final void ReviewConnectionDetailsScreen(String str, String str2, String str3, boolean z, boolean z2, Long l, Function0 function0, Function0 function02, Function0 function03, Modifier modifier, Composer composer, final int i, final int i2) {
        int i3;
        Modifier modifier2;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1508163232);
        // Record for each parameter whether it changed since the last composition
        if ((i & 6) == 0) {
            // Each parameter owns a group of bits in i, and a group left at zero by the caller is
            // filled by comparing the argument with the remembered one. For str the mask is 6, and
            // the result is 4 if changed or 2 if unchanged; str2 uses 48 with 32 or 16, and each
            // later group sits three bits higher.
            i3 = (composerStartRestartGroup.changed(str) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= composerStartRestartGroup.changed(str2) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= composerStartRestartGroup.changed(str3) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= composerStartRestartGroup.changed(z) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i3 |= composerStartRestartGroup.changed(z2) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i3 |= composerStartRestartGroup.changed(l) ? 131072 : 65536;
        }
        if ((1572864 & i) == 0) {
            // Callbacks go through changedInstance, which compares by identity, so the route's
            // remembered references count as unchanged between runs.
            i3 |= composerStartRestartGroup.changedInstance(function0) ? 1048576 : 524288;
        }
        if ((12582912 & i) == 0) {
            i3 |= composerStartRestartGroup.changedInstance(function02) ? 8388608 : 4194304;
        }
        if ((100663296 & i) == 0) {
            i3 |= composerStartRestartGroup.changedInstance(function03) ? 67108864 : 33554432;
        }
        // When modifier is omitted, both bits of its group are set (536870912 + 268435456 =
        // 805306368), and modifier2 becomes Modifier.Companion once the body runs.
        int i4 = i2 & 512;
        if (i4 != 0) {
            i3 |= 805306368;
            modifier2 = modifier;
        } else if ((i & 805306368) == 0) {
            modifier2 = modifier;
            i3 |= composerStartRestartGroup.changed(modifier2) ? 536870912 : 268435456;
        } else {
            modifier2 = modifier;
        }
        // The body runs when some group reports a change or the lowest bit forces it; otherwise
        // skipToGroupEnd keeps the earlier output.
        if (composerStartRestartGroup.shouldExecute((i3 & 306783379) != 306783378, i3 & 1)) {
            if (i4 != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1508163232, i3, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ReviewConnectionDetailsScreen (ReviewConnectionDetailsScreen.kt:80)");
            }
            // Scroll state starts at 0 and is remembered, so the same instance is handed to
            // screenContent on every run.
            ScrollState scrollState = ScrollKt.rememberScrollState(0, composerStartRestartGroup, 0, 1);
            Function2 title = TitleComposable.INSTANCE.getTitleComposable();
            // The content lambda is remembered under the same key screenContent uses for tracing
            // and captures this call's arguments for screenContent.
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(386938737, true, (given0, given1) -> {
                return screenContent(scrollState, l, function02, str, z, str2, str3, function0, z2, (Composer) given0, (Integer) given1);
            }, composerStartRestartGroup, 54);
            // Moves the callback and modifier bit groups into the first two slots to match
            // ScreenSurface's parameter order. Shifting right by 24 puts function03's bits (2^25,
            // 2^26) at 2 and 4, kept by & 14; modifier's bits (2^28, 2^29) land at 16 and 32, kept
            // by & 112.
            int i5 = i3 >> 24;
            int i6 = i5 & 14;
            // function03 (the navigate-up callback from the route) comes first, then the resolved
            // modifier, the title slot and the content lambda.
            ScreenSurfaceKt.ScreenSurface(function03, modifier2, title, null, null, false, null, content, composerStartRestartGroup, i6 | 12583296 | (i5 & 112), 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On the skipped path modifier2 keeps the caller's value, so the restart lambda below
            // captures what was passed.
            modifier2 = modifier;
            composerStartRestartGroup.skipToGroupEnd();
        }
        // A scope comes back only when the runtime may rerun this function; the registered lambda
        // replays the call through screenRecompose. modifier3 is a final copy because a Java
        // lambda can capture only effectively final locals.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final Modifier modifier3 = modifier2;
            scopeUpdateScopeEndRestartGroup.updateScope((given0, given1) -> {
                return screenRecompose(str, str2, str3, z, z2, l, function0, function02, function03, modifier3, i, i2, (Composer) given0, (Integer) given1);
            });
        }
    }

    /**
     * Connects the view model to the screen: turns its state into plain arguments and its actions
     * into stable callbacks.
     */
    public static final void ReviewConnectionDetailsRoute(final EnrollmentViewModel2 enrollmentViewModel2, Composer composer, final int i) {
        int i2;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1124227561);
        // The view model is the only parameter; changedInstance compares it by identity, giving 4
        // if changed or 2 if unchanged.
        if ((i & 6) == 0) {
            i2 = i | (composerStartRestartGroup.changedInstance(enrollmentViewModel2) ? 4 : 2);
        } else {
            i2 = i;
        }
        if (composerStartRestartGroup.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1124227561, i2, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ReviewConnectionDetailsRoute (ReviewConnectionDetailsScreen.kt:49)");
            }
            // Turns the view model's UI state flow into a Compose State; reading its value below
            // makes this function recompose when the state changes.
            State stateCollectAsState = FlowExtKt.collectAsStateWithLifecycle(enrollmentViewModel2.getUiState(), null, null, null, composerStartRestartGroup, 0, 7);
            EnrollmentViewModel2.UiState.Details details = uiState(stateCollectAsState).getDetails();
            EnrollmentViewModel2.UiState.Operation operation = uiState(stateCollectAsState).getOperation();
            // Only Loaded details supply text; any other Details type yields three empty strings,
            // e.g. Loading gives "", "", "" with z2 true.
            boolean z = details instanceof EnrollmentViewModel2.UiState.Details.Loaded;
            String companyName = z ? ((EnrollmentViewModel2.UiState.Details.Loaded) details).getCompanyName() : "";
            String licence = z ? ((EnrollmentViewModel2.UiState.Details.Loaded) details).getLicence() : "";
            String deviceName = z ? ((EnrollmentViewModel2.UiState.Details.Loaded) details).getDeviceName() : "";
            // z2 here is the details-loading flag and becomes the screen's z, shared by all three
            // detail cards.
            boolean z2 = details instanceof EnrollmentViewModel2.UiState.Details.Loading;
            // True only while the operation is EnrollmentInProgress; it becomes the screen's z2,
            // which disables the button.
            boolean z3 = uiState(stateCollectAsState).getOperation() instanceof EnrollmentViewModel2.UiState.Operation.EnrollmentInProgress;
            // Only a Failed operation yields an error code, boxed to Long; every other operation
            // gives null, which hides the retry indicator.
            final Long lValueOf = operation instanceof EnrollmentViewModel2.UiState.Operation.Failed ? Long.valueOf(((EnrollmentViewModel2.UiState.Operation.Failed) operation).getErrorCode()) : null;
            // Each callback is cached in the slot table and rebuilt only when the slot is empty
            // (first run) or the view model instance changed. The screen therefore receives the
            // same callback instances and can skip.
            boolean zChanged = composerStartRestartGroup.changedInstance(enrollmentViewModel2);
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                // Function reference bound to the view model as receiver; invoke calls
                // onActivateProtection and returns Unit as Function0 requires.
                final class ActivateProtectionReference extends FunctionReferenceImpl implements Function0 {
                    public ActivateProtectionReference(Object obj) {
                        super(0, obj, EnrollmentViewModel2.class, "onActivateProtection", "onActivateProtection()V", 0);
                    }

                    public final void invokeTarget() {
                        ((EnrollmentViewModel2) this.receiver).onActivateProtection();
                    }

                    @Override
                    public Object invoke() {
                        invokeTarget();
                        return Unit.INSTANCE;
                    }
                }
                objRememberedValue = new ActivateProtectionReference(enrollmentViewModel2);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            final Function0 function0 = (Function0) objRememberedValue;
            boolean zChanged2 = composerStartRestartGroup.changedInstance(enrollmentViewModel2);
            Object objRememberedValue2 = composerStartRestartGroup.rememberedValue();
            if (zChanged2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                // Same kind of bound reference, calling onRetry; it is handed to the screen's
                // retry indicator.
                final class RetryReference extends FunctionReferenceImpl implements Function0 {
                    public RetryReference(Object obj) {
                        super(0, obj, EnrollmentViewModel2.class, "onRetry", "onRetry()V", 0);
                    }

                    public final void invokeTarget() {
                        ((EnrollmentViewModel2) this.receiver).onRetry();
                    }

                    @Override
                    public Object invoke() {
                        invokeTarget();
                        return Unit.INSTANCE;
                    }
                }
                objRememberedValue2 = new RetryReference(enrollmentViewModel2);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue2);
            }
            final Function0 function02 = (Function0) objRememberedValue2;
            boolean zChanged3 = composerStartRestartGroup.changedInstance(enrollmentViewModel2);
            Object objRememberedValue3 = composerStartRestartGroup.rememberedValue();
            if (zChanged3 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                // Bound reference calling onNavigateUp; it becomes the screen's function03, the
                // first argument to ScreenSurface.
                final class NavigateUpReference extends FunctionReferenceImpl implements Function0 {
                    public NavigateUpReference(Object obj) {
                        super(0, obj, EnrollmentViewModel2.class, "onNavigateUp", "onNavigateUp()V", 0);
                    }

                    public final void invokeTarget() {
                        ((EnrollmentViewModel2) this.receiver).onNavigateUp();
                    }

                    @Override
                    public Object invoke() {
                        invokeTarget();
                        return Unit.INSTANCE;
                    }
                }
                objRememberedValue3 = new NavigateUpReference(enrollmentViewModel2);
                composerStartRestartGroup.updateRememberedValue(objRememberedValue3);
            }
            // modifier is passed as null with bit 512 set in the defaults mask, so the screen uses
            // Modifier.Companion; flags 0 make the screen compare every argument itself.
            ReviewConnectionDetailsScreen(companyName, licence, deviceName, z2, z3, lValueOf, function0, function02, (Function0) objRememberedValue3, null, composerStartRestartGroup, 0, 512);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        // Registers the restart lambda so a later recomposition reruns the route through
        // routeRecompose with the same view model and flags.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((given0, given1) -> {
                return routeRecompose(enrollmentViewModel2, i, (Composer) given0, (Integer) given1);
            });
        }
    }

    /**
     * Public pass-through that calls ReviewConnectionDetailsScreen with identical arguments and
     * flags.
     */
    public static final void callReviewConnectionDetailsScreen(String str, String str2, String str3, boolean z, boolean z2, Long l, Function0 function0, Function0 function02, Function0 function03, Modifier modifier, Composer composer, int i, int i2) {
        ReviewConnectionDetailsScreen(str, str2, str3, z, z2, l, function0, function02, function03, modifier, composer, i, i2);
    }
}
