package app.ui.licensescreen;

import activation.LicenseViewModel;

import button.ButtonsKt;

import errorview.ErrorViewKt;

import f5.p0_2;

import app.collections.persistent.c_2;

import h4.j_2;
import h4.m_2;

import h5.g_2;

import kotlin.Unit;

import n3.n0_2;
import n3.z5_2;

import n5.f_2;

import p2.a3_2;
import p2.d3_2;
import p2.d_2;
import p2.e3_2;
import p2.g3_2;
import p2.j3_2;
import p2.l2_2;
import p2.w_2;

import q3.e0_2;
import q3.p4_2;
import q3.r5_2;
import q3.t3_2;
import q3.t_2;
import q3.x5_2;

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
    public static Unit licenseListLambda(c_2 licenses, LicenseViewModel.ActivableLicenseItem selectedLicense,
            boolean selectable, Function1 onLicenseSelected, r2.k0_2 listScope) {
        return LicenseListContent(licenses, selectedLicense, selectable, onLicenseSelected, listScope);
    }

    /**
     * Restart entry for LicenseList. changed | 1 sets bit 0, which the skip test passes to
     * composer.q, so the re-entered call cannot be skipped.
     */
    public static Unit recomposeLicenseList(c_2 licenses, Function1 onLicenseSelected,
            LicenseViewModel.ActivableLicenseItem selectedLicense, boolean selectable, m_2 modifier, int changed,
            int defaults, q3.r_2 composer, int force) {
        LicenseList(licenses, onLicenseSelected, selectedLicense, selectable, modifier, composer,
                t3_2.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Card body: title, small spacer, then a row of id, flexible spacer and seats as "used/total".
     * For example, 3 used of 10 shows "3/10". Used comes before total here, the reverse of
     * LicenseCard's parameter order.
     */
    public static Unit licenseCardContent(String title, String licenseId, int usedSeats, int totalSeats,
            q3.r_2 composer, int changed) {
        // The body runs unless bit 0 is clear and bit 1 marks the input unchanged. Otherwise
        // composer.N() keeps the earlier output.
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(-1170210701, changed, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.LicenseCard.<anonymous> (ActivateEsetHubLicenseScreen.kt:186)");
            }
            AppTheme theme = AppTheme.INSTANCE;
            int stable = AppTheme.$stable;
            z5_2.h(title, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    theme.getTypography(composer, stable).getHeadline(), composer, 0, 0, 131070);
            m_2.a_2 modifierCompanion = m_2.a_5;
            j3_2.a(g3_2.i(modifierCompanion, theme.getDimensions(composer, stable).getSmallSpacing()), composer, 0);
            // Row: license id, flexible spacer, seat usage
            p0_2 measurePolicy = a3_2.b(d_2.a.d(), h4.c_2.a.l(), composer, 0);
            int compositeKeyHash = Long.hashCode(q3.m_2.b(composer, 0));
            e0_2 localMap = composer.s();
            m_2 materialized = j_2.e(composer, modifierCompanion);
            g_2.a_2 nodeCompanion = g_2.u0;
            kotlin.jvm.functions.Function0 nodeFactory = nodeCompanion.b();
            // Only reached when the composer reports no applier.
            if (composer.m() == null) {
                q3.m_2.d();
            }
            // composer.I() opens the row node and composer.w() closes it. While inserting, the
            // node comes from the factory; otherwise the existing one is reused. The updater
            // writes the measure policy, locals, key hash and modifier into it.
            composer.I();
            if (composer.f()) {
                composer.H(nodeFactory);
            } else {
                composer.t();
            }
            q3.r_2 updater = x5_2.b(composer);
            x5_2.e(updater, measurePolicy, nodeCompanion.d());
            x5_2.e(updater, localMap, nodeCompanion.f());
            x5_2.c(updater, compositeKeyHash, nodeCompanion.c());
            x5_2.d(updater, nodeCompanion.a());
            x5_2.e(updater, materialized, nodeCompanion.e());
            e3_2 rowScope = e3_2.a;
            z5_2.h(licenseId, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    theme.getTypography(composer, stable).getBody(), composer, 0, 0, 131070);
            // Weight 1.0F takes the width left between id and seats, so the seat count sits at the
            // row end.
            j3_2.a(d3_2.b(rowScope, g3_2.h(modifierCompanion, 0.0F, 1, null), 1.0F, false, 2, null), composer, 0);
            z5_2.h(usedSeats + "/" + totalSeats, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, theme.getTypography(composer, stable).getBody(), composer, 0, 0, 131070);
            composer.w();
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public static Unit recomposeCompanyCard(String name, kotlin.jvm.functions.Function0 onClick, boolean selected, m_2 modifier,
            int changed, int defaults, q3.r_2 composer, int force) {
        CompanyCard(name, onClick, selected, modifier, composer, t3_2.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Screen body: a column holding either the list or an empty-state text (each weighted 1.0F to
     * fill height), then a spacer and the activate button. The error view follows after the column
     * is closed.
     */
    public static Unit activateLicenseScreenContent(LicenseViewModel.ActivationState state, kotlin.jvm.functions.Function0 onRetry,
            Function1 onLicenseSelected, boolean inProgress, kotlin.jvm.functions.Function0 onActivate, boolean hasSelection, q3.r_2 composer,
            int changed) {
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(726548221, changed, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.ActivateEsetHubLicenseScreen.<anonymous> (ActivateEsetHubLicenseScreen.kt:83)");
            }
            m_2.a_2 modifierCompanion = m_2.a_5;
            m_2 fillMax = g3_2.f(modifierCompanion, 0.0F, 1, null);
            p0_2 measurePolicy = p2.t_2.a(d_2.a.e(), h4.c_2.a.k(), composer, 0);
            int compositeKeyHash = Long.hashCode(q3.m_2.b(composer, 0));
            e0_2 localMap = composer.s();
            m_2 materialized = j_2.e(composer, fillMax);
            g_2.a_2 nodeCompanion = g_2.u0;
            kotlin.jvm.functions.Function0 nodeFactory = nodeCompanion.b();
            if (composer.m() == null) {
                q3.m_2.d();
            }
            composer.I();
            if (composer.f()) {
                composer.H(nodeFactory);
            } else {
                composer.t();
            }
            q3.r_2 updater = x5_2.b(composer);
            x5_2.e(updater, measurePolicy, nodeCompanion.d());
            x5_2.e(updater, localMap, nodeCompanion.f());
            x5_2.c(updater, compositeKeyHash, nodeCompanion.c());
            x5_2.d(updater, nodeCompanion.a());
            x5_2.e(updater, materialized, nodeCompanion.e());
            p2.x_2 columnScope = p2.x_2.a;
            // Each branch has its own group key, so state from the list is not reused by the empty
            // text.
            if (!state.getLicenses().isEmpty()) {
                composer.X(-2068148421);
                // Items become unselectable while an operation is in progress.
                LicenseList(fu0.a_2.h(state.getLicenses()), onLicenseSelected, state.getSelectedLicense(), !inProgress,
                        w_2.b(columnScope, modifierCompanion, 1.0F, false, 2, null), composer, 0, 0);
                composer.R();
            } else {
                composer.X(-2067788263);
                String emptyText = f_2.b(StringIds.noLicenses, composer, 0);
                int textAlign = d6.j_2.b.a();
                z5_2.h(emptyText,
                        w_2.b(columnScope, g3_2.h(modifierCompanion, 0.0F, 1, null), 1.0F, false, 2, null), 0L,
                        null, 0L, null, null, null, 0L, null, d6.j_2.h(textAlign), 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 261116);
                composer.R();
            }
            j3_2.a(g3_2.i(modifierCompanion,
                    AppTheme.INSTANCE.getDimensions(composer, AppTheme.$stable).getLargeSpacing()), composer, 0);
            // The button receives hasSelection and inProgress, so it reflects whether a license is
            // picked and whether activation is running.
            ButtonsKt.PrimaryButton(f_2.b(StringIds.activateButton, composer, 0), onActivate, null, hasSelection,
                    inProgress, null, composer, 0, 36);
            composer.w();
            // Only a failure whose error is GenericError shows the error view with retry. Other
            // failures and states add nothing here.
            if (state.getOperationState() instanceof LicenseViewModel.OperationState.FailedOperation
                    && ((LicenseViewModel.OperationState.FailedOperation) state.getOperationState())
                            .getError() instanceof LicenseViewModel.ActivationError.GenericError) {
                composer.X(-2035730545);
                ErrorViewKt.ErrorView(
                        ((LicenseViewModel.ActivationError.GenericError) ((LicenseViewModel.OperationState.FailedOperation) state
                                .getOperationState()).getError()).getMessage(),
                        onRetry, null, composer, 0, 4);
                composer.R();
            } else {
                // An empty group keeps the group structure the same whether or not the error view
                // is shown.
                composer.X(-2035617147);
                composer.R();
            }
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public static Unit recomposeSiteCard(String name, kotlin.jvm.functions.Function0 onClick, boolean selected, m_2 modifier, int changed,
            int defaults, q3.r_2 composer, int force) {
        SiteCard(name, onClick, selected, modifier, composer, t3_2.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit recomposeActivateLicenseScreen(LicenseViewModel.ActivationState state, kotlin.jvm.functions.Function0 onActivate,
            Function1 onLicenseSelected, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onNavigateUp, int changed, q3.r_2 composer, int force) {
        ActivateLicenseScreen(state, onActivate, onLicenseSelected, onRetry, onNavigateUp, composer,
                t3_2.a(changed | 1));
        return Unit.INSTANCE;
    }

    public static Unit recomposeSelectableLicenseCard(boolean selected, kotlin.jvm.functions.Function0 onClick, m_2 modifier,
            kotlin.jvm.functions.Function2 content, int changed, int defaults, q3.r_2 composer, int force) {
        SelectableLicenseCard(selected, onClick, modifier, content, composer, t3_2.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Wraps card content in a column padded by the theme paddings. The mask 0x11 vs 16 tests bit 0
     * and the second input slot only.
     */
    public static Unit selectableLicenseCardContent(kotlin.jvm.functions.Function2 content, w_2 cardScope, q3.r_2 composer, int changed) {
        if (composer.q((changed & 0x11) != 16, changed & 1)) {
            if (t_2.j()) {
                t_2.m(-1724369340, changed, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.SelectableLicenseCard.<anonymous> (ActivateEsetHubLicenseScreen.kt:246)");
            }
            m_2.a_2 modifierCompanion = m_2.a_5;
            AppTheme theme = AppTheme.INSTANCE;
            int stable = AppTheme.$stable;
            m_2 padded = l2_2.n(modifierCompanion, theme.getDimensions(composer, stable).getHorizontalPadding(),
                    theme.getDimensions(composer, stable).getVerticalPadding());
            p0_2 measurePolicy = p2.t_2.a(d_2.a.e(), h4.c_2.a.k(), composer, 0);
            int compositeKeyHash = Long.hashCode(q3.m_2.b(composer, 0));
            e0_2 localMap = composer.s();
            m_2 materialized = j_2.e(composer, padded);
            g_2.a_2 nodeCompanion = g_2.u0;
            kotlin.jvm.functions.Function0 nodeFactory = nodeCompanion.b();
            if (composer.m() == null) {
                q3.m_2.d();
            }
            composer.I();
            if (composer.f()) {
                composer.H(nodeFactory);
            } else {
                composer.t();
            }
            q3.r_2 updater = x5_2.b(composer);
            x5_2.e(updater, measurePolicy, nodeCompanion.d());
            x5_2.e(updater, localMap, nodeCompanion.f());
            x5_2.c(updater, compositeKeyHash, nodeCompanion.c());
            x5_2.d(updater, nodeCompanion.a());
            x5_2.e(updater, materialized, nodeCompanion.e());
            p2.x_2 columnScope = p2.x_2.a;
            content.invoke(composer, 0);
            composer.w();
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public static Unit recomposeLicenseCard(String title, String licenseId, int totalSeats, int usedSeats,
            kotlin.jvm.functions.Function0 onClick, boolean selected, m_2 modifier, int changed, int defaults, q3.r_2 composer, int force) {
        LicenseCard(title, licenseId, totalSeats, usedSeats, onClick, selected, modifier, composer,
                t3_2.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Company card: name as headline, spacer, fixed company label.
     */
    public static Unit companyCardContent(String name, q3.r_2 composer, int changed) {
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(1741665920, changed, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.CompanyCard.<anonymous> (ActivateEsetHubLicenseScreen.kt:209)");
            }
            AppTheme theme = AppTheme.INSTANCE;
            int stable = AppTheme.$stable;
            z5_2.h(name, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    theme.getTypography(composer, stable).getHeadline(), composer, 0, 0, 131070);
            j3_2.a(g3_2.i(m_2.a_5, theme.getDimensions(composer, stable).getSmallSpacing()), composer, 0);
            z5_2.h(f_2.b(StringIds.companyLabel, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, theme.getTypography(composer, stable).getBody(), composer, 0, 0,
                    131070);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    /**
     * Site card: name as headline, spacer, fixed site label.
     */
    public static Unit siteCardContent(String name, q3.r_2 composer, int changed) {
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(1273422124, changed, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.SiteCard.<anonymous> (ActivateEsetHubLicenseScreen.kt:223)");
            }
            AppTheme theme = AppTheme.INSTANCE;
            int stable = AppTheme.$stable;
            z5_2.h(name, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    theme.getTypography(composer, stable).getHeadline(), composer, 0, 0, 131070);
            j3_2.a(g3_2.i(m_2.a_5, theme.getDimensions(composer, stable).getSmallSpacing()), composer, 0);
            z5_2.h(f_2.b(StringIds.siteLabel, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, theme.getTypography(composer, stable).getBody(), composer, 0, 0,
                    131070);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public static Unit recomposeActivateLicenseRoute(LicenseViewModel viewModel, int changed, q3.r_2 composer,
            int force) {
        ActivateLicenseRoute(viewModel, composer, t3_2.a(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Entry point bound to the view model. It reads the activation state and passes four
     * remembered view-model method references to ActivateLicenseScreen.
     */
    public static final void ActivateLicenseRoute(LicenseViewModel viewModel, q3.r_2 parentComposer, int changed) {
        q3.r_2 composer = parentComposer.i(-988373519);
        int dirty;
        // When the caller left the view model's bits at 0, they are filled by comparison: 4 means
        // changed, 2 means unchanged.
        if ((changed & 6) == 0) {
            dirty = (composer.E(viewModel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composer.q((dirty & 3) != 2, dirty & 1)) {
            if (t_2.j()) {
                t_2.m(-988373519, dirty, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.ActivateEsetHubLicenseRoute (ActivateEsetHubLicenseScreen.kt:56)");
            }
            LicenseViewModel.ActivationState state = getState(
                    k8.a_2.c(viewModel.getActivationState(), null, null, null, composer, 0, 7));
            // Function references to the view model are remembered until the view model changes
            boolean activateChanged = composer.E(viewModel);
            Object activate = composer.C();
            // A reference is rebuilt only when the view model changed or the slot is still empty,
            // so callbacks keep their identity across recompositions.
            if (activateChanged || activate == q3.r_2.a.a()) {
                final class ActivateReference extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
                    public ActivateReference(Object receiver) {
                        super(0, receiver, LicenseViewModel.class, "activate", "activate()V", 0);
                    }

                    public final void runActivate() {
                        ((LicenseViewModel) Y).activate();
                    }

                    @Override
                    public Object invoke() {
                        runActivate();
                        return Unit.INSTANCE;
                    }
                }
                activate = new ActivateReference(viewModel);
                composer.u(activate);
            }
            kotlin.jvm.functions.Function0 onActivate = (kotlin.jvm.functions.Function0) activate;
            boolean selectChanged = composer.E(viewModel);
            Object select = composer.C();
            if (selectChanged || select == q3.r_2.a.a()) {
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
                        selectLicense((LicenseViewModel.ActivableLicenseItem) item);
                        return Unit.INSTANCE;
                    }
                }
                select = new SelectLicenseReference(viewModel);
                composer.u(select);
            }
            Function1 onLicenseSelected = (Function1) select;
            boolean retryChanged = composer.E(viewModel);
            Object retry = composer.C();
            if (retryChanged || retry == q3.r_2.a.a()) {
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
                composer.u(retry);
            }
            kotlin.jvm.functions.Function0 onRetry = (kotlin.jvm.functions.Function0) retry;
            boolean navigateUpChanged = composer.E(viewModel);
            Object navigateUp = composer.C();
            if (navigateUpChanged || navigateUp == q3.r_2.a.a()) {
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
                composer.u(navigateUp);
            }
            ActivateLicenseScreen(state, onActivate, onLicenseSelected, onRetry, (kotlin.jvm.functions.Function0) navigateUp, composer, 0);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        // The restart lambda captures the caller's changed, not dirty, so comparisons are redone
        // on restart.
        p4_2 updateScope = composer.n();
        if (updateScope != null) {
            updateScope.a((scopeComposer, force) -> recomposeActivateLicenseRoute(viewModel, changed,
                    (q3.r_2) scopeComposer, (Integer) force));
        }
    }

    public static final LicenseViewModel.ActivationState getState(r5_2 state) {
        return (LicenseViewModel.ActivationState) state.getValue();
    }

    /**
     * Stateless screen. Each of the five inputs has a 3-bit group in changed, at masks 6, 0x30,
     * 0x180, 0xc00 and 0x6000. A 0 group is filled by comparison.
     */
    public static final void ActivateLicenseScreen(LicenseViewModel.ActivationState state, kotlin.jvm.functions.Function0 onActivate,
            Function1 onLicenseSelected, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onNavigateUp, q3.r_2 parentComposer, int changed) {
        int dirty = changed;
        q3.r_2 composer = parentComposer.i(-407145300);
        if ((changed & 6) == 0) {
            dirty = (composer.E(state) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.E(onActivate) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.E(onLicenseSelected) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.E(onRetry) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.E(onNavigateUp) ? 16384 : 8192;
        }
        // Skips only when all five groups read unchanged and bit 0 is clear: 9362 = 0x2492 =
        // 2+16+128+1024+8192.
        if (composer.q((dirty & 0x2493) != 9362, dirty & 1)) {
            if (t_2.j()) {
                t_2.m(-407145300, dirty, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.ActivateEsetHubLicenseScreen (ActivateEsetHubLicenseScreen.kt:75)");
            }
            // Both values are derived again on every run, so they track state without extra
            // remembered slots.
            boolean hasSelection = state.getSelectedLicense() != null;
            boolean inProgress = kotlin.jvm.internal.Intrinsics.areEqual(state.getOperationState(),
                    LicenseViewModel.OperationState.InProgressOperation.INSTANCE);
            // dirty >> 12 & 0xe moves onNavigateUp's group (bits 13-15) into ScreenSurface's first
            // slot. For example, 0x4000 >> 12 = 4.
            ScreenSurfaceKt.ScreenSurface(onNavigateUp, null, LicenseScreenComposables.INSTANCE.getLicenseTextLambda(),
                    null, null, false, null,
                    a4.m_2.d(726548221, true,
                    (kotlin.jvm.functions.Function2) (contentComposer, contentChanged) -> activateLicenseScreenContent(state, onRetry,
                            onLicenseSelected, inProgress, onActivate, hasSelection, (q3.r_2) contentComposer,
                            (Integer) contentChanged),
                    composer, 54), composer, dirty >> 12 & 0xe | 0xc00180, 122);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        p4_2 updateScope = composer.n();
        if (updateScope != null) {
            updateScope.a((scopeComposer, force) -> recomposeActivateLicenseScreen(state, onActivate,
                    onLicenseSelected, onRetry, onNavigateUp, changed, (q3.r_2) scopeComposer, (Integer) force));
        }
    }

    /**
     * Company row card. Bit 3 of defaults means no modifier was passed, and the empty modifier
     * m_2.a_5 is used instead.
     */
    public static final void CompanyCard(String name, kotlin.jvm.functions.Function0 onClick, boolean selected, m_2 modifier,
            q3.r_2 parentComposer, int changed, int defaults) {
        q3.r_2 composer = parentComposer.i(782495891);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.W(name) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.E(onClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.a(selected) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        if (modifierDefault != 0) {
            // A defaulted modifier gets group value 0b11 (0xc00), so it is never compared.
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.W(modifier) ? 2048 : 1024;
        }
        m_2 actualModifier;
        // Skips when name, onClick, selected and modifier all read unchanged and bit 0 is clear:
        // 1170 = 0x492 = 2+16+128+1024.
        if (composer.q((dirty & 0x493) != 1170, dirty & 1)) {
            actualModifier = modifierDefault != 0 ? m_2.a_5 : modifier;
            if (t_2.j()) {
                t_2.m(782495891, dirty, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.CompanyCard (ActivateEsetHubLicenseScreen.kt:207)");
            }
            // Remaps groups for SelectableLicenseCard. selected moves from bits 7-9 to slot 0 (>>
            // 6), onClick stays in bits 4-6, modifier moves from bits 10-12 to bits 7-9 (>> 3),
            // and 0xc00 marks the content lambda static.
            SelectableLicenseCard(selected, onClick, actualModifier,
                    a4.m_2.d(1741665920, true,
                    (kotlin.jvm.functions.Function2) (contentComposer, contentChanged) -> companyCardContent(name,
                            (q3.r_2) contentComposer, (Integer) contentChanged),
                    composer, 54), composer, dirty >> 6 & 0xe | 0xc00 | dirty & 0x70 | dirty >> 3 & 0x380, 0);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
            // When skipped, the caller's modifier is what the restart lambda keeps.
            actualModifier = modifier;
        }
        p4_2 updateScope = composer.n();
        if (updateScope != null) {
            m_2 finalModifier = actualModifier;
            updateScope.a((scopeComposer, force) -> recomposeCompanyCard(name, onClick, selected, finalModifier,
                    changed, defaults, (q3.r_2) scopeComposer, (Integer) force));
        }
    }

    /**
     * License card with seven inputs. Bit 6 of defaults (0x40) marks the modifier as defaulted. It
     * skips when all seven groups read unchanged: 599186 = 0x92492.
     */
    public static final void LicenseCard(String title, String licenseId, int totalSeats, int usedSeats,
            kotlin.jvm.functions.Function0 onClick, boolean selected, m_2 modifier, q3.r_2 parentComposer, int changed, int defaults) {
        int dirty = changed;
        q3.r_2 composer = parentComposer.i(-1157366272);
        if ((changed & 6) == 0) {
            dirty = (composer.W(title) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.W(licenseId) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.c(totalSeats) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.c(usedSeats) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.E(onClick) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.a(selected) ? 131072 : 65536;
        }
        int modifierDefault = defaults & 0x40;
        m_2 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180000;
            actualModifier = modifier;
        } else if ((0x180000 & changed) == 0) {
            actualModifier = modifier;
            dirty |= composer.W(modifier) ? 1048576 : 524288;
        } else {
            actualModifier = modifier;
        }
        if (composer.q((0x92493 & dirty) != 599186, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = m_2.a_5;
            }
            if (t_2.j()) {
                t_2.m(-1157366272, dirty, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.LicenseCard (ActivateEsetHubLicenseScreen.kt:184)");
            }
            SelectableLicenseCard(selected, onClick, actualModifier,
                    a4.m_2.d(-1170210701, true,
                    (kotlin.jvm.functions.Function2) (contentComposer, contentChanged) -> licenseCardContent(title, licenseId, usedSeats,
                            totalSeats, (q3.r_2) contentComposer, (Integer) contentChanged),
                    composer, 54), composer,
                    dirty >> 15 & 0xe | 0xc00 | dirty >> 9 & 0x70 | dirty >> 12 & 0x380, 0);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        p4_2 updateScope = composer.n();
        if (updateScope != null) {
            m_2 finalModifier = actualModifier;
            updateScope.a((scopeComposer, force) -> recomposeLicenseCard(title, licenseId, totalSeats, usedSeats,
                    onClick, selected, finalModifier, changed, defaults, (q3.r_2) scopeComposer, (Integer) force));
        }
    }

    /**
     * Lazy list of licenses. For licenses and selectedLicense, bit 3 of their group in changed
     * selects which composer comparison (W or E) is used.
     */
    public static final void LicenseList(c_2 licenses, Function1 onLicenseSelected,
            LicenseViewModel.ActivableLicenseItem selectedLicense, boolean selectable, m_2 modifier,
            q3.r_2 parentComposer, int changed, int defaults) {
        int dirty = changed;
        q3.r_2 composer = parentComposer.i(-473448792);
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.W(licenses) : composer.E(licenses)) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.E(onLicenseSelected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composer.W(selectedLicense) : composer.E(selectedLicense)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.a(selectable) ? 2048 : 1024;
        }
        int modifierDefault = defaults & 0x10;
        m_2 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            actualModifier = modifier;
        } else if ((changed & 0x6000) == 0) {
            actualModifier = modifier;
            dirty |= composer.W(modifier) ? 16384 : 8192;
        } else {
            actualModifier = modifier;
        }
        if (composer.q((dirty & 0x2493) != 9362, dirty & 1)) {
            actualModifier = modifierDefault != 0 ? m_2.a_5 : actualModifier;
            if (t_2.j()) {
                t_2.m(-473448792, dirty, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.LicenseList (ActivateEsetHubLicenseScreen.kt:133)");
            }
            // The list content lambda is rebuilt when any of its captured inputs changed
            int invalid = ((dirty & 0xe) != 4 && ((dirty & 8) == 0 || !composer.E(licenses)) ? 0 : 1)
                    | ((dirty & 0x380) != 256 && ((dirty & 0x200) == 0 || !composer.E(selectedLicense)) ? 0 : 1)
                    | ((dirty & 0x1c00) == 2048 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0);
            Object listContent = composer.C();
            if (invalid != 0 || listContent == q3.r_2.a.a()) {
                listContent = (Function1) listScope -> licenseListLambda(licenses, selectedLicense, selectable,
                        onLicenseSelected, (r2.k0_2) listScope);
                composer.u(listContent);
            }
            // dirty >> 12 & 0xe moves the modifier group (bits 13-15) into the list's first slot.
            r2.c_2.b(actualModifier, null, null, false, null, null, null, false, null, (Function1) listContent, composer,
                    dirty >> 12 & 0xe, 510);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        p4_2 updateScope = composer.n();
        if (updateScope != null) {
            m_2 finalModifier = actualModifier;
            updateScope.a((scopeComposer, force) -> recomposeLicenseList(licenses, onLicenseSelected,
                    selectedLicense, selectable, finalModifier, changed, defaults, (q3.r_2) scopeComposer,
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
        listScope.a(licenses.size(), null, new IndexedItemFunction(contentTypeOf, licenses),
                a4.m_2.b(802480018, true,
                        new LazyItemContent(licenses, selectedLicense, selectable, onLicenseSelected)));
        return Unit.INSTANCE;
    }

    /**
     * Clickable card whose colors depend on selected. Bit 2 of defaults marks the modifier as
     * defaulted.
     */
    public static final void SelectableLicenseCard(boolean selected, kotlin.jvm.functions.Function0 onClick, m_2 modifier,
            kotlin.jvm.functions.Function2 content, q3.r_2 parentComposer, int changed, int defaults) {
        int dirty = changed;
        q3.r_2 composer = parentComposer.i(-2087774821);
        if ((changed & 6) == 0) {
            dirty = (composer.a(selected) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.E(onClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        m_2 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= composer.W(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.E(content) ? 2048 : 1024;
        }
        if (composer.q((dirty & 0x493) != 1170, dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = m_2.a_5;
            }
            if (t_2.j()) {
                t_2.m(-2087774821, dirty, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.SelectableLicenseCard (ActivateEsetHubLicenseScreen.kt:235)");
            }
            m_2 cardModifier = g3_2.h(actualModifier, 0.0F, 1, null);
            n3.h0_2 cardColors;
            // Separate group keys keep the selected and unselected color branches apart.
            if (selected) {
                composer.X(-1477990423);
                cardColors = n3.i0_2.a.i(AppTheme.INSTANCE.getColors(composer, AppTheme.$stable).getSelectedCardColor(),
                        0L, 0L, 0L, composer, n3.i0_2.b << 12, 14);
                composer.R();
            } else {
                composer.X(-1477861370);
                cardColors = n3.i0_2.a.h(composer, n3.i0_2.b);
                composer.R();
            }
            n0_2.f(onClick, cardModifier, false, null, cardColors, null, null, null,
                    a4.m_2.d(-1724369340, true,
                    (kotlin.jvm.functions.Function3) (cardScope, contentComposer, contentChanged) -> selectableLicenseCardContent(content,
                            (w_2) cardScope, (q3.r_2) contentComposer, (Integer) contentChanged),
                    composer, 54), composer, dirty >> 3 & 0xe | 0x6000000, 236);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        p4_2 updateScope = composer.n();
        if (updateScope != null) {
            m_2 finalModifier = actualModifier;
            updateScope.a((scopeComposer, force) -> recomposeSelectableLicenseCard(selected, onClick, finalModifier,
                    content, changed, defaults, (q3.r_2) scopeComposer, (Integer) force));
        }
    }

    public static final void SiteCard(String name, kotlin.jvm.functions.Function0 onClick, boolean selected, m_2 modifier,
            q3.r_2 parentComposer, int changed, int defaults) {
        q3.r_2 composer = parentComposer.i(1574705145);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.W(name) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.E(onClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.a(selected) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.W(modifier) ? 2048 : 1024;
        }
        m_2 actualModifier;
        if (composer.q((dirty & 0x493) != 1170, dirty & 1)) {
            actualModifier = modifierDefault != 0 ? m_2.a_5 : modifier;
            if (t_2.j()) {
                t_2.m(1574705145, dirty, -1,
                        "com.quanorix.feature.pelnero.ui.endpoint.view.SiteCard (ActivateEsetHubLicenseScreen.kt:221)");
            }
            SelectableLicenseCard(selected, onClick, actualModifier,
                    a4.m_2.d(1273422124, true,
                    (kotlin.jvm.functions.Function2) (contentComposer, contentChanged) -> siteCardContent(name, (q3.r_2) contentComposer,
                            (Integer) contentChanged),
                    composer, 54), composer, dirty >> 6 & 0xe | 0xc00 | dirty & 0x70 | dirty >> 3 & 0x380, 0);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
            actualModifier = modifier;
        }
        p4_2 updateScope = composer.n();
        if (updateScope != null) {
            m_2 finalModifier = actualModifier;
            updateScope.a((scopeComposer, force) -> recomposeSiteCard(name, onClick, selected, finalModifier,
                    changed, defaults, (q3.r_2) scopeComposer, (Integer) force));
        }
    }

    /**
     * Wrappers through which LazyItemContent reaches the card composables.
     */
    public static final void access$CompanyCard(String name, kotlin.jvm.functions.Function0 onClick, boolean selected, m_2 modifier,
            q3.r_2 composer, int changed, int defaults) {
        CompanyCard(name, onClick, selected, modifier, composer, changed, defaults);
    }

    public static final void access$LicenseCard(String title, String licenseId, int totalSeats, int usedSeats,
            kotlin.jvm.functions.Function0 onClick, boolean selected, m_2 modifier, q3.r_2 composer, int changed, int defaults) {
        LicenseCard(title, licenseId, totalSeats, usedSeats, onClick, selected, modifier, composer, changed,
                defaults);
    }

    public static final void access$SiteCard(String name, kotlin.jvm.functions.Function0 onClick, boolean selected, m_2 modifier,
            q3.r_2 composer, int changed, int defaults) {
        SiteCard(name, onClick, selected, modifier, composer, changed, defaults);
    }
}
