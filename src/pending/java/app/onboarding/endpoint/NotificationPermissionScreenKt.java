/*
 * Builds the onboarding screen that asks for notification permission, using Jetpack Compose's
 * low-level composer calls. permissionRoute first sets up the permission launcher for the view
 * model. It then remembers three function references, to requestNotificationPermission, onSkip and
 * onNavigateUp, and passes them to permissionScreen. permissionScreen places the content inside
 * screenSurfaceWithLayout, with the third reference as that call's first argument.
 * permissionScreenContent lays out a title, a centered illustration and two buttons. Each
 * composable opens a restart group and, when the group closes, registers a lambda that calls the
 * matching Default method, so Compose can rerun that function alone with the saved arguments.
 */
package app.onboarding.endpoint;

import app.compose.screen.ScreenSurfaceKt;
import app.compose.ui.ButtonKt;
import theme.AppTheme;
import app.onboarding.strings.OnboardingStrings;
import app.permission5.InitPermissionLauncherKt;
import app.resources5.StringResIds;
import app.scan3.ScanStopViewModel;

import androidx.compose.ui.unit.Dp;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.compose.ComposeBridge;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class NotificationPermissionScreenKt {
    /**
     * Parameter i carries the caller's change flags: bit 0 forces a run, and the view model's
     * field sits under mask 6.
     */
    public static final void permissionRoute(ScanStopViewModel backgroundScanViewModel, androidx.compose.runtime.Composer composer, int i) {
        int i2;
        // Throws NullPointerException before any group is opened if the view model is null.
        backgroundScanViewModel.getClass();
        // This group key also appears in traceEventStart. It must stay the same on every pass so
        // the composer matches this group with its stored slots.
        androidx.compose.runtime.Composer composer2 = composer.startRestartGroup(2091276695);
        // When bits 6 are 0, the caller gave no change state, so the composer compares the view
        // model: 4 means changed, 2 means same.
        if ((i & 6) == 0) {
            i2 = (composer2.E(backgroundScanViewModel) ? 4 : 2) | i;
        } else {
            // When the caller already filled the view model's field, its flags are used as given
            // and no comparison is made.
            i2 = i;
        }
        // Runs the body unless the argument is unchanged (bits equal 2). Otherwise composer2.N()
        // skips to the end of the group.
        if (composer2.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            // Trace calls happen only while a trace is recording. The label string only names this
            // function for tracing tools and has no effect on layout.
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(2091276695, i2, -1, "com.quanorix.feature.onboarding.ui.endpoint.view.RequestNotificationPermissionRoute (RequestNotificationPermissionScreen.kt:46)");
            }
            // Passes only the view model's change bits (mask 14) on to the launcher.
            InitPermissionLauncherKt.permissionLauncherContent(backgroundScanViewModel, composer2, i2 & 14);
            boolean changedInstance = composer2.E(backgroundScanViewModel);
            // Slots are read in call order. The three remember blocks below must keep their order,
            // because each reads the slot that follows the previous one.
            Object rememberedValue = composer2.rememberedValue();
            // The callback is rebuilt only when the view model instance changed or the slot is
            // still empty. Otherwise the stored one is reused.
            if (changedInstance || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Wraps a bound reference to requestNotificationPermission. invoke returns
                // Unit.INSTANCE because Function0 has to return a value.
                final class RequestPermissionReference extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
                    RequestPermissionReference(Object obj) {
                        // Arity 0 and the signature ()V describe a method that takes no arguments
                        // and returns nothing. These values name the method for the reference's
                        // equals and reflection, not for the call itself.
                        super(0, obj, ScanStopViewModel.class, "requestNotificationPermission", "requestNotificationPermission()V", 0);
                    }

                    public final void invokeFunction() {
                        ((ScanStopViewModel) Y).requestNotificationPermission();
                    }

                    @Override
                    public Object invoke() {
                        invokeFunction();
                        return Unit.INSTANCE;
                    }
                }
                // Stored with composer2.u, so later passes read it back through C() in the same
                // slot order.
                rememberedValue = new RequestPermissionReference(backgroundScanViewModel);
                // Storing the same object for later passes keeps changedInstance in
                // permissionScreen reporting no change, which lets that screen skip.
                composer2.updateRememberedValue(rememberedValue);
            }
            // The slot holds a FunctionReferenceImpl, which is both a KFunction and a Function0,
            // so both casts succeed for the objects stored above.
            kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) ((kotlin.reflect.KFunction) rememberedValue);
            boolean changedInstance2 = composer2.E(backgroundScanViewModel);
            Object rememberedValue2 = composer2.rememberedValue();
            if (changedInstance2 || rememberedValue2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Same pattern as the first block, for onSkip. It reads and writes the next slot.
                final class SkipReference extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
                    SkipReference(Object obj) {
                        super(0, obj, ScanStopViewModel.class, "onSkip", "onSkip()V", 0);
                    }

                    public final void invokeFunction() {
                        ((ScanStopViewModel) Y).onSkip();
                    }

                    @Override
                    public Object invoke() {
                        invokeFunction();
                        return Unit.INSTANCE;
                    }
                }
                // Built only when the view model changed or the slot is still empty, as in the
                // first block.
                rememberedValue2 = new SkipReference(backgroundScanViewModel);
                composer2.updateRememberedValue(rememberedValue2);
            }
            kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) ((kotlin.reflect.KFunction) rememberedValue2);
            boolean changedInstance3 = composer2.E(backgroundScanViewModel);
            Object rememberedValue3 = composer2.rememberedValue();
            if (changedInstance3 || rememberedValue3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Same pattern for onNavigateUp. This reference becomes function03 in
                // permissionScreen.
                final class NavigateUpReference extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
                    NavigateUpReference(Object obj) {
                        super(0, obj, ScanStopViewModel.class, "onNavigateUp", "onNavigateUp()V", 0);
                    }

                    public final void invokeFunction() {
                        ((ScanStopViewModel) Y).onNavigateUp();
                    }

                    @Override
                    public Object invoke() {
                        invokeFunction();
                        return Unit.INSTANCE;
                    }
                }
                rememberedValue3 = new NavigateUpReference(backgroundScanViewModel);
                composer2.updateRememberedValue(rememberedValue3);
            }
            // Change flags 0 make the screen compare its own arguments. Default mask 8 leaves the
            // modifier to its default.
            permissionScreen(function0, function02, (kotlin.jvm.functions.Function0) ((kotlin.reflect.KFunction) rememberedValue3), null, composer2, 0, 8);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the nodes from the previous pass as they are, without running any of the calls
            // above.
            composer2.skipToGroupEnd();
        }
        // The restart callback runs the route again with the same view model and flags, plus bit
        // 1.
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        // endRestartGroup can return null, so the restart lambda is registered only when the
        // composer returns a scope.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, changedFlags) -> permissionRouteDefault(backgroundScanViewModel, i, (androidx.compose.runtime.Composer) nextComposer, (Integer) changedFlags));
        }
    }

    /**
     * function0 and function02 go to the two buttons. function03 goes to the surface, and modifier
     * to the outer column. Bit 8 of i2 asks for the default modifier.
     */
    public static final void permissionScreen(kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, Modifier modifier, androidx.compose.runtime.Composer composer, int i, int i2) {
        int i3 = i;
        function0.getClass();
        function02.getClass();
        function03.getClass();
        androidx.compose.runtime.Composer composer2 = composer.startRestartGroup(591329782);
        // Each argument has a 3-bit field: 6 for function0, 48 for function02, 384 for function03
        // and 3072 for modifier. Within a field, the higher bit means changed and the lower bit
        // means same.
        if ((i & 6) == 0) {
            // The other fields are OR-ed onto i3 and not onto i, so a field the caller already
            // filled keeps the caller's value.
            i3 = (composer2.changedInstance(function0) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            i3 |= composer2.changedInstance(function02) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= composer2.changedInstance(function03) ? 256 : 128;
        }
        // When it is nonzero, the modifier argument is ignored and replaced by Modifier.Companion
        // inside the executing branch.
        int i5 = i2 & 8;
        Modifier modifier2;
        if (i5 != 0) {
            // 3072 sets both bits of the modifier field, including the low bit the skip check
            // tests. A defaulted modifier therefore never forces the body to run. Worked case from
            // permissionRoute on a later pass: i is 0, all three references are unchanged, so i3
            // is 2|16|128|3072 = 3218. Then 3218 & 1171 is 1170, and the body is skipped.
            i3 |= 3072;
            modifier2 = modifier;
        } else if ((i & 3072) == 0) {
            modifier2 = modifier;
            i3 |= composer2.changed(modifier) ? 2048 : 1024;
        } else {
            modifier2 = modifier;
        }
        // 1171 covers the force bit and the low bit of all four fields. A value of 1170 means all
        // four are unchanged, so the body is skipped.
        if (composer2.shouldExecute((i3 & 1171) != 1170, i3 & 1)) {
            if (i5 != 0) {
                // Modifier.Companion is the empty modifier, so a defaulted call adds nothing to
                // the outer column.
                modifier2 = Modifier.Companion;
            }
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(591329782, i3, -1, "com.quanorix.feature.onboarding.ui.endpoint.view.RequestNotificationPermissionScreen (RequestNotificationPermissionScreen.kt:61)");
            }
            // Copied into a local that is never reassigned so the content lambda can capture it,
            // because modifier2 is reassigned above.
            Modifier contentModifier = modifier2;
            // The shift moves function03's field down to slot 0 for the first parameter.
            ScreenSurfaceKt.screenSurfaceWithLayout(function03, null, NotificationPermissionSingletons.INSTANCE.getNotificationRationaleLambda(), null,
                    null, false, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(137204935, true,
                            (Function2) (nextComposer, changedFlags) -> permissionScreenContent(contentModifier, function0, function02, (androidx.compose.runtime.Composer) nextComposer, (Integer) changedFlags),
                            composer2, 54), composer2,
                    ((i3 >> 6) & 14) | 12583296, 122);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        // Closed whether the body ran or was skipped, so each startRestartGroup has a matching
        // end.
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // A separate local for capture, as with contentModifier. It holds Modifier.Companion
            // only if the body ran with the default.
            Modifier scopeModifier = modifier2;
            // The restart passes the original flags and i2, so a defaulted modifier is defaulted
            // again.
            endRestartGroup.updateScope((nextComposer, changedFlags) -> permissionScreenDefault(function0, function02, function03, scopeModifier, i, i2, (androidx.compose.runtime.Composer) nextComposer, (Integer) changedFlags));
        }
    }

    /**
     * Body of the content lambda that permissionScreen remembers with key 137204935. It uses only
     * the force bit and one field of i, so it skips when the flags report no change.
     */
    public static Unit permissionScreenContent(Modifier modifier, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, androidx.compose.runtime.Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(137204935, i, -1, "com.quanorix.feature.onboarding.ui.endpoint.view.RequestNotificationPermissionScreen.<anonymous> (RequestNotificationPermissionScreen.kt:66)");
            }
            // The outer column and the two inner columns all use top arrangement and start
            // alignment.
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical verticalArrangement = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            // The tree is an outer column holding a title column, a weighted box and a buttons
            // column. Each node is opened with I() and closed with w().
            MeasurePolicy outerPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), composer, 0);
            // Taken at the current position, so each node below gets its own key hash from where
            // it is opened.
            int outerKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            androidx.compose.runtime.CompositionLocalMap outerLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier outerModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 outerConstructor = nodeCompanion.getConstructor();
            // With no applier there is no tree to add nodes to, so invalidApplier stops with an
            // error before a node is opened.
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            // Each startReusableNode is paired with one endNode below. Four open and four close,
            // in nested order.
            composer.startReusableNode();
            // When inserting, a new node is built from the constructor. Otherwise the existing
            // node is reused through t().
            if (composer.getInserting()) {
                composer.createNode(outerConstructor);
            } else {
                composer.useNode();
            }
            // An alias so that all five setters below act on the node that was just opened or
            // reused.
            androidx.compose.runtime.Composer outerUpdater = composer;
            // Updates the node's policy, locals, key hash and modifier after it is created or
            // reused.
            ComposeBridge.set(outerUpdater, outerPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridge.set(outerUpdater, outerLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeBridge.init(outerUpdater, outerKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeBridge.reconcile(outerUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(outerUpdater, outerModifier, nodeCompanion.getSetModifier());
            // Needed for weight below, which only works on a child of a column.
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            // The title column gets the plain Modifier.Companion, so it is only as tall as its
            // text.
            MeasurePolicy contentPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
            int contentKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            androidx.compose.runtime.CompositionLocalMap contentLocalMap = composer.getCurrentCompositionLocalMap();
            // The modifier is materialized here, while this column's position is current, before
            // the node is opened.
            Modifier contentModifier = ComposedModifierKt.materializeModifier(composer, companion);
            kotlin.jvm.functions.Function0 contentConstructor = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(contentConstructor);
            } else {
                composer.useNode();
            }
            androidx.compose.runtime.Composer contentUpdater = composer;
            ComposeBridge.set(contentUpdater, contentPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridge.set(contentUpdater, contentLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeBridge.init(contentUpdater, contentKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeBridge.reconcile(contentUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(contentUpdater, contentModifier, nodeCompanion.getSetModifier());
            // The title text comes from OnboardingStrings.screenTitle and uses the theme's title
            // typography. The nulls and zeros leave the other text settings at their defaults.
            ComposeBridge.Text(StringResources_androidKt.stringResource(OnboardingStrings.screenTitle, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    AppTheme.INSTANCE.getTypography(composer, AppTheme.$stable).getTitle(), composer, 0, 0, 131070);
            // Closes the title column. Skipping or reordering any w() call would shift every later
            // node's nesting.
            composer.endNode();
            // Centers the illustration inside the weighted box.
            Alignment centerAlignment = alignment.getCenter();
            // Weight 1.0 gives the image box the height left after the title and buttons columns,
            // which keeps the buttons at the bottom.
            Modifier weightedModifier = columnScope.weight(companion, 1.0F, true);
            // false means the box does not pass its minimum size on to its child.
            MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(centerAlignment, false);
            int boxKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            androidx.compose.runtime.CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, weightedModifier);
            kotlin.jvm.functions.Function0 boxConstructor = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxConstructor);
            } else {
                composer.useNode();
            }
            androidx.compose.runtime.Composer boxUpdater = composer;
            ComposeBridge.set(boxUpdater, boxPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridge.set(boxUpdater, boxLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeBridge.init(boxUpdater, boxKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeBridge.reconcile(boxUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(boxUpdater, boxModifier, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The illustration fills the box's width, and 256 is passed to ComposeBridge.size for
            // its size.
            ComposeBridge.Icon(k3.e_2.a(i3.b_2.a_2.a), null, ComposeBridge.size(SizeKt.fillMaxWidth(companion, 1.0F), 256.0F), 0L, composer, 432, 8);
            // Closes the box, so the buttons column that follows is a sibling of it inside the
            // outer column.
            composer.endNode();
            // Opened after the weighted box, so it is laid out below the space that the box takes.
            MeasurePolicy buttonsPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
            int buttonsKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            androidx.compose.runtime.CompositionLocalMap buttonsLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier buttonsModifier = ComposedModifierKt.materializeModifier(composer, companion);
            kotlin.jvm.functions.Function0 buttonsConstructor = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(buttonsConstructor);
            } else {
                composer.useNode();
            }
            androidx.compose.runtime.Composer buttonsUpdater = composer;
            ComposeBridge.set(buttonsUpdater, buttonsPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridge.set(buttonsUpdater, buttonsLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeBridge.init(buttonsUpdater, buttonsKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeBridge.reconcile(buttonsUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(buttonsUpdater, buttonsModifier, nodeCompanion.getSetModifier());
            // In permissionRoute, function0 requests the permission and function02 skips.
            ButtonKt.PrimaryButton(StringResources_androidKt.stringResource(StringResIds.primaryButtonLabel, composer, 0), function0, null, false, false, null, composer, 0, 60);
            // The second button calls function02 and fills the width. Its content comes from
            // getIllustrationLambda and not from a string resource here.
            androidx.compose.material3.ButtonKt.Button(function02, SizeKt.fillMaxWidth(companion, 1.0F), false, null, null, null, null, null, null, NotificationPermissionSingletons.INSTANCE.getIllustrationLambda(), composer, 805306416, 508);
            // Closes the buttons column.
            composer.endNode();
            // The second w() closes the outer column opened first.
            composer.endNode();
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Returns Unit because the method serves as the body of a Function2 lambda.
        return Unit.INSTANCE;
    }

    /**
     * Restart entry: i | 1 passes through t3_2.a. The i2 argument is not used.
     */
    public static Unit permissionRouteDefault(ScanStopViewModel backgroundScanViewModel, int i, androidx.compose.runtime.Composer composer, int i2) {
        // Bit 0 is the force bit that permissionRoute reads as i2 & 1. A restart after
        // invalidation therefore runs the body even when the view model compares as unchanged.
        NotificationPermissionScreenKt.permissionRoute(backgroundScanViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    public static Unit permissionScreenDefault(kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, Modifier modifier, int i, int i2, androidx.compose.runtime.Composer composer, int i3) {
        // Sets the force bit the same way. It passes the original i2, so the bit 8 default of the
        // first call still applies.
        NotificationPermissionScreenKt.permissionScreen(function0, function02, function03, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }
}
