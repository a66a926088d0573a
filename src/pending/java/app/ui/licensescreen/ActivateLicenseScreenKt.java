/*
 * Builds the license activation screen from expanded Compose functions. ActivateLicenseRoute reads
 * the view model's activation state and remembers four method references to it.
 * ActivateLicenseScreen derives the selection and progress flags and hands a content lambda to
 * ScreenSurface. That content shows LicenseList or an empty-state text, then the activate button
 * and, on a generic failure, an error view. Each row of LicenseList picks CompanyCard, SiteCard or
 * LicenseCard, and each of those wraps its body in SelectableLicenseCard. Every restartable
 * function packs per-parameter change bits into an int, skips when they read unchanged, and
 * registers a recompose* helper that re-enters it.
 */
package app.ui.licensescreen;

import activation.LicenseViewModel;

import button.ButtonsKt;

import errorview.ErrorViewKt;

import androidx.compose.ui.layout.MeasurePolicy;

import app.collections.persistent.c_2;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

import androidx.compose.material3.CardKt;
import androidx.compose.material3.TextKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.ColumnScope;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposerKt;
import app.compose.ComposeBridge;

import resources.StringIds;

import app.compose.screen.ScreenSurfaceKt;

import theme.AppTheme;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Composables for the license activation screen: a list of company, site and license cards, an
 * activate button and an error view. Each recompose* helper re-enters its composable with bit 0 of
 * changed set.
 */
public abstract class ActivateLicenseScreenKt {
    /**
     * Called from the remembered list-content lambda in LicenseList, with the lazy list's scope as
     * the last argument. It only reorders the arguments for LicenseListContent, whose result,
     * always Unit.INSTANCE, it returns.
     */
    public static Unit licenseListLambda(c_2 licenses, LicenseViewModel.ActivableLicenseItem selectedLicense,
            boolean selectable, Function1 onLicenseSelected, r2.k0_2 listScope) {
        return LicenseListContent(licenses, selectedLicense, selectable, onLicenseSelected, listScope);
    }

    /**
     * Restart entry for LicenseList. changed | 1 sets bit 0, which the skip test passes to
     * composer.q, so the re-entered call cannot be skipped.
     */
    public static Unit recomposeLicenseList(c_2 licenses, Function1 onLicenseSelected,
            LicenseViewModel.ActivableLicenseItem selectedLicense, boolean selectable, Modifier modifier, int changed,
            int defaults, androidx.compose.runtime.Composer composer, int force) {
        // force is not read. The modifier here is the one LicenseList captured after its last run,
        // and defaults goes back unchanged, so a defaulted modifier is replaced with
        // Modifier.Companion again if the rerun executes its body.
        LicenseList(licenses, onLicenseSelected, selectedLicense, selectable, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Card body: title, small spacer, then a row of id, flexible spacer and seats as "used/total".
     * For example, 3 used of 10 shows "3/10". Used comes before total here, the reverse of
     * LicenseCard's parameter order.
     */
    public static Unit licenseCardContent(String title, String licenseId, int usedSeats, int totalSeats,
            androidx.compose.runtime.Composer composer, int changed) {
        // The body runs unless bit 0 is clear and bit 1 marks the input unchanged. Otherwise
        // composer.N() keeps the earlier output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Tracing runs only while a trace is in progress; this key equals the key LicenseCard
            // gives this lambda in rememberComposableLambda, so the event is tied to the same
            // group.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1170210701, changed, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.LicenseCard.<anonymous> (ActivateEsetHubLicenseScreen.kt:186)");
            }
            // The theme object and its $stable flags are read once and reused for every typography
            // and spacing lookup in this body.
            AppTheme theme = AppTheme.INSTANCE;
            int stable = AppTheme.$stable;
            // The title uses the theme's headline typography; every other text argument is passed
            // as null, zero or false.
            ComposeBridge.Text(title, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    theme.getTypography(composer, stable).getHeadline(), composer, 0, 0, 131070);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // A small-spacing spacer separates the title from the id and seat row below it.
            SpacerKt.Spacer(ComposeBridge.height(modifierCompanion, theme.getSpacing(composer, stable).getSmall()), composer, 0);
            // Row: license id, flexible spacer, seat usage
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), androidx.compose.ui.Alignment.Companion.getTop(), composer, 0);
            // The composite key hash is a long, and Long.hashCode folds it to the int that the
            // node's key-hash setter receives.
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            // The composition locals in effect at this point are captured so the row node can be
            // given them below.
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            // The row gets only Modifier.Companion, so it has no size or padding of its own;
            // materializeModifier still runs before the modifier is set on the node.
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            // The node constructor from ComposeUiNode.Companion is only called when the composer
            // is inserting; otherwise the existing node is reused.
            kotlin.jvm.functions.Function0 nodeFactory = nodeCompanion.getConstructor();
            // Only reached when the composer reports no applier.
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            // composer.I() opens the row node and composer.w() closes it. While inserting, the
            // node comes from the factory; otherwise the existing one is reused. The updater
            // writes the measure policy, locals, key hash and modifier into it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // updater is the same composer. The five writes below run before the row's children
            // are emitted, so the node is set up when the id, spacer and seat text join it.
            androidx.compose.runtime.Composer updater = composer;
            ComposeBridge.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridge.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeBridge.init(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeBridge.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(updater, materialized, nodeCompanion.getSetModifier());
            // rowScope is needed only for the weight modifier on the spacer between the id and the
            // seats.
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The license id uses body typography, like the seat count that closes the row.
            ComposeBridge.Text(licenseId, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    theme.getTypography(composer, stable).getBody(), composer, 0, 0, 131070);
            // Weight 1.0F takes the width left between id and seats, so the seat count sits at the
            // row end.
            SpacerKt.Spacer(rowScope.weight(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 1.0F, true), composer, 0);
            // The seat text is plain string concatenation, so zero or negative values print as
            // given; for example, 0 used of 0 seats shows 0/0.
            ComposeBridge.Text(usedSeats + "/" + totalSeats, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, theme.getTypography(composer, stable).getBody(), composer, 0, 0, 131070);
            // endNode closes the row node opened by startReusableNode above and must pair with it
            // before the trace event ends.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, skipToGroupEnd keeps the title, spacer and row written by the last
            // run.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for CompanyCard. force is not read; the modifier is the one CompanyCard
     * captured at its last run, and defaults goes back unchanged, so a defaulted modifier is
     * handled the same way on the rerun.
     */
    public static Unit recomposeCompanyCard(String name, kotlin.jvm.functions.Function0 onClick, boolean selected, Modifier modifier,
            int changed, int defaults, androidx.compose.runtime.Composer composer, int force) {
        CompanyCard(name, onClick, selected, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Screen body: a column holding either the list or an empty-state text (each weighted 1.0F to
     * fill height), then a spacer and the activate button. The error view follows after the column
     * is closed.
     */
    public static Unit activateLicenseScreenContent(LicenseViewModel.ActivationState state, kotlin.jvm.functions.Function0 onRetry,
            Function1 onLicenseSelected, boolean inProgress, kotlin.jvm.functions.Function0 onActivate, boolean hasSelection, androidx.compose.runtime.Composer composer,
            int changed) {
        // Runs when bit 0 is set or this lambda's change group is not 2. The captured state,
        // callbacks and flags come from the lambda ActivateLicenseScreen registers under key
        // 726548221, the same key traced here.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(726548221, changed, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.ActivateEsetHubLicenseScreen.<anonymous> (ActivateEsetHubLicenseScreen.kt:83)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The column fills all available size, which gives the weighted list or empty text a
            // bounded height to divide.
            Modifier fillMax = SizeKt.fillMaxSize(modifierCompanion, 1.0F);
            // Children stack from the top and align to the start edge.
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillMax);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 nodeFactory = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            // This is the same node sequence as in licenseCardContent: create when inserting,
            // reuse otherwise, then write the policy, locals, key hash and modifier. The endNode
            // after the button closes the node.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            androidx.compose.runtime.Composer updater = composer;
            ComposeBridge.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridge.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeBridge.init(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeBridge.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(updater, materialized, nodeCompanion.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            // Each branch has its own group key, so state from the list is not reused by the empty
            // text.
            if (!state.getLicenses().isEmpty()) {
                // changed 0 and defaults 0 in the LicenseList call make it compare every input
                // itself and use the weight modifier given here rather than a default.
                composer.startReplaceGroup(-2068148421);
                // Items become unselectable while an operation is in progress.
                LicenseList(fu0.a_2.h(state.getLicenses()), onLicenseSelected, state.getSelectedLicense(), !inProgress,
                        columnScope.weight(modifierCompanion, 1.0F, true), composer, 0, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2067788263);
                // The empty-state message comes from the noLicenses string resource and is looked
                // up on each run of this branch.
                String emptyText = StringResources_androidKt.stringResource(StringIds.noLicenses, composer, 0);
                int textAlign = androidx.compose.ui.text.style.TextAlign.Companion.a();
                // The text gets full width plus weight 1.0F with fill true, so it takes the height
                // the list would have taken, and the spacer and button stay at the bottom.
                ComposeBridge.Text(emptyText,
                        columnScope.weight(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 1.0F, true), 0L,
                        null, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.TextAlign.h(textAlign), 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 261116);
                composer.endReplaceGroup();
            }
            // A large-spacing spacer separates the list area from the activate button.
            SpacerKt.Spacer(ComposeBridge.height(modifierCompanion,
                    AppTheme.INSTANCE.getSpacing(composer, AppTheme.$stable).getLarge()), composer, 0);
            // The button receives hasSelection and inProgress, so it reflects whether a license is
            // picked and whether activation is running.
            ButtonsKt.PrimaryButton(StringResources_androidKt.stringResource(StringIds.activateButton, composer, 0), onActivate, null, hasSelection,
                    inProgress, null, composer, 0, 36);
            // endNode closes the fillMaxSize column, so ErrorView is emitted after the column in
            // ScreenSurface's content rather than as one of the column's children.
            composer.endNode();
            // Only a failure whose error is GenericError shows the error view with retry. Other
            // failures and states add nothing here.
            if (state.getOperationState() instanceof LicenseViewModel.OperationState.FailedOperation
                    && ((LicenseViewModel.OperationState.FailedOperation) state.getOperationState())
                            .getError() instanceof LicenseViewModel.ActivationError.GenericError) {
                // ErrorView gets GenericError's message and onRetry, which ActivateLicenseRoute
                // binds to the view model's activationRetry.
                composer.startReplaceGroup(-2035730545);
                ErrorViewKt.ErrorView(
                        ((LicenseViewModel.ActivationError.GenericError) ((LicenseViewModel.OperationState.FailedOperation) state
                                .getOperationState()).getError()).getMessage(),
                        onRetry, null, composer, 0, 4);
                composer.endReplaceGroup();
            } else {
                // An empty group keeps the group structure the same whether or not the error view
                // is shown.
                composer.startReplaceGroup(-2035617147);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped run keeps the previous column and error view.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SiteCard. Like recomposeCompanyCard, it ignores force and passes back the
     * last resolved modifier and the original defaults.
     */
    public static Unit recomposeSiteCard(String name, kotlin.jvm.functions.Function0 onClick, boolean selected, Modifier modifier, int changed,
            int defaults, androidx.compose.runtime.Composer composer, int force) {
        SiteCard(name, onClick, selected, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for ActivateLicenseScreen. There is no defaults argument because none of the
     * screen's five parameters has a default; the values are those captured when the screen last
     * ran.
     */
    public static Unit recomposeActivateLicenseScreen(LicenseViewModel.ActivationState state, kotlin.jvm.functions.Function0 onActivate,
            Function1 onLicenseSelected, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onNavigateUp, int changed, androidx.compose.runtime.Composer composer, int force) {
        ActivateLicenseScreen(state, onActivate, onLicenseSelected, onRetry, onNavigateUp, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for SelectableLicenseCard. The content lambda is passed back as captured,
     * together with the resolved modifier and the original defaults.
     */
    public static Unit recomposeSelectableLicenseCard(boolean selected, kotlin.jvm.functions.Function0 onClick, Modifier modifier,
            kotlin.jvm.functions.Function2 content, int changed, int defaults, androidx.compose.runtime.Composer composer, int force) {
        SelectableLicenseCard(selected, onClick, modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Wraps card content in a column padded by the theme paddings. The mask 0x11 vs 16 tests bit 0
     * and the second input slot only.
     */
    public static Unit selectableLicenseCardContent(kotlin.jvm.functions.Function2 content, ColumnScope cardScope, androidx.compose.runtime.Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1724369340, changed, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.SelectableLicenseCard.<anonymous> (ActivateEsetHubLicenseScreen.kt:246)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            AppTheme theme = AppTheme.INSTANCE;
            int stable = AppTheme.$stable;
            // Medium spacing is passed for both padding values, so the card body sits inset from
            // the card edge.
            Modifier padded = ComposeBridge.padding(modifierCompanion, theme.getSpacing(composer, stable).getMedium(), theme.getSpacing(composer, stable).getMedium());
            // Children stack from the top and align to the start, like the screen's main column.
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 nodeFactory = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            // Same create-or-reuse node sequence as the other bodies; the endNode after
            // content.invoke closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            androidx.compose.runtime.Composer updater = composer;
            ComposeBridge.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridge.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeBridge.init(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeBridge.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(updater, materialized, nodeCompanion.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            // content is the body lambda from CompanyCard, SiteCard or LicenseCard. It is called
            // with changed 0, so it makes its own skip decision.
            content.invoke(composer, 0);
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
     * Restart entry for LicenseCard. force is not read; the modifier and defaults return as
     * LicenseCard stored them, and the seats keep LicenseCard's order, total before used.
     */
    public static Unit recomposeLicenseCard(String title, String licenseId, int totalSeats, int usedSeats,
            kotlin.jvm.functions.Function0 onClick, boolean selected, Modifier modifier, int changed, int defaults, androidx.compose.runtime.Composer composer, int force) {
        LicenseCard(title, licenseId, totalSeats, usedSeats, onClick, selected, modifier, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Company card: name as headline, spacer, fixed company label.
     */
    public static Unit companyCardContent(String name, androidx.compose.runtime.Composer composer, int changed) {
        // Runs unless bit 0 is clear and the lambda's group reads unchanged. The name captured by
        // CompanyCard's remembered lambda is the only input.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1741665920, changed, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.CompanyCard.<anonymous> (ActivateEsetHubLicenseScreen.kt:209)");
            }
            AppTheme theme = AppTheme.INSTANCE;
            int stable = AppTheme.$stable;
            // The company name is the headline; a small spacer follows it.
            ComposeBridge.Text(name, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    theme.getTypography(composer, stable).getHeadline(), composer, 0, 0, 131070);
            SpacerKt.Spacer(ComposeBridge.height(Modifier.Companion, theme.getSpacing(composer, stable).getSmall()), composer, 0);
            // The second line is the companyLabel string resource in body typography, the same for
            // every company row; only the headline varies.
            ComposeBridge.Text(StringResources_androidKt.stringResource(StringIds.companyLabel, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, theme.getTypography(composer, stable).getBody(), composer, 0, 0,
                    131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Site card: name as headline, spacer, fixed site label.
     */
    public static Unit siteCardContent(String name, androidx.compose.runtime.Composer composer, int changed) {
        // Same skip rule and layout as companyCardContent; only the resource for the second line
        // differs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1273422124, changed, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.SiteCard.<anonymous> (ActivateEsetHubLicenseScreen.kt:223)");
            }
            AppTheme theme = AppTheme.INSTANCE;
            int stable = AppTheme.$stable;
            ComposeBridge.Text(name, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    theme.getTypography(composer, stable).getHeadline(), composer, 0, 0, 131070);
            SpacerKt.Spacer(ComposeBridge.height(Modifier.Companion, theme.getSpacing(composer, stable).getSmall()), composer, 0);
            // The siteLabel resource gives the fixed second line under the site name.
            ComposeBridge.Text(StringResources_androidKt.stringResource(StringIds.siteLabel, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, theme.getTypography(composer, stable).getBody(), composer, 0, 0,
                    131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for ActivateLicenseRoute; only the view model and the caller's changed flags
     * are carried over, and force is not read.
     */
    public static Unit recomposeActivateLicenseRoute(LicenseViewModel viewModel, int changed, androidx.compose.runtime.Composer composer,
            int force) {
        ActivateLicenseRoute(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Entry point bound to the view model. It reads the activation state and passes four
     * remembered view-model method references to ActivateLicenseScreen.
     */
    public static final void ActivateLicenseRoute(LicenseViewModel viewModel, androidx.compose.runtime.Composer parentComposer, int changed) {
        // startRestartGroup opens this function's restart group. Both the run and the skip path
        // reach endRestartGroup below, where the restart lambda is registered.
        androidx.compose.runtime.Composer composer = parentComposer.startRestartGroup(-988373519);
        int dirty;
        // When the caller left the view model's bits at 0, they are filled by comparison: 4 means
        // changed, 2 means unchanged.
        if ((changed & 6) == 0) {
            dirty = (composer.E(viewModel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Runs when bit 0 is set or the view model's group is not 2. For example, changed 0 with
        // an unchanged view model gives dirty 2, so the first argument to shouldExecute is false.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-988373519, dirty, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.ActivateEsetHubLicenseRoute (ActivateEsetHubLicenseScreen.kt:56)");
            }
            // getState casts the State's current value to ActivationState. Reading it during this
            // body subscribes the restart group, so a new state value leads to this body running
            // again.
            LicenseViewModel.ActivationState state = getState(
                    k8.a_2.c(viewModel.getActivationState(), null, null, null, composer, 0, 7));
            // Function references to the view model are remembered until the view model changes
            boolean activateChanged = composer.E(viewModel);
            // The four remembered references each take the next slot in turn, so activate, select,
            // retry and navigate-up must be read in this same order on every run.
            Object activate = composer.rememberedValue();
            // A reference is rebuilt only when the view model changed or the slot is still empty,
            // so callbacks keep their identity across recompositions.
            if (activateChanged || activate == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Local reference class with arity 0, whose name and signature strings identify
                // activate on LicenseViewModel; the view model passed in is the bound receiver.
                final class ActivateReference extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
                    public ActivateReference(Object receiver) {
                        super(0, receiver, LicenseViewModel.class, "activate", "activate()V", 0);
                    }

                    /**
                     * Casts the bound receiver back to LicenseViewModel and calls activate on it.
                     */
                    public final void runActivate() {
                        ((LicenseViewModel) Y).activate();
                    }

                    /**
                     * Function0 needs an Object result, so invoke makes the call and returns
                     * Unit.INSTANCE.
                     */
                    @Override
                    public Object invoke() {
                        runActivate();
                        return Unit.INSTANCE;
                    }
                }
                // The new reference is stored in the slot read above and replaces any earlier one.
                activate = new ActivateReference(viewModel);
                composer.updateRememberedValue(activate);
            }
            // The slot read here holds only an ActivateReference, so this cast matches what was
            // stored.
            kotlin.jvm.functions.Function0 onActivate = (kotlin.jvm.functions.Function0) activate;
            // Second slot, with the same rebuild rule as the activate reference, for
            // onLicenseSelected.
            boolean selectChanged = composer.E(viewModel);
            Object select = composer.rememberedValue();
            if (selectChanged || select == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Arity 1: the reference takes one argument, the picked list item.
                final class SelectLicenseReference extends FunctionReferenceImpl implements Function1 {
                    public SelectLicenseReference(Object receiver) {
                        super(1, receiver, LicenseViewModel.class, "onLicenseSelected",
                                "onLicenseSelected(Lcom/quanorix/feature/pelnero/ui/endpoint/viewmodel/ActivateEsetHubLicenseViewModel$ActivableLicenseItem;)V",
                                0);
                    }

                    public final void selectLicense(LicenseViewModel.ActivableLicenseItem item) {
                        ((LicenseViewModel) Y).onLicenseSelected(item);
                    }

                    @Override
                    public Object invoke(Object item) {
                        // The argument is cast to ActivableLicenseItem, so any other type raises
                        // ClassCastException before the view model is reached.
                        selectLicense((LicenseViewModel.ActivableLicenseItem) item);
                        return Unit.INSTANCE;
                    }
                }
                select = new SelectLicenseReference(viewModel);
                composer.updateRememberedValue(select);
            }
            Function1 onLicenseSelected = (Function1) select;
            // Third slot, bound to activationRetry; the retry action of ErrorView ends up here.
            boolean retryChanged = composer.E(viewModel);
            Object retry = composer.rememberedValue();
            if (retryChanged || retry == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                final class RetryReference extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
                    public RetryReference(Object receiver) {
                        super(0, receiver, LicenseViewModel.class, "activationRetry", "activationRetry()V", 0);
                    }

                    public final void runRetry() {
                        ((LicenseViewModel) Y).activationRetry();
                    }

                    @Override
                    public Object invoke() {
                        runRetry();
                        return Unit.INSTANCE;
                    }
                }
                retry = new RetryReference(viewModel);
                composer.updateRememberedValue(retry);
            }
            kotlin.jvm.functions.Function0 onRetry = (kotlin.jvm.functions.Function0) retry;
            // Fourth slot, bound to onNavigateUp; ActivateLicenseScreen passes it as the first
            // argument of ScreenSurface.
            boolean navigateUpChanged = composer.E(viewModel);
            Object navigateUp = composer.rememberedValue();
            if (navigateUpChanged || navigateUp == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                final class NavigateUpReference extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
                    public NavigateUpReference(Object receiver) {
                        super(0, receiver, LicenseViewModel.class, "onNavigateUp", "onNavigateUp()V", 0);
                    }

                    public final void runNavigateUp() {
                        ((LicenseViewModel) Y).onNavigateUp();
                    }

                    @Override
                    public Object invoke() {
                        runNavigateUp();
                        return Unit.INSTANCE;
                    }
                }
                navigateUp = new NavigateUpReference(viewModel);
                composer.updateRememberedValue(navigateUp);
            }
            // changed 0 makes ActivateLicenseScreen compare all five arguments itself. While the
            // view model stays the same, the remembered references are the same instances, so they
            // read unchanged.
            ActivateLicenseScreen(state, onActivate, onLicenseSelected, onRetry, (kotlin.jvm.functions.Function0) navigateUp, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // The restart lambda captures the caller's changed, not dirty, so comparisons are redone
        // on restart.
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // The restart lambda re-enters through recomposeActivateLicenseRoute with the same
            // view model.
            updateScope.updateScope((scopeComposer, force) -> recomposeActivateLicenseRoute(viewModel, changed,
                    (androidx.compose.runtime.Composer) scopeComposer, (Integer) force));
        }
    }

    /**
     * A value of another type throws ClassCastException, and a null value is returned as null.
     */
    public static final LicenseViewModel.ActivationState getState(State state) {
        return (LicenseViewModel.ActivationState) state.getValue();
    }

    /**
     * Stateless screen. Each of the five inputs has a 3-bit group in changed, at masks 6, 0x30,
     * 0x180, 0xc00 and 0x6000. A 0 group is filled by comparison.
     */
    public static final void ActivateLicenseScreen(LicenseViewModel.ActivationState state, kotlin.jvm.functions.Function0 onActivate,
            Function1 onLicenseSelected, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onNavigateUp, androidx.compose.runtime.Composer parentComposer, int changed) {
        // dirty starts as the caller's flags. Each group the caller left at zero is filled by its
        // own comparison, and a nonzero group is kept as given.
        int dirty = changed;
        androidx.compose.runtime.Composer composer = parentComposer.startRestartGroup(-407145300);
        if ((changed & 6) == 0) {
            // For example, changed 0 with an unchanged state sets 2 in the state group, and a
            // changed state sets 4.
            dirty = (composer.E(state) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // Lambdas go through changedInstance, which compares by identity, so a new but
            // equivalent instance counts as changed; 32 means changed and 16 unchanged.
            dirty |= composer.changedInstance(onActivate) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onLicenseSelected) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onRetry) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onNavigateUp) ? 16384 : 8192;
        }
        // Skips only when all five groups read unchanged and bit 0 is clear: 9362 = 0x2492 =
        // 2+16+128+1024+8192.
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-407145300, dirty, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.ActivateEsetHubLicenseScreen (ActivateEsetHubLicenseScreen.kt:75)");
            }
            // Both values are derived again on every run, so they track state without extra
            // remembered slots.
            boolean hasSelection = state.getSelectedLicense() != null;
            // areEqual also accepts null, which gives false; only the InProgressOperation
            // singleton makes inProgress true.
            boolean inProgress = kotlin.jvm.internal.Intrinsics.areEqual(state.getOperationState(),
                    LicenseViewModel.OperationState.InProgressOperation.INSTANCE);
            // dirty >> 12 & 0xe moves onNavigateUp's group (bits 13-15) into ScreenSurface's first
            // slot. For example, 0x4000 >> 12 = 4.
            ScreenSurfaceKt.ScreenSurface(onNavigateUp, null, LicenseScreenComposables.INSTANCE.getLicenseTextLambda(),
                    null, null, false, null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(726548221, true,
                    (kotlin.jvm.functions.Function2) (contentComposer, contentChanged) -> activateLicenseScreenContent(state, onRetry,
                            onLicenseSelected, inProgress, onActivate, hasSelection, (androidx.compose.runtime.Composer) contentComposer,
                            (Integer) contentChanged),
                    composer, 54), composer, dirty >> 12 & 0xe | 0xc00180, 122);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // When endRestartGroup returns null, no restart lambda is registered.
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // All five inputs and the caller's flags are captured exactly as they were passed in.
            updateScope.updateScope((scopeComposer, force) -> recomposeActivateLicenseScreen(state, onActivate,
                    onLicenseSelected, onRetry, onNavigateUp, changed, (androidx.compose.runtime.Composer) scopeComposer, (Integer) force));
        }
    }

    /**
     * Company row card. Bit 3 of defaults means no modifier was passed, and the empty modifier
     * m_2.a_5 is used instead.
     */
    public static final void CompanyCard(String name, kotlin.jvm.functions.Function0 onClick, boolean selected, Modifier modifier,
            androidx.compose.runtime.Composer parentComposer, int changed, int defaults) {
        // Group key for CompanyCard's restart group; SiteCard and LicenseCard each use a key of
        // their own.
        androidx.compose.runtime.Composer composer = parentComposer.startRestartGroup(782495891);
        int dirty;
        if ((changed & 6) == 0) {
            // name is compared with changed; 4 marks it changed and 2 unchanged, in bits 1-3.
            dirty = (composer.changed(name) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // selected sits in the third group, bits 7-9; 256 means changed and 128 unchanged.
            dirty |= composer.changed(selected) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        if (modifierDefault != 0) {
            // A defaulted modifier gets group value 0b11 (0xc00), so it is never compared.
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        }
        Modifier actualModifier;
        // Skips when name, onClick, selected and modifier all read unchanged and bit 0 is clear:
        // 1170 = 0x492 = 2+16+128+1024.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // For example, with only selected changed, its group holds 0x100, and 0x100 >> 6 & 0xe
            // = 4, so SelectableLicenseCard sees selected as changed without comparing again. A
            // defaulted modifier's 0xc00 becomes 0x180 after >> 3 & 0x380, which marks
            // SelectableLicenseCard's modifier group static.
            actualModifier = modifierDefault != 0 ? Modifier.Companion : modifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(782495891, dirty, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.CompanyCard (ActivateEsetHubLicenseScreen.kt:207)");
            }
            // Remaps groups for SelectableLicenseCard. selected moves from bits 7-9 to slot 0 (>>
            // 6), onClick stays in bits 4-6, modifier moves from bits 10-12 to bits 7-9 (>> 3),
            // and 0xc00 marks the content lambda static.
            SelectableLicenseCard(selected, onClick, actualModifier,
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1741665920, true,
                    (kotlin.jvm.functions.Function2) (contentComposer, contentChanged) -> companyCardContent(name,
                            (androidx.compose.runtime.Composer) contentComposer, (Integer) contentChanged),
                    composer, 54), composer, dirty >> 6 & 0xe | 0xc00 | dirty & 0x70 | dirty >> 3 & 0x380, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
            // When skipped, the caller's modifier is what the restart lambda keeps.
            actualModifier = modifier;
        }
        // The restart lambda receives actualModifier: Modifier.Companion after a run with a
        // defaulted modifier, or the caller's value after a skip. The original defaults go with
        // it.
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            Modifier finalModifier = actualModifier;
            updateScope.updateScope((scopeComposer, force) -> recomposeCompanyCard(name, onClick, selected, finalModifier,
                    changed, defaults, (androidx.compose.runtime.Composer) scopeComposer, (Integer) force));
        }
    }

    /**
     * License card with seven inputs. Bit 6 of defaults (0x40) marks the modifier as defaulted. It
     * skips when all seven groups read unchanged: 599186 = 0x92492.
     */
    public static final void LicenseCard(String title, String licenseId, int totalSeats, int usedSeats,
            kotlin.jvm.functions.Function0 onClick, boolean selected, Modifier modifier, androidx.compose.runtime.Composer parentComposer, int changed, int defaults) {
        int dirty = changed;
        androidx.compose.runtime.Composer composer = parentComposer.startRestartGroup(-1157366272);
        // Each of the first six inputs fills its group only when the caller left it at zero; the
        // groups start at bits 1, 4, 7, 10, 13 and 16.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(licenseId) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // Seat counts are compared as ints; for example, an unchanged totalSeats puts 128 in
            // bits 7-9.
            dirty |= composer.changed(totalSeats) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(usedSeats) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onClick) ? 16384 : 8192;
        }
        // selected is the sixth group, bits 16-18; 131072 means changed and 65536 unchanged.
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(selected) ? 131072 : 65536;
        }
        int modifierDefault = defaults & 0x40;
        Modifier actualModifier;
        // A defaulted modifier sets 0x180000, the static value for bits 19-21, so it is not
        // compared. The null modifier LazyItemContent passes with defaults 64 is therefore never
        // given to changed.
        if (modifierDefault != 0) {
            dirty |= 0x180000;
            actualModifier = modifier;
        } else if ((0x180000 & changed) == 0) {
            actualModifier = modifier;
            dirty |= composer.changed(modifier) ? 1048576 : 524288;
        } else {
            actualModifier = modifier;
        }
        if (composer.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            // Only a run that executes swaps in Modifier.Companion. A skipped run leaves the
            // caller's value in actualModifier, and defaults in the restart lambda makes the next
            // run swap it again.
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1157366272, dirty, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.LicenseCard (ActivateEsetHubLicenseScreen.kt:184)");
            }
            // selected at bits 16-18 moves to slot 0 with >> 15, for example 0x20000 >> 15 = 4.
            // onClick at bits 13-15 moves to bits 4-6 with >> 9, the modifier at bits 19-21 moves
            // to bits 7-9 with >> 12, and 0xc00 marks the content lambda static.
            SelectableLicenseCard(selected, onClick, actualModifier,
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1170210701, true,
                    (kotlin.jvm.functions.Function2) (contentComposer, contentChanged) -> licenseCardContent(title, licenseId, usedSeats,
                            totalSeats, (androidx.compose.runtime.Composer) contentComposer, (Integer) contentChanged),
                    composer, 54), composer,
                    dirty >> 15 & 0xe | 0xc00 | dirty >> 9 & 0x70 | dirty >> 12 & 0x380, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // As in CompanyCard, the lambda keeps the modifier resolved by this run, or the
            // caller's value after a skip.
            Modifier finalModifier = actualModifier;
            updateScope.updateScope((scopeComposer, force) -> recomposeLicenseCard(title, licenseId, totalSeats, usedSeats,
                    onClick, selected, finalModifier, changed, defaults, (androidx.compose.runtime.Composer) scopeComposer, (Integer) force));
        }
    }

    /**
     * Lazy list of licenses. For licenses and selectedLicense, bit 3 of their group in changed
     * selects which composer comparison (W or E) is used.
     */
    public static final void LicenseList(c_2 licenses, Function1 onLicenseSelected,
            LicenseViewModel.ActivableLicenseItem selectedLicense, boolean selectable, Modifier modifier,
            androidx.compose.runtime.Composer parentComposer, int changed, int defaults) {
        int dirty = changed;
        // Group key for LicenseList's restart group.
        androidx.compose.runtime.Composer composer = parentComposer.startRestartGroup(-473448792);
        if ((changed & 6) == 0) {
            // With bit 3 of the group clear, licenses is compared with changed; with it set, E is
            // used instead. Either way 4 or 2 then fills bits 1-3.
            dirty = (((changed & 8) == 0 ? composer.changed(licenses) : composer.E(licenses)) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // The selection callback is compared by identity; 32 means changed and 16 unchanged.
            dirty |= composer.changedInstance(onLicenseSelected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // selectedLicense gets the same choice of comparison, keyed by 0x200 in its own group.
            dirty |= ((changed & 0x200) == 0 ? composer.changed(selectedLicense) : composer.E(selectedLicense)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // selectable is compared as a boolean in bits 10-12.
            dirty |= composer.changed(selectable) ? 2048 : 1024;
        }
        // Bit 4 of defaults marks the modifier as defaulted. activateLicenseScreenContent passes
        // 0, so its weight modifier is compared.
        int modifierDefault = defaults & 0x10;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            // 0x6000 is the static value for the modifier group at bits 13-15, so a defaulted
            // modifier is never compared.
            dirty |= 0x6000;
            actualModifier = modifier;
        } else if ((changed & 0x6000) == 0) {
            actualModifier = modifier;
            dirty |= composer.changed(modifier) ? 16384 : 8192;
        } else {
            actualModifier = modifier;
        }
        // Skips only when all five groups read unchanged and bit 0 is clear, with the same 9362
        // pattern as ActivateLicenseScreen.
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            actualModifier = modifierDefault != 0 ? Modifier.Companion : actualModifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-473448792, dirty, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.LicenseList (ActivateEsetHubLicenseScreen.kt:133)");
            }
            // The list content lambda is rebuilt when any of its captured inputs changed
            int invalid = ((dirty & 0xe) != 4 && ((dirty & 8) == 0 || !composer.E(licenses)) ? 0 : 1)
                    | ((dirty & 0x380) != 256 && ((dirty & 0x200) == 0 || !composer.E(selectedLicense)) ? 0 : 1)
                    | ((dirty & 0x1c00) == 2048 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0);
            // invalid is 1 when any captured input reads changed: licenses group 4, selection
            // group 256, selectable group 2048 or callback group 32. The modifier is left out
            // because the lambda does not capture it. For example, dirty 0x2892, with only
            // selectable changed, gives invalid 1.
            Object listContent = composer.rememberedValue();
            if (invalid != 0 || listContent == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // The lambda captures licenses, the selection, the selectable flag and the
                // callback as of this run, and forwards them through licenseListLambda.
                listContent = (Function1) listScope -> licenseListLambda(licenses, selectedLicense, selectable,
                        onLicenseSelected, (r2.k0_2) listScope);
                // Storing the new lambda keeps the same instance across runs until one of its
                // inputs changes.
                composer.updateRememberedValue(listContent);
            }
            // dirty >> 12 & 0xe moves the modifier group (bits 13-15) into the list's first slot.
            r2.c_2.b(actualModifier, null, null, false, null, null, null, false, null, (Function1) listContent, composer,
                    dirty >> 12 & 0xe, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // The restart lambda gets Modifier.Companion after a defaulted run, or the caller's
            // modifier after a skip.
            Modifier finalModifier = actualModifier;
            updateScope.updateScope((scopeComposer, force) -> recomposeLicenseList(licenses, onLicenseSelected,
                    selectedLicense, selectable, finalModifier, changed, defaults, (androidx.compose.runtime.Composer) scopeComposer,
                    (Integer) force));
        }
    }

    /**
     * Registers one item per license with a null key. NullResultFunction gives every item a null
     * content type. An empty list registers zero items.
     */
    public static final Unit LicenseListContent(c_2 licenses, LicenseViewModel.ActivableLicenseItem selectedLicense,
            boolean selectable, Function1 onLicenseSelected, r2.k0_2 listScope) {
        NullResultFunction contentTypeOf = NullResultFunction.INSTANCE;
        // The item count is licenses.size(), so an empty list registers no rows.
        // IndexedItemFunction gets the content-type function and the list, and LazyItemContent
        // gets the list, selection, flag and callback. Key 802480018 matches the trace key inside
        // LazyItemContent.
        listScope.a(licenses.size(), null, new IndexedItemFunction(contentTypeOf, licenses),
                androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(802480018, true,
                        new LazyItemContent(licenses, selectedLicense, selectable, onLicenseSelected)));
        return Unit.INSTANCE;
    }

    /**
     * Clickable card whose colors depend on selected. Bit 2 of defaults marks the modifier as
     * defaulted.
     */
    public static final void SelectableLicenseCard(boolean selected, kotlin.jvm.functions.Function0 onClick, Modifier modifier,
            kotlin.jvm.functions.Function2 content, androidx.compose.runtime.Composer parentComposer, int changed, int defaults) {
        int dirty = changed;
        // Group key for SelectableLicenseCard's restart group.
        androidx.compose.runtime.Composer composer = parentComposer.startRestartGroup(-2087774821);
        if ((changed & 6) == 0) {
            // selected fills bits 1-3 only when the caller left them zero; the card functions pass
            // it already set through their remap.
            dirty = (composer.changed(selected) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            // 0x180 is the static value for the modifier group at bits 7-9. CompanyCard, SiteCard
            // and LicenseCard pass defaults 0, so this branch is reached only from other callers.
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= composer.changed(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        if ((changed & 0xc00) == 0) {
            // The card functions set 0xc00 in changed, so this identity check on content does not
            // run for them.
            dirty |= composer.changedInstance(content) ? 2048 : 1024;
        }
        // Skips only when selected, onClick, the modifier and content all read unchanged and bit 0
        // is clear: 1170 = 2+16+128+1024.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2087774821, dirty, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.SelectableLicenseCard (ActivateEsetHubLicenseScreen.kt:235)");
            }
            // fillMaxWidth is applied on top of the given modifier on every run, so the card spans
            // the row's width.
            Modifier cardModifier = SizeKt.fillMaxWidth(actualModifier, 1.0F);
            androidx.compose.material3.CardColors cardColors;
            // Separate group keys keep the selected and unselected color branches apart.
            if (selected) {
                composer.startReplaceGroup(-1477990423);
                // Selected cards pass the theme's selected card color into CardDefaults.i, while
                // unselected cards use the stock cardColors.
                cardColors = androidx.compose.material3.CardDefaults.INSTANCE.i(AppTheme.INSTANCE.getColors(composer, AppTheme.$stable).getSelectedCardColor(),
                        0L, 0L, 0L, composer, androidx.compose.material3.CardDefaults.$stable << 12, 14);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1477861370);
                cardColors = androidx.compose.material3.CardDefaults.INSTANCE.cardColors(composer, androidx.compose.material3.CardDefaults.$stable);
                composer.endReplaceGroup();
            }
            // Card's first argument is onClick, so dirty >> 3 & 0xe moves onClick's group from
            // bits 4-6 into slot 0; for example, 0x20 >> 3 = 4.
            CardKt.Card(onClick, cardModifier, false, null, cardColors, null, null, null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1724369340, true,
                    (kotlin.jvm.functions.Function3) (cardScope, contentComposer, contentChanged) -> selectableLicenseCardContent(content,
                            (ColumnScope) cardScope, (androidx.compose.runtime.Composer) contentComposer, (Integer) contentChanged),
                    composer, 54), composer, dirty >> 3 & 0xe | 0x6000000, 236);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // The lambda keeps Modifier.Companion after a defaulted run, or the caller's modifier
            // after a skip.
            Modifier finalModifier = actualModifier;
            updateScope.updateScope((scopeComposer, force) -> recomposeSelectableLicenseCard(selected, onClick, finalModifier,
                    content, changed, defaults, (androidx.compose.runtime.Composer) scopeComposer, (Integer) force));
        }
    }

    /**
     * Site row card, built like CompanyCard: bit 3 of defaults marks the modifier, the remap into
     * SelectableLicenseCard is the same, and siteCardContent is the body.
     */
    public static final void SiteCard(String name, kotlin.jvm.functions.Function0 onClick, boolean selected, Modifier modifier,
            androidx.compose.runtime.Composer parentComposer, int changed, int defaults) {
        androidx.compose.runtime.Composer composer = parentComposer.startRestartGroup(1574705145);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(name) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(selected) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        }
        Modifier actualModifier;
        // Same 1170 skip pattern as CompanyCard, covering name, onClick, selected and the
        // modifier.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            actualModifier = modifierDefault != 0 ? Modifier.Companion : modifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1574705145, dirty, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.SiteCard (ActivateEsetHubLicenseScreen.kt:221)");
            }
            SelectableLicenseCard(selected, onClick, actualModifier,
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1273422124, true,
                    (kotlin.jvm.functions.Function2) (contentComposer, contentChanged) -> siteCardContent(name, (androidx.compose.runtime.Composer) contentComposer,
                            (Integer) contentChanged),
                    composer, 54), composer, dirty >> 6 & 0xe | 0xc00 | dirty & 0x70 | dirty >> 3 & 0x380, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
            // On skip, the caller's modifier goes to the restart lambda, as in CompanyCard.
            actualModifier = modifier;
        }
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            Modifier finalModifier = actualModifier;
            updateScope.updateScope((scopeComposer, force) -> recomposeSiteCard(name, onClick, selected, finalModifier,
                    changed, defaults, (androidx.compose.runtime.Composer) scopeComposer, (Integer) force));
        }
    }

    /**
     * Wrappers through which LazyItemContent reaches the card composables.
     */
    public static final void access$CompanyCard(String name, kotlin.jvm.functions.Function0 onClick, boolean selected, Modifier modifier,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        CompanyCard(name, onClick, selected, modifier, composer, changed, defaults);
    }

    public static final void access$LicenseCard(String title, String licenseId, int totalSeats, int usedSeats,
            kotlin.jvm.functions.Function0 onClick, boolean selected, Modifier modifier, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        // Arguments pass through in LicenseCard's own order, total seats before used seats.
        LicenseCard(title, licenseId, totalSeats, usedSeats, onClick, selected, modifier, composer, changed,
                defaults);
    }

    public static final void access$SiteCard(String name, kotlin.jvm.functions.Function0 onClick, boolean selected, Modifier modifier,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        SiteCard(name, onClick, selected, modifier, composer, changed, defaults);
    }
}
