package lormelor.enrollment.view;

import androidx.lifecycle.Lifecycle;

import f5.p0_2;

import h4.j_2;
import h4.m_2;

import h5.g_2;

import kotlin.reflect.KFunction;

import app.views.c3_2;
import app.views.n3_2;

import n3.z5_2;

import n5.f_2;

import p2.d_2;
import p2.g3_2;
import p2.j3_2;
import p2.x_2;

import q3.e0_2;
import q3.p4_2;
import q3.r5_2;
import q3.r_2;
import q3.t3_2;
import q3.t_2;
import q3.x5_2;

import tm.StatusLevel;

import u20.Strings;

import um.AppTheme;

import enrollment.EnrollmentViewModel;
import enrollment.EnrollmentViewModel.EnrollmentState;

import app.compose.screen.ScreenSurfaceKt;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Screen functions for enrolling with a pairing code. Every function registers a restart lambda
 * that reruns it with the caller's original changed bits.
 */
public abstract class EnrollWithPairingCodeScreenKt {

    /**
     * Restart entry registered by EnrollWithPairingCodeRoute. It sets bit 0 on the caller's
     * changed before passing it through t3_2.a. The force argument is never read.
     */
    public static final kotlin.Unit EnrollWithPairingCodeRoute$lambda$0(EnrollmentViewModel viewModel, int changed, r_2 composer, int force) {
        EnrollWithPairingCodeRoute(viewModel, composer, t3_2.a(changed | 1));
        return kotlin.Unit.INSTANCE;
    }

    public static final kotlin.Unit ScreenContent$lambda$1(EnrollmentState state, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onNavigateUp, int changed, r_2 composer, int force) {
        ScreenContent(state, onRetry, onNavigateUp, composer, t3_2.a(changed | 1));
        return kotlin.Unit.INSTANCE;
    }

    public static final kotlin.Unit InstructionStep$lambda$2(int textRes, int changed, r_2 composer, int force) {
        InstructionStep(textRes, composer, t3_2.a(changed | 1));
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Reads the view model's state and binds its retry and onNavigateUp actions, then hands all
     * three to ScreenContent.
     */
    public static final void EnrollWithPairingCodeRoute(final EnrollmentViewModel viewModel, r_2 composer, final int changed) {
        int dirty;
        r_2 restartComposer = composer.i(651477242);
        // Bits 1–2 of changed belong to viewModel. When the caller left them at 0 they are filled
        // from E(viewModel): 4 when it returns true, 2 otherwise.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.E(viewModel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // With this 4/2 encoding, dirty & 3 equals 2 only when viewModel reads as unchanged and
        // bit 0 is clear. Only then does q get false, and the else branch calls N() instead of
        // running the body.
        if (restartComposer.q((dirty & 3) != 2, dirty & 1)) {
            if (t_2.j()) {
                t_2.m(651477242, dirty, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.EnrollWithPairingCodeRoute (EnrollWithPairingCodeScreen.kt:52)");
            }
            // LoadingCode is the initial value. Until the view model emits, ScreenBody takes its
            // fallback branch, which shows the empty code component with its flag true.
            EnrollmentState uiState = getUiState(k8.a_2.b(viewModel.getUiState(), EnrollmentState.LoadingCode.INSTANCE, null, Lifecycle.State.RESUMED, null, restartComposer, 3120, 10));
            boolean retryChanged = restartComposer.E(viewModel);
            Object retryReference = restartComposer.C();
            // A new reference is built only when E(viewModel) is true or the slot holds the
            // r_2.a.a() marker; otherwise the stored one is reused. That keeps onRetry the same
            // instance across passes, so ScreenContent's E(onRetry) can report it unchanged.
            if (retryChanged || retryReference == r_2.a.a()) {
                // Function reference to the view model's retry action
                final class RetryReference extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
                    public RetryReference(Object receiver) {
                        super(0, receiver, EnrollmentViewModel.class, "retry", "retry()V", 0);
                    }

                    public final void callReceiver() {
                        ((EnrollmentViewModel) Y).retry();
                    }

                    @Override
                    public Object invoke() {
                        callReceiver();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                retryReference = new RetryReference(viewModel);
                restartComposer.u(retryReference);
            }
            kotlin.jvm.functions.Function0 onRetry = (kotlin.jvm.functions.Function0) (KFunction) retryReference;
            // Same caching rule as for retry, applied to onNavigateUp.
            boolean navigateUpChanged = restartComposer.E(viewModel);
            Object navigateUpReference = restartComposer.C();
            if (navigateUpChanged || navigateUpReference == r_2.a.a()) {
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
                restartComposer.u(navigateUpReference);
            }
            ScreenContent(uiState, onRetry, (kotlin.jvm.functions.Function0) (KFunction) navigateUpReference, restartComposer, 0);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            restartComposer.N();
        }
        // Registered whether the body ran or was skipped. The lambda captures changed, not dirty,
        // so a rerun recomputes its own bits.
        p4_2 scope = restartComposer.n();
        if (scope != null) {
            scope.a((nextComposer, force) -> EnrollWithPairingCodeRoute$lambda$0(viewModel, changed, (r_2) nextComposer, (Integer) force));
        }
    }

    /**
     * Unchecked cast: a value that is not an EnrollmentState throws ClassCastException here.
     */
    public static final EnrollmentState getUiState(r5_2 state) {
        return (EnrollmentState) state.getValue();
    }

    /**
     * Wraps ScreenBody in the screen surface, with onNavigateUp as its up action.
     */
    public static final void ScreenContent(final EnrollmentState state, final kotlin.jvm.functions.Function0 onRetry, final kotlin.jvm.functions.Function0 onNavigateUp, r_2 composer, final int changed) {
        int dirty;
        r_2 restartComposer = composer.i(804736857);
        if ((changed & 6) == 0) {
            // Bit 3 of changed decides how state is compared: W when the bit is clear, E when it
            // is set.
            dirty = (((changed & 8) == 0 ? restartComposer.W(state) : restartComposer.E(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.E(onRetry) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartComposer.E(onNavigateUp) ? 256 : 128;
        }
        // 147 masks bits 0, 1, 4 and 7. The test fails only when every parameter carries its
        // unchanged code (2, 16, 128) and bit 0 is clear. Any 4, 32 or 256, or bit 0 itself, makes
        // the body run.
        if (restartComposer.q((dirty & 147) != 146, dirty & 1)) {
            if (t_2.j()) {
                t_2.m(804736857, dirty, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.EnrollWithPairingCodeScreen (EnrollWithPairingCodeScreen.kt:66)");
            }
            // scrollState is created here and captured by the body lambda, which applies it to the
            // outer column's modifier.
            final n3_2 scrollState = c3_2.b(0, restartComposer, 0, 1);
            // (dirty >> 6) & 14 moves onNavigateUp's bits 7–8 into bits 1–2, the slot of the first
            // argument: 256 becomes 4 and 128 becomes 2.
            ScreenSurfaceKt.screenSurfaceWithLayout(onNavigateUp, null, Feature.INSTANCE.getTitleComposable(), null, null, false, null,
                    a4.m_2.d(1839434792, true,
                    (kotlin.jvm.functions.Function2) (bodyComposer, bodyChanged) -> ScreenBody(scrollState, state, onRetry, (r_2) bodyComposer, (Integer) bodyChanged), restartComposer, 54),
                    restartComposer, (dirty >> 6) & 14 | 12583296, 122);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            restartComposer.N();
        }
        p4_2 scope = restartComposer.n();
        if (scope != null) {
            scope.a((nextComposer, force) -> ScreenContent$lambda$1(state, onRetry, onNavigateUp, changed, (r_2) nextComposer, (Integer) force));
        }
    }

    /**
     * Two columns are opened. The inner one holds the title and the seven steps and is closed by
     * the first w(). The code area sits in the outer, scrolling column, closed by the second w().
     * The error status comes after both columns are closed.
     */
    public static final kotlin.Unit ScreenBody(n3_2 scrollState, EnrollmentState state, kotlin.jvm.functions.Function0 onRetry, r_2 composer, int changed) {
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(1839434792, changed, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.EnrollWithPairingCodeScreen.<anonymous> (EnrollWithPairingCodeScreen.kt:73)");
            }
            m_2.a_2 modifierCompanion = m_2.a_5;
            m_2 scrollModifier = c3_2.g(g3_2.d(modifierCompanion, 0.0f, 1, null), scrollState, false, null, false, 14, null);
            p0_2 outerPolicy = p2.t_2.a(d_2.a.e(), h4.c_2.a.k(), composer, 0);
            int outerHash = Long.hashCode(q3.m_2.b(composer, 0));
            e0_2 outerLocals = composer.s();
            m_2 outerModifier = j_2.e(composer, scrollModifier);
            g_2.a_2 nodeCompanion = g_2.u0;
            kotlin.jvm.functions.Function0 outerFactory = nodeCompanion.b();
            if (composer.m() == null) {
                q3.m_2.d();
            }
            composer.I();
            if (composer.f()) {
                composer.H(outerFactory);
            } else {
                composer.t();
            }
            r_2 outerUpdater = x5_2.b(composer);
            x5_2.e(outerUpdater, outerPolicy, nodeCompanion.d());
            x5_2.e(outerUpdater, outerLocals, nodeCompanion.f());
            x5_2.e(outerUpdater, outerHash, nodeCompanion.c());
            x5_2.d(outerUpdater, nodeCompanion.a());
            x5_2.e(outerUpdater, outerModifier, nodeCompanion.e());
            x_2 columnScope = x_2.a;
            p0_2 innerPolicy = p2.t_2.a(d_2.a.e(), h4.c_2.a.k(), composer, 0);
            int innerHash = Long.hashCode(q3.m_2.b(composer, 0));
            e0_2 innerLocals = composer.s();
            m_2 innerModifier = j_2.e(composer, modifierCompanion);
            kotlin.jvm.functions.Function0 innerFactory = nodeCompanion.b();
            if (composer.m() == null) {
                q3.m_2.d();
            }
            composer.I();
            if (composer.f()) {
                composer.H(innerFactory);
            } else {
                composer.t();
            }
            r_2 innerUpdater = x5_2.b(composer);
            x5_2.e(innerUpdater, innerPolicy, nodeCompanion.d());
            x5_2.e(innerUpdater, innerLocals, nodeCompanion.f());
            x5_2.e(innerUpdater, innerHash, nodeCompanion.c());
            x5_2.d(innerUpdater, nodeCompanion.a());
            x5_2.e(innerUpdater, innerModifier, nodeCompanion.e());
            z5_2.h(f_2.b(Strings.enroll_pairing_code_title, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.INSTANCE.getTypography(composer, AppTheme.$stable).getHeadline(), composer, 0, 0, 131070);
            j3_2.a(g3_2.i(modifierCompanion, AppTheme.INSTANCE.getSpacing(composer, AppTheme.$stable).getLarge()), composer, 0);
            // Steps always appear in order 1 to 7, and each adds its own small spacer below.
            InstructionStep(Strings.enroll_pairing_code_step_1, composer, 0);
            InstructionStep(Strings.enroll_pairing_code_step_2, composer, 0);
            InstructionStep(Strings.enroll_pairing_code_step_3, composer, 0);
            InstructionStep(Strings.enroll_pairing_code_step_4, composer, 0);
            InstructionStep(Strings.enroll_pairing_code_step_5, composer, 0);
            InstructionStep(Strings.enroll_pairing_code_step_6, composer, 0);
            InstructionStep(Strings.enroll_pairing_code_step_7, composer, 0);
            composer.w();
            // Exactly one branch is drawn. Authorized replaces the whole code area with the sync
            // progress. CodeUpdated shows the code and its countdown. Any other state shows the
            // empty code component. Every X(key) needs exactly one R(). The else path closes its
            // nested group first and then its own.
            if (state instanceof EnrollmentState.Authorized) {
                composer.X(-129369222);
                ServerSyncInProgressKt.ServerSyncInProgressContent(null, composer, 0, 1);
                composer.R();
            } else {
                composer.X(-129290699);
                j3_2.a(g3_2.i(modifierCompanion, AppTheme.INSTANCE.getSpacing(composer, AppTheme.$stable).getMedium()), composer, 0);
                z5_2.h(f_2.b(Strings.enroll_pairing_code_label, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.INSTANCE.getTypography(composer, AppTheme.$stable).getSubtitle(), composer, 0, 0, 131070);
                j3_2.a(g3_2.i(modifierCompanion, AppTheme.INSTANCE.getSpacing(composer, AppTheme.$stable).getMedium()), composer, 0);
                if (state instanceof EnrollmentState.CodeUpdated) {
                    composer.X(-128930262);
                    EnrollmentState.CodeUpdated codeUpdated = (EnrollmentState.CodeUpdated) state;
                    UserCodeViews.UserCodeComponent(codeUpdated.getUserCode(), null, false, composer, 0, 6);
                    UserCodeExpirationKt.UserCodeExpirationCountDownContent(codeUpdated.getValidUntil(), codeUpdated.getUserCode(), null, composer, 0, 4);
                    composer.R();
                } else {
                    composer.X(-128761622);
                    // The flag is false only for ErrorState. For example, the initial LoadingCode
                    // gives true.
                    UserCodeViews.EmptyUserCodeComponent(!(state instanceof EnrollmentState.ErrorState), null, composer, 0, 2);
                    composer.R();
                }
                composer.R();
            }
            composer.w();
            // Tested separately from the branch above, so an ErrorState shows both the empty code
            // component (flag false) and this status, whose retry calls onRetry. The else path
            // opens and closes an empty group so that both paths emit one group.
            if (state instanceof EnrollmentState.ErrorState) {
                composer.X(-884028837);
                StatusLevel.ErrorStatus(((EnrollmentState.ErrorState) state).getErrorCode(), onRetry, null, composer, 0, 4);
                composer.R();
            } else {
                composer.X(-883937542);
                composer.R();
            }
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * One instruction line: the text for textRes in body style, then a small spacer. textRes is
     * the only input checked for changes.
     */
    public static final void InstructionStep(final int textRes, r_2 composer, final int changed) {
        int dirty;
        r_2 restartComposer = composer.i(1542221080);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.c(textRes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (restartComposer.q((dirty & 3) != 2, dirty & 1)) {
            if (t_2.j()) {
                t_2.m(1542221080, dirty, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.InstructionStep (EnrollWithPairingCodeScreen.kt:119)");
            }
            m_2.a_2 modifierCompanion = m_2.a_5;
            p0_2 columnPolicy = p2.t_2.a(d_2.a.e(), h4.c_2.a.k(), restartComposer, 0);
            int columnHash = Long.hashCode(q3.m_2.b(restartComposer, 0));
            e0_2 columnLocals = restartComposer.s();
            m_2 columnModifier = j_2.e(restartComposer, modifierCompanion);
            g_2.a_2 nodeCompanion = g_2.u0;
            kotlin.jvm.functions.Function0 nodeFactory = nodeCompanion.b();
            if (restartComposer.m() == null) {
                q3.m_2.d();
            }
            restartComposer.I();
            if (restartComposer.f()) {
                restartComposer.H(nodeFactory);
            } else {
                restartComposer.t();
            }
            r_2 updater = x5_2.b(restartComposer);
            x5_2.e(updater, columnPolicy, nodeCompanion.d());
            x5_2.e(updater, columnLocals, nodeCompanion.f());
            x5_2.e(updater, columnHash, nodeCompanion.c());
            x5_2.d(updater, nodeCompanion.a());
            x5_2.e(updater, columnModifier, nodeCompanion.e());
            x_2 columnScope = x_2.a;
            // dirty & 14 forwards textRes's bits 1–3 to f_2.b.
            z5_2.h(f_2.b(textRes, restartComposer, dirty & 14), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.INSTANCE.getTypography(restartComposer, AppTheme.$stable).getBody(), restartComposer, 0, 0, 131070);
            j3_2.a(g3_2.i(modifierCompanion, AppTheme.INSTANCE.getSpacing(restartComposer, AppTheme.$stable).getSmall()), restartComposer, 0);
            restartComposer.w();
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            restartComposer.N();
        }
        p4_2 scope = restartComposer.n();
        if (scope != null) {
            scope.a((nextComposer, force) -> InstructionStep$lambda$2(textRes, changed, (r_2) nextComposer, (Integer) force));
        }
    }
}
