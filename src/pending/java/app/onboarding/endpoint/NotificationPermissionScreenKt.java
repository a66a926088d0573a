package app.onboarding.endpoint;

import app.compose.screen.ScreenSurfaceKt;
import app.compose.ui.ButtonKt;
import app.compose.ui.ThemeTokens;
import app.onboarding.strings.OnboardingStrings;
import app.permission5.InitPermissionLauncherKt;
import app.resources5.StringResIds;
import app.scan3.ScanStopViewModel;

import e6.h_2;

import f5.p0_2;

import h4.c_2;
import h4.j_2;
import h4.m_2;

import h5.g_2;

import kotlin.Unit;

import n3.g0_2;
import n3.m1_2;
import n3.z5_2;

import n5.f_2;

import p2.d_2;
import p2.g3_2;
import p2.s_2;
import p2.w_2;
import p2.x_2;

import q3.p4_2;
import q3.t3_2;
import q3.x5_2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class NotificationPermissionScreenKt {
    public static final void permissionRoute(ScanStopViewModel backgroundScanViewModel, q3.r_2 composer, int i) {
        int i2;
        backgroundScanViewModel.getClass();
        q3.r_2 composer2 = composer.i(2091276695);
        // When bits 6 are 0, the caller gave no change state, so the composer compares the view
        // model: 4 means changed, 2 means same.
        if ((i & 6) == 0) {
            i2 = (composer2.E(backgroundScanViewModel) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        // Runs the body unless the argument is unchanged (bits equal 2). Otherwise composer2.N()
        // skips to the end of the group.
        if (composer2.q((i2 & 3) != 2, i2 & 1)) {
            if (q3.t_2.j()) {
                q3.t_2.m(2091276695, i2, -1, "com.quanorix.feature.onboarding.ui.endpoint.view.RequestNotificationPermissionRoute (RequestNotificationPermissionScreen.kt:46)");
            }
            // Passes only the view model's change bits (mask 14) on to the launcher.
            InitPermissionLauncherKt.permissionLauncherContent(backgroundScanViewModel, composer2, i2 & 14);
            boolean changedInstance = composer2.E(backgroundScanViewModel);
            Object rememberedValue = composer2.C();
            // The callback is rebuilt only when the view model instance changed or the slot is
            // still empty. Otherwise the stored one is reused.
            if (changedInstance || rememberedValue == q3.r_2.a.a()) {
                final class RequestPermissionReference extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
                    RequestPermissionReference(Object obj) {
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
                composer2.u(rememberedValue);
            }
            kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) ((kotlin.reflect.KFunction) rememberedValue);
            boolean changedInstance2 = composer2.E(backgroundScanViewModel);
            Object rememberedValue2 = composer2.C();
            if (changedInstance2 || rememberedValue2 == q3.r_2.a.a()) {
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
                rememberedValue2 = new SkipReference(backgroundScanViewModel);
                composer2.u(rememberedValue2);
            }
            kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) ((kotlin.reflect.KFunction) rememberedValue2);
            boolean changedInstance3 = composer2.E(backgroundScanViewModel);
            Object rememberedValue3 = composer2.C();
            if (changedInstance3 || rememberedValue3 == q3.r_2.a.a()) {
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
                composer2.u(rememberedValue3);
            }
            // Change flags 0 make the screen compare its own arguments. Default mask 8 leaves the
            // modifier to its default.
            permissionScreen(function0, function02, (kotlin.jvm.functions.Function0) ((kotlin.reflect.KFunction) rememberedValue3), null, composer2, 0, 8);
            if (q3.t_2.j()) {
                q3.t_2.l();
            }
        } else {
            composer2.N();
        }
        // The restart callback runs the route again with the same view model and flags, plus bit
        // 1.
        p4_2 endRestartGroup = composer2.n();
        if (endRestartGroup != null) {
            endRestartGroup.a((nextComposer, changedFlags) -> permissionRouteDefault(backgroundScanViewModel, i, (q3.r_2) nextComposer, (Integer) changedFlags));
        }
    }

    public static final void permissionScreen(kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, m_2 modifier, q3.r_2 composer, int i, int i2) {
        int i3 = i;
        function0.getClass();
        function02.getClass();
        function03.getClass();
        q3.r_2 composer2 = composer.i(591329782);
        // Each argument has a 3-bit field: 6 for function0, 48 for function02, 384 for function03
        // and 3072 for modifier. Within a field, the higher bit means changed and the lower bit
        // means same.
        if ((i & 6) == 0) {
            i3 = (composer2.E(function0) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            i3 |= composer2.E(function02) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= composer2.E(function03) ? 256 : 128;
        }
        int i5 = i2 & 8;
        m_2 modifier2;
        if (i5 != 0) {
            i3 |= 3072;
            modifier2 = modifier;
        } else if ((i & 3072) == 0) {
            modifier2 = modifier;
            i3 |= composer2.W(modifier) ? 2048 : 1024;
        } else {
            modifier2 = modifier;
        }
        // 1171 covers the force bit and the low bit of all four fields. A value of 1170 means all
        // four are unchanged, so the body is skipped.
        if (composer2.q((i3 & 1171) != 1170, i3 & 1)) {
            if (i5 != 0) {
                modifier2 = m_2.a_5;
            }
            if (q3.t_2.j()) {
                q3.t_2.m(591329782, i3, -1, "com.quanorix.feature.onboarding.ui.endpoint.view.RequestNotificationPermissionScreen (RequestNotificationPermissionScreen.kt:61)");
            }
            m_2 contentModifier = modifier2;
            // The shift moves function03's field down to slot 0 for the first parameter.
            ScreenSurfaceKt.screenSurfaceWithLayout(function03, null, NotificationPermissionSingletons.INSTANCE.getNotificationRationaleLambda(), null,
                    null, false, null, a4.m_2.d(137204935, true,
                            (Function2) (nextComposer, changedFlags) -> permissionScreenContent(contentModifier, function0, function02, (q3.r_2) nextComposer, (Integer) changedFlags),
                            composer2, 54), composer2,
                    ((i3 >> 6) & 14) | 12583296, 122);
            if (q3.t_2.j()) {
                q3.t_2.l();
            }
        } else {
            composer2.N();
        }
        p4_2 endRestartGroup = composer2.n();
        if (endRestartGroup != null) {
            m_2 scopeModifier = modifier2;
            // The restart passes the original flags and i2, so a defaulted modifier is defaulted
            // again.
            endRestartGroup.a((nextComposer, changedFlags) -> permissionScreenDefault(function0, function02, function03, scopeModifier, i, i2, (q3.r_2) nextComposer, (Integer) changedFlags));
        }
    }

    public static Unit permissionScreenContent(m_2 modifier, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, q3.r_2 composer, int i) {
        if (composer.q((i & 3) != 2, i & 1)) {
            if (q3.t_2.j()) {
                q3.t_2.m(137204935, i, -1, "com.quanorix.feature.onboarding.ui.endpoint.view.RequestNotificationPermissionScreen.<anonymous> (RequestNotificationPermissionScreen.kt:66)");
            }
            d_2 arrangement = d_2.a;
            d_2.n_2 verticalArrangement = arrangement.e();
            c_2.a_2 alignment = c_2.a;
            // The tree is an outer column holding a title column, a weighted box and a buttons
            // column. Each node is opened with I() and closed with w().
            p0_2 outerPolicy = p2.t_2.a(verticalArrangement, alignment.k(), composer, 0);
            int outerKeyHash = Long.hashCode(q3.m_2.b(composer, 0));
            q3.e0_2 outerLocalMap = composer.s();
            m_2 outerModifier = j_2.e(composer, modifier);
            g_2.a_2 nodeCompanion = g_2.u0;
            kotlin.jvm.functions.Function0 outerConstructor = nodeCompanion.b();
            if (composer.m() == null) {
                q3.m_2.d();
            }
            composer.I();
            // When inserting, a new node is built from the constructor. Otherwise the existing
            // node is reused through t().
            if (composer.f()) {
                composer.H(outerConstructor);
            } else {
                composer.t();
            }
            q3.r_2 outerUpdater = x5_2.b(composer);
            // Updates the node's policy, locals, key hash and modifier after it is created or
            // reused.
            x5_2.e(outerUpdater, outerPolicy, nodeCompanion.d());
            x5_2.e(outerUpdater, outerLocalMap, nodeCompanion.f());
            x5_2.c(outerUpdater, outerKeyHash, nodeCompanion.c());
            x5_2.d(outerUpdater, nodeCompanion.a());
            x5_2.e(outerUpdater, outerModifier, nodeCompanion.e());
            x_2 columnScope = x_2.a;
            m_2.a_2 companion = m_2.a_5;
            p0_2 contentPolicy = p2.t_2.a(arrangement.e(), alignment.k(), composer, 0);
            int contentKeyHash = Long.hashCode(q3.m_2.b(composer, 0));
            q3.e0_2 contentLocalMap = composer.s();
            m_2 contentModifier = j_2.e(composer, companion);
            kotlin.jvm.functions.Function0 contentConstructor = nodeCompanion.b();
            if (composer.m() == null) {
                q3.m_2.d();
            }
            composer.I();
            if (composer.f()) {
                composer.H(contentConstructor);
            } else {
                composer.t();
            }
            q3.r_2 contentUpdater = x5_2.b(composer);
            x5_2.e(contentUpdater, contentPolicy, nodeCompanion.d());
            x5_2.e(contentUpdater, contentLocalMap, nodeCompanion.f());
            x5_2.c(contentUpdater, contentKeyHash, nodeCompanion.c());
            x5_2.d(contentUpdater, nodeCompanion.a());
            x5_2.e(contentUpdater, contentModifier, nodeCompanion.e());
            z5_2.h(f_2.b(OnboardingStrings.screenTitle, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ThemeTokens.INSTANCE.getTypography(composer, ThemeTokens.$stable).getTitle(), composer, 0, 0, 131070);
            // Closes the title column. Skipping or reordering any w() call would shift every later
            // node's nesting.
            composer.w();
            c_2 centerAlignment = alignment.e();
            // Weight 1.0 gives the image box the height left after the title and buttons columns,
            // which keeps the buttons at the bottom.
            m_2 weightedModifier = w_2.b(columnScope, companion, 1.0F, false, 2, null);
            p0_2 boxPolicy = p2.m_2.h(centerAlignment, false);
            int boxKeyHash = Long.hashCode(q3.m_2.b(composer, 0));
            q3.e0_2 boxLocalMap = composer.s();
            m_2 boxModifier = j_2.e(composer, weightedModifier);
            kotlin.jvm.functions.Function0 boxConstructor = nodeCompanion.b();
            if (composer.m() == null) {
                q3.m_2.d();
            }
            composer.I();
            if (composer.f()) {
                composer.H(boxConstructor);
            } else {
                composer.t();
            }
            q3.r_2 boxUpdater = x5_2.b(composer);
            x5_2.e(boxUpdater, boxPolicy, nodeCompanion.d());
            x5_2.e(boxUpdater, boxLocalMap, nodeCompanion.f());
            x5_2.c(boxUpdater, boxKeyHash, nodeCompanion.c());
            x5_2.d(boxUpdater, nodeCompanion.a());
            x5_2.e(boxUpdater, boxModifier, nodeCompanion.e());
            s_2 boxScope = s_2.a;
            m1_2.e(k3.e_2.a(i3.b_2.a_2.a), null, g3_2.p(g3_2.h(companion, 0.0F, 1, null), h_2.o(256)), 0L, composer, 432, 8);
            composer.w();
            p0_2 buttonsPolicy = p2.t_2.a(arrangement.e(), alignment.k(), composer, 0);
            int buttonsKeyHash = Long.hashCode(q3.m_2.b(composer, 0));
            q3.e0_2 buttonsLocalMap = composer.s();
            m_2 buttonsModifier = j_2.e(composer, companion);
            kotlin.jvm.functions.Function0 buttonsConstructor = nodeCompanion.b();
            if (composer.m() == null) {
                q3.m_2.d();
            }
            composer.I();
            if (composer.f()) {
                composer.H(buttonsConstructor);
            } else {
                composer.t();
            }
            q3.r_2 buttonsUpdater = x5_2.b(composer);
            x5_2.e(buttonsUpdater, buttonsPolicy, nodeCompanion.d());
            x5_2.e(buttonsUpdater, buttonsLocalMap, nodeCompanion.f());
            x5_2.c(buttonsUpdater, buttonsKeyHash, nodeCompanion.c());
            x5_2.d(buttonsUpdater, nodeCompanion.a());
            x5_2.e(buttonsUpdater, buttonsModifier, nodeCompanion.e());
            // In permissionRoute, function0 requests the permission and function02 skips.
            ButtonKt.PrimaryButton(f_2.b(StringResIds.primaryButtonLabel, composer, 0), function0, null, false, false, null, composer, 0, 60);
            g0_2.e(function02, g3_2.h(companion, 0.0F, 1, null), false, null, null, null, null, null, null, NotificationPermissionSingletons.INSTANCE.getIllustrationLambda(), composer, 805306416,
                    508);
            composer.w();
            // The second w() closes the outer column opened first.
            composer.w();
            if (q3.t_2.j()) {
                q3.t_2.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry: i | 1 passes through t3_2.a. The i2 argument is not used.
     */
    public static Unit permissionRouteDefault(ScanStopViewModel backgroundScanViewModel, int i, q3.r_2 composer, int i2) {
        NotificationPermissionScreenKt.permissionRoute(backgroundScanViewModel, composer, t3_2.a(i | 1));
        return Unit.INSTANCE;
    }

    public static Unit permissionScreenDefault(kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, m_2 modifier, int i, int i2, q3.r_2 composer, int i3) {
        NotificationPermissionScreenKt.permissionScreen(function0, function02, function03, modifier, composer, t3_2.a(i | 1), i2);
        return Unit.INSTANCE;
    }
}
