package app.compose.screen;

import a4.ComposableLambda;
import a4.ComposableLambdaKt;

import app.ui.topbar.ScreenBottomBarKt;
import app.ui.topbar.ScreenTopAppBarKt;
import app.ui.topbar.TopBarMenuVariant;

import app.theme2.AppTheme;

import f5.MeasurePolicy;

import app.collections.persistent.c_2;

import h4.Alignment;
import h4.ComposedModifierKt;
import h4.Modifier;

import h5.ComposeUiNode;

import kotlin.Unit;
import hq0.n_2;

import n3.MaterialTheme;
import n3.ScaffoldKt;
import n3.TextKt;

import p2.Arrangement;
import p2.BoxKt;
import p2.BoxScopeInstance;
import p2.ColumnKt;
import p2.ColumnScope;
import p2.ColumnScopeInstance;
import p2.PaddingKt;
import p2.PaddingValues;
import p2.SizeKt;
import p2.SpacerKt;
import p2.WindowInsets;
import p2.WindowInsetsKt;
import p2.WindowInsetsPaddingKt;
import p2.WindowInsetsSides;
import p2.WindowInsets_androidKt;

import q3.ComposablesKt;
import q3.Composer;
import q3.ComposerKt;
import q3.CompositionLocalMap;
import q3.RecomposeScopeImplKt;
import q3.ScopeUpdateScope;
import q3.Updater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class ScreenSurfaceKt {
    public static Unit screenSurfaceDefaults(Modifier modifier, boolean bottomBarFlag, Function2 bottomBar, Function2 content, int changed, int defaults, Composer composer, int ignored) {
        // OR-ing in bit 0, the force bit, means a restarted call never meets the skip condition,
        // so the body always runs again.
        screenSurface(modifier, bottomBarFlag, bottomBar, content, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit screenSurfaceWithLayoutDefaults(Function0 onNavigationClick, Modifier modifier, Function2 topBarSlot, Function0 onActionClick, c_2 menuItems, boolean bottomBarFlag, Function2 bottomBar, Function2 content, int changed, int defaults, Composer composer,
            int ignored) {
        screenSurfaceWithLayout(onNavigationClick, modifier, topBarSlot, onActionClick, menuItems, bottomBarFlag, bottomBar, content, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit screenSurfaceTopBarContent(TopBarMenuVariant variant, Function2 topBarSlot, WindowInsets insets, Composer composer, int changed) {
        // getClass() throws NullPointerException for null insets before any composer call is made.
        insets.getClass();
        // The insets slot is compared only when the caller left it at 0.
        if ((changed & 6) == 0) {
            changed = (composer.W(insets) ? 4 : 2) | changed;
        }
        // The body is skipped only when the masked bits equal 18 and the force bit is clear.
        if (composer.q((changed & 0x13) != 18, changed & 1)) {
            if (ComposerKt.j()) {
                ComposerKt.m(-178805696, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.ScreenSurface.<anonymous> (ScreenSurface.kt:133)");
            }
            if (variant instanceof TopBarMenuVariant.NoneVariant) {
                // Each variant opens its own group key, so switching variants replaces the group's
                // slots instead of reusing another variant's state.
                composer.X(-33579484);
                composer.R();
            } else if (variant instanceof TopBarMenuVariant.DefaultVariant) {
                composer.X(-1040885820);
                Modifier modifier = WindowInsetsPaddingKt.c(Modifier.a_5, insets);
                TopBarMenuVariant.DefaultVariant defaultVariant = (TopBarMenuVariant.DefaultVariant) variant;
                ScreenTopAppBarKt.defaultTopAppBar(modifier, defaultVariant.getOnActionClick(), defaultVariant.getMenuItems(), defaultVariant.getOnNavigationClick(), topBarSlot, composer, 0, 0);
                composer.R();
            } else {
                if (!(variant instanceof TopBarMenuVariant.MultiSelectionVariant)) {
                    // An unrecognised variant still opens and closes a group before n_2.a() is
                    // called and null is returned.
                    composer.X(-33580396);
                    composer.R();
                    n_2.a();
                    return null;
                }
                composer.X(-1040497793);
                Modifier modifier = WindowInsetsPaddingKt.c(Modifier.a_5, insets);
                TopBarMenuVariant.MultiSelectionVariant multiSelectionVariant = (TopBarMenuVariant.MultiSelectionVariant) variant;
                ScreenTopAppBarKt.multiSelectionTopAppBar(multiSelectionVariant.getSelectedCount(), multiSelectionVariant.getOnCloseClick(), modifier, multiSelectionVariant.getActions(), topBarSlot, composer, 0, 0);
                composer.R();
            }
            if (ComposerKt.j()) {
                ComposerKt.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public static Unit screenSurfaceWithStateDefaults(Modifier modifier, Function2 topBarSlot, TopBarMenuVariant variant, boolean bottomBarFlag, Function2 bottomBar, Function2 content, int changed, int defaults, Composer composer, int ignored) {
        screenSurfaceWithState(modifier, topBarSlot, variant, bottomBarFlag, bottomBar, content, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit locScreenSurfaceTopBarContent(Function3 topBar, WindowInsets insets, Composer composer, int changed) {
        // There is no compared parameter, so the body is skipped only when the flags equal 2 and
        // the force bit is clear.
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.j()) {
                ComposerKt.m(-574940775, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.LocScreenSurface.<anonymous> (ScreenSurface.kt:191)");
            }
            WindowInsetsSides.Companion sides = WindowInsetsSides.a;
            topBar.invoke(WindowInsetsKt.h(insets, WindowInsetsSides.l(sides.f(), sides.g())), composer, 0);
            if (ComposerKt.j()) {
                ComposerKt.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public static Unit locScreenSurfaceDefaults(Modifier modifier, Function3 topBar, Function3 bottomBar, Function2 content, int changed, int defaults, Composer composer, int ignored) {
        locScreenSurface(modifier, topBar, bottomBar, content, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit screenSurfaceBottomBarContent(boolean bottomBarFlag, Function2 bottomBar, WindowInsets insets, Composer composer, int changed) {
        insets.getClass();
        if ((changed & 6) == 0) {
            changed |= composer.W(insets) ? 4 : 2;
        }
        if (composer.q((changed & 0x13) != 18, changed & 1)) {
            if (ComposerKt.j()) {
                ComposerKt.m(-663750945, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.ScreenSurface.<anonymous> (ScreenSurface.kt:155)");
            }
            ScreenBottomBarKt.ScreenBottomBarContent(WindowInsetsPaddingKt.c(Modifier.a_5, insets), bottomBarFlag, bottomBar, composer, 0, 0);
            if (ComposerKt.j()) {
                ComposerKt.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public static Unit locScreenSurfaceLayoutContent(Function2 content, PaddingValues paddingValues, Composer composer, int changed) {
        paddingValues.getClass();
        if ((changed & 6) == 0) {
            changed |= composer.W(paddingValues) ? 4 : 2;
        }
        if (composer.q((changed & 0x13) != 18, changed & 1)) {
            if (ComposerKt.j()) {
                ComposerKt.m(515066532, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.LocScreenSurface.<anonymous> (ScreenSurface.kt:202)");
            }
            // The content box first fills the size, then applies the Scaffold's paddingValues. The
            // same values are then handed to WindowInsetsPaddingKt.a.
            Modifier modifier = WindowInsetsPaddingKt.a(PaddingKt.l(SizeKt.f(Modifier.a_5, 0.0F, 1, null), paddingValues), paddingValues);
            MeasurePolicy measurePolicy = BoxKt.h(Alignment.a.o(), false);
            int hashCode = Long.hashCode(ComposablesKt.b(composer, 0));
            CompositionLocalMap localMap = composer.s();
            Modifier materialized = ComposedModifierKt.e(composer, modifier);
            ComposeUiNode.Companion companion = ComposeUiNode.u0;
            Function0 factory = companion.b();
            // Emitting a layout node needs an applier, so ComposablesKt.d() is called when m()
            // returns null. The node opened by I() must be closed by w() after the content is
            // composed.
            if (composer.m() == null) {
                ComposablesKt.d();
            }
            composer.I();
            // While inserting, a new node comes from the factory; otherwise the existing node is
            // reused through t().
            if (composer.f()) {
                composer.H(factory);
            } else {
                composer.t();
            }
            Composer updater = Updater.b(composer);
            Updater.e(updater, measurePolicy, companion.d());
            Updater.e(updater, localMap, companion.f());
            Updater.e(updater, hashCode, companion.c());
            Updater.d(updater, companion.a());
            // The modifier is materialized against this composer and is written last, after the
            // measure policy, the locals and the hash.
            Updater.e(updater, materialized, companion.e());
            BoxScopeInstance boxScope = BoxScopeInstance.a;
            content.invoke(composer, 0);
            composer.w();
            if (ComposerKt.j()) {
                ComposerKt.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public static Unit previewScreenContentDefaults(int changed, Composer composer, int ignored) {
        previewScreenContent(composer, RecomposeScopeImplKt.a(changed | 1));
        return Unit.INSTANCE;
    }

    public static Unit locScreenSurfaceBottomBarContent(Function3 bottomBar, WindowInsets insets, WindowInsets screenInsets, Composer composer, int changed) {
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.j()) {
                ComposerKt.m(2024003162, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.LocScreenSurface.<anonymous> (ScreenSurface.kt:193)");
            }
            // The bottom bar's insets add the screen padding to the system insets, so it is
            // indented like the content.
            WindowInsets combined = WindowInsetsKt.d(insets, screenInsets);
            WindowInsetsSides.Companion sides = WindowInsetsSides.a;
            bottomBar.invoke(WindowInsetsKt.h(combined, WindowInsetsSides.l(sides.f(), sides.e())), composer, 0);
            if (ComposerKt.j()) {
                ComposerKt.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public static final void locScreenSurface(Modifier modifier, Function3 topBar, Function3 bottomBar, Function2 content, Composer composer, int changed, int defaults) {
        // Compose change flags: three bits per parameter
        int dirty = changed;
        Composer restarted = composer.i(1956706773);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            // 6 fills a defaulted argument's slot so it is never compared. The value actually used
            // is chosen inside the body.
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            // The slot is set to 4 when W reports a change and to 2 otherwise. It is only computed
            // when the caller left the slot at 0.
            dirty = (restarted.W(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        int topBarDefault = defaults & 2;
        Function3 currentTopBar;
        if (topBarDefault != 0) {
            dirty |= 0x30;
            currentTopBar = topBar;
        } else if ((changed & 0x30) == 0) {
            currentTopBar = topBar;
            dirty |= restarted.E(topBar) ? 32 : 16;
        } else {
            currentTopBar = topBar;
        }
        int bottomBarDefault = defaults & 4;
        Function3 currentBottomBar;
        if (bottomBarDefault != 0) {
            dirty |= 0x180;
            currentBottomBar = bottomBar;
        } else if ((changed & 0x180) == 0) {
            currentBottomBar = bottomBar;
            dirty |= restarted.E(bottomBar) ? 256 : 128;
        } else {
            currentBottomBar = bottomBar;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restarted.E(content) ? 2048 : 1024;
        }
        // The body runs unless every parameter slot reads 2 and the force bit is clear. With all
        // four parameters at 2, the masked value is 2 + 16 + 128 + 1024 = 1170 and the body is
        // skipped.
        if (restarted.q((dirty & 0x493) != 1170, dirty & 1)) {
            currentModifier = modifierDefault != 0 ? Modifier.a_5 : currentModifier;
            if (topBarDefault != 0) {
                currentTopBar = ScreenSurfaceLambdasKt.instance.getLambda170();
            }
            if (bottomBarDefault != 0) {
                currentBottomBar = ScreenSurfaceLambdasKt.instance.getLambda171();
            }
            if (ComposerKt.j()) {
                ComposerKt.m(1956706773, dirty, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.LocScreenSurface (ScreenSurface.kt:173)");
            }
            WindowInsets.Companion insetsCompanion = WindowInsets.a;
            WindowInsets systemInsets = WindowInsetsKt.i(WindowInsets_androidKt.d(insetsCompanion, restarted, 6), WindowInsets_androidKt.b(insetsCompanion, restarted, 6));
            AppTheme theme = AppTheme.INSTANCE;
            float top = theme.getDimensions(restarted, 6).getScreenPaddingTop();
            // Screen padding applies to left, top and right only. The bottom is 0, and mask 8
            // marks the bottom argument as defaulted.
            WindowInsets screenInsets = WindowInsetsKt.c(theme.getDimensions(restarted, 6).getScreenPaddingLeft(), top, theme.getDimensions(restarted, 6).getScreenPaddingRight(), 0.0F, 8, null);
            Function3 topBarLambda = currentTopBar;
            // The top bar receives only the system insets, limited to sides f and g.
            ComposableLambda topBarSlot = ComposableLambdaKt.d(-574940775, true,
                    (Function2) (given0, given1) -> locScreenSurfaceTopBarContent(topBarLambda, systemInsets, (Composer) given0, (Integer) given1),
                    restarted, 54);
            Function3 bottomBarLambda = currentBottomBar;
            // The bottom bar receives the system insets combined with screenInsets by
            // WindowInsetsKt.d, limited to sides f and e. The Scaffold's content insets use the
            // same combination. 0x1b0 and 0x30000000 mark the two bar lambdas and the content
            // lambda as fixed. 184 = 8 + 16 + 32 + 128 makes positions 3, 4, 5 and 7 take their
            // defaults, so the nulls and zeros passed there are ignored.
            ScaffoldKt.f(currentModifier, topBarSlot,
                    ComposableLambdaKt.d(2024003162, true,
                    (Function2) (given0, given1) -> locScreenSurfaceBottomBarContent(bottomBarLambda, systemInsets, screenInsets, (Composer) given0, (Integer) given1), restarted, 54), null, null,
                    0, MaterialTheme.a.a(restarted, MaterialTheme.b).a(), 0L, WindowInsetsKt.d(systemInsets, screenInsets),
                    ComposableLambdaKt.d(515066532, true,
                    (Function3) (given0, given1, given2) -> locScreenSurfaceLayoutContent(content, (PaddingValues) given0, (Composer) given1, (Integer) given2), restarted, 54),
                    restarted, dirty & 0xe | 0x300001b0, 184);
            if (ComposerKt.j()) {
                ComposerKt.l();
            }
        } else {
            restarted.N();
        }
        ScopeUpdateScope scope = restarted.n();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            Function3 finalTopBar = currentTopBar;
            Function3 finalBottomBar = currentBottomBar;
            // The restart lambda passes the original changed and defaults, not dirty, so the next
            // run derives its flags and defaults from scratch.
            scope.a((given0, given1) -> locScreenSurfaceDefaults(finalModifier, finalTopBar, finalBottomBar, content, changed, defaults, (Composer) given0, (Integer) given1));
        }
    }

    public static final void previewScreenContent(Composer composer, int changed) {
        Composer restarted = composer.i(1433191067);
        // There are no parameters, so the body can be skipped only when changed is 0.
        if (restarted.q(changed != 0, changed & 1)) {
            if (ComposerKt.j()) {
                ComposerKt.m(1433191067, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.PreviewScreenContent (ScreenSurface.kt:284)");
            }
            Modifier.Companion modifier = Modifier.a_5;
            MeasurePolicy measurePolicy = ColumnKt.a(Arrangement.a.e(), Alignment.a.k(), restarted, 0);
            int hashCode = Long.hashCode(ComposablesKt.b(restarted, 0));
            CompositionLocalMap localMap = restarted.s();
            Modifier materialized = ComposedModifierKt.e(restarted, modifier);
            ComposeUiNode.Companion companion = ComposeUiNode.u0;
            Function0 factory = companion.b();
            if (restarted.m() == null) {
                ComposablesKt.d();
            }
            restarted.I();
            if (restarted.f()) {
                restarted.H(factory);
            } else {
                restarted.t();
            }
            Composer updater = Updater.b(restarted);
            Updater.e(updater, measurePolicy, companion.d());
            Updater.e(updater, localMap, companion.f());
            Updater.e(updater, hashCode, companion.c());
            Updater.d(updater, companion.a());
            Updater.e(updater, materialized, companion.e());
            ColumnScopeInstance columnScope = ColumnScopeInstance.a;
            // 262142 = 2^18 - 2 sets default bits 1 to 17, so only the text argument is explicit.
            TextKt.h("Screen Content", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, restarted, 6, 0, 262142);
            // A weight of 1 gives the spacer the column's remaining height, which pushes the
            // second text to the bottom. Mask 2 leaves fill at its default.
            SpacerKt.a(ColumnScope.b(columnScope, modifier, 1.0F, false, 2, null), restarted, 0);
            TextKt.h("Bottom Screen content", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, restarted, 6, 0, 262142);
            restarted.w();
            if (ComposerKt.j()) {
                ComposerKt.l();
            }
        } else {
            restarted.N();
        }
        ScopeUpdateScope scope = restarted.n();
        if (scope != null) {
            scope.a((given0, given1) -> previewScreenContentDefaults(changed, (Composer) given0, (Integer) given1));
        }
    }

    public static final void screenSurfaceWithState(Modifier modifier, Function2 topBarSlot, TopBarMenuVariant variant, boolean bottomBarFlag, Function2 bottomBar, Function2 content, Composer composer, int changed, int defaults) {
        TopBarMenuVariant currentVariant = variant;
        // dirty starts as a copy of changed. The untouched changed value is what the restart
        // lambda passes on.
        int dirty = changed;
        content.getClass();
        Composer restarted = composer.i(-1592998007);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restarted.W(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        int topBarSlotDefault = defaults & 2;
        Function2 currentTopBarSlot;
        if (topBarSlotDefault != 0) {
            dirty |= 0x30;
            currentTopBarSlot = topBarSlot;
        } else if ((changed & 0x30) == 0) {
            currentTopBarSlot = topBarSlot;
            dirty |= restarted.E(topBarSlot) ? 32 : 16;
        } else {
            currentTopBarSlot = topBarSlot;
        }
        if ((changed & 0x180) == 0) {
            // Bit 0x200 of changed selects E instead of W for this comparison. A defaulted variant
            // is first marked 128, and that mark is cleared later.
            dirty |= (defaults & 4) == 0 && ((changed & 0x200) == 0 ? restarted.W(variant) : restarted.E(variant)) ? 256 : 128;
        }
        int flagDefault = defaults & 8;
        if (flagDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restarted.a(bottomBarFlag) ? 2048 : 1024;
        }
        int bottomBarDefault = defaults & 0x10;
        Function2 currentBottomBar;
        if (bottomBarDefault != 0) {
            dirty |= 0x6000;
            currentBottomBar = bottomBar;
        } else if ((changed & 0x6000) == 0) {
            currentBottomBar = bottomBar;
            dirty |= restarted.E(bottomBar) ? 16384 : 8192;
        } else {
            currentBottomBar = bottomBar;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= restarted.E(content) ? 131072 : 65536;
        }
        // This is the same skip rule for six parameters: 2 + 16 + 128 + 1024 + 8192 + 65536 =
        // 74898.
        if (restarted.q((0x12493 & dirty) != 74898, dirty & 1)) {
            // Defaults are resolved between F() and x(). That way, when P() allows skipping, the
            // values from the previous run stay in place.
            restarted.F();
            // The call was forced, but skipping is still allowed. Defaults are not recomputed, and
            // a defaulted variant's slot bits (0x380) are cleared so its value is passed on as
            // unknown.
            if ((changed & 1) != 0 && !restarted.P()) {
                restarted.N();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.a_5;
                }
                if (topBarSlotDefault != 0) {
                    currentTopBarSlot = null;
                }
                if ((defaults & 4) != 0) {
                    // Mask 7 defaults all three DefaultVariant members. This object is new on
                    // every run, so its slot is cleared instead of being marked equal.
                    currentVariant = new TopBarMenuVariant.DefaultVariant(null, null, null, 7, null);
                    dirty &= ~0x380;
                }
                if (flagDefault != 0) {
                    bottomBarFlag = false;
                }
                if (bottomBarDefault != 0) {
                    currentBottomBar = ScreenSurfaceLambdasKt.instance.getLambda126();
                }
            }
            restarted.x();
            if (ComposerKt.j()) {
                ComposerKt.m(-1592998007, dirty, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.ScreenSurface (ScreenSurface.kt:128)");
            }
            TopBarMenuVariant variantLambda = currentVariant;
            Function2 topBarSlotLambda = currentTopBarSlot;
            boolean flagLambda = bottomBarFlag;
            Function2 bottomBarLambda = currentBottomBar;
            // modifier stays in slot 0. 0x1b0 marks both wrapper lambdas as fixed, since each is
            // built by ComposableLambdaKt.d. dirty >> 6 & 0x1c00 moves content from slot 5 to slot
            // 3; for example, 131072 >> 6 = 2048.
            locScreenSurface(currentModifier, ComposableLambdaKt.d(-178805696, true,
                    (Function3) (given0, given1, given2) -> screenSurfaceTopBarContent(variantLambda, topBarSlotLambda, (WindowInsets) given0, (Composer) given1, (Integer) given2),
                    restarted, 54),
                    ComposableLambdaKt.d(-663750945, true,
                    (Function3) (given0, given1, given2) -> screenSurfaceBottomBarContent(flagLambda, bottomBarLambda, (WindowInsets) given0, (Composer) given1, (Integer) given2), restarted,
                    54), content, restarted, dirty & 0xe | 0x1b0 | dirty >> 6 & 0x1c00, 0);
            if (ComposerKt.j()) {
                ComposerKt.l();
            }
        } else {
            restarted.N();
        }
        TopBarMenuVariant finalVariant = currentVariant;
        ScopeUpdateScope scope = restarted.n();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            Function2 finalTopBarSlot = currentTopBarSlot;
            boolean finalFlag = bottomBarFlag;
            Function2 finalBottomBar = currentBottomBar;
            scope.a((given0, given1) -> screenSurfaceWithStateDefaults(finalModifier, finalTopBarSlot, finalVariant, finalFlag, finalBottomBar, content, changed, defaults, (Composer) given0, (Integer) given1));
        }
    }

    public static final void screenSurface(Modifier modifier, boolean bottomBarFlag, Function2 bottomBar, Function2 content, Composer composer, int changed, int defaults) {
        int dirty = changed;
        // content is required; getClass() throws for null before the composer group opens.
        content.getClass();
        Composer restarted = composer.i(365706668);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restarted.W(modifier) ? 4 : 2) | changed;
        }
        int flagDefault = defaults & 2;
        if (flagDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restarted.a(bottomBarFlag) ? 32 : 16;
        }
        int bottomBarDefault = defaults & 4;
        Function2 currentBottomBar;
        if (bottomBarDefault != 0) {
            dirty |= 0x180;
            currentBottomBar = bottomBar;
        } else if ((changed & 0x180) == 0) {
            currentBottomBar = bottomBar;
            dirty |= restarted.E(bottomBar) ? 256 : 128;
        } else {
            currentBottomBar = bottomBar;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restarted.E(content) ? 2048 : 1024;
        }
        Modifier currentModifier;
        if (restarted.q((dirty & 0x493) != 1170, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = Modifier.a_5;
            }
            if (flagDefault != 0) {
                bottomBarFlag = false;
            }
            if (bottomBarDefault != 0) {
                currentBottomBar = ScreenSurfaceLambdasKt.instance.getLambda55();
            }
            if (ComposerKt.j()) {
                ComposerKt.m(365706668, dirty, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.ScreenSurface (ScreenSurface.kt:57)");
            }
            TopBarMenuVariant.NoneVariant noneVariant = TopBarMenuVariant.NoneVariant.INSTANCE;
            int shifted = dirty << 6;
            currentModifier = modifier;
            // Each 3-bit slot moves up two slots to make room for topBarSlot and variant. For
            // example, a changed content flag of 2048 becomes 2048 << 6 = 131072, which is slot 5.
            // 0x180 marks the variant slot as fixed because NoneVariant is a single instance.
            // defaults = 2 lets the callee resolve topBarSlot.
            screenSurfaceWithState(currentModifier, null, noneVariant, bottomBarFlag, currentBottomBar, content, restarted, dirty & 0xe | 0x180 | shifted & 0x1c00 | 0xe000 & shifted | shifted & 0x70000, 2);
            if (ComposerKt.j()) {
                ComposerKt.l();
            }
        } else {
            restarted.N();
            currentModifier = modifier;
        }
        ScopeUpdateScope scope = restarted.n();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            boolean finalFlag = bottomBarFlag;
            Function2 finalBottomBar = currentBottomBar;
            scope.a((given0, given1) -> screenSurfaceDefaults(finalModifier, finalFlag, finalBottomBar, content, changed, defaults, (Composer) given0, (Integer) given1));
        }
    }

    public static final void screenSurfaceWithLayout(Function0 onNavigationClick, Modifier modifier, Function2 topBarSlot, Function0 onActionClick, c_2 menuItems, boolean bottomBarFlag, Function2 bottomBar, Function2 content, Composer composer, int changed,
            int defaults) {
        int dirty = changed;
        onNavigationClick.getClass();
        content.getClass();
        Composer restarted = composer.i(21858975);
        if ((changed & 6) == 0) {
            dirty = (restarted.E(onNavigationClick) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= restarted.W(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        int topBarSlotDefault = defaults & 4;
        Function2 currentTopBarSlot;
        if (topBarSlotDefault != 0) {
            dirty |= 0x180;
            currentTopBarSlot = topBarSlot;
        } else if ((changed & 0x180) == 0) {
            currentTopBarSlot = topBarSlot;
            dirty |= restarted.E(topBarSlot) ? 256 : 128;
        } else {
            currentTopBarSlot = topBarSlot;
        }
        int actionDefault = defaults & 8;
        if (actionDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restarted.E(onActionClick) ? 2048 : 1024;
        }
        int itemsDefault = defaults & 0x10;
        c_2 currentItems;
        if (itemsDefault != 0) {
            dirty |= 0x6000;
            currentItems = menuItems;
        } else if ((changed & 0x6000) == 0) {
            currentItems = menuItems;
            dirty |= restarted.W(menuItems) ? 16384 : 8192;
        } else {
            currentItems = menuItems;
        }
        int flagDefault = defaults & 0x20;
        if (flagDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= restarted.a(bottomBarFlag) ? 131072 : 65536;
        }
        int bottomBarDefault = defaults & 0x40;
        if (bottomBarDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= restarted.E(bottomBar) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= restarted.E(content) ? 8388608 : 4194304;
        }
        Function0 currentAction;
        Function2 currentBottomBar;
        c_2 resolvedItems;
        // This is the same skip rule for eight parameters, which gives 0x492492 = 4793490.
        if (restarted.q((dirty & 0x492493) != 4793490, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier.a_5;
            }
            // Defaulted menuItems and onActionClick both become null; the argument values passed
            // in are not used.
            resolvedItems = null;
            if (topBarSlotDefault != 0) {
                currentTopBarSlot = null;
            }
            if (actionDefault != 0) {
                currentAction = null;
            } else {
                currentAction = onActionClick;
            }
            if (itemsDefault == 0) {
                resolvedItems = currentItems;
            }
            if (flagDefault != 0) {
                bottomBarFlag = false;
            }
            if (bottomBarDefault != 0) {
                currentBottomBar = ScreenSurfaceLambdasKt.instance.getLambda90();
            } else {
                currentBottomBar = bottomBar;
            }
            if (ComposerKt.j()) {
                ComposerKt.m(21858975, dirty, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.ScreenSurface (ScreenSurface.kt:92)");
            }
            TopBarMenuVariant.DefaultVariant variant = new TopBarMenuVariant.DefaultVariant(onNavigationClick, currentAction, resolvedItems);
            int shifted = dirty >> 6;
            // Flags are repacked into screenSurfaceWithState's slot layout. dirty >> 3 & 0x7e
            // moves modifier and topBarSlot down one slot. dirty >> 6 moves bottomBarFlag (0x70000
            // to 0x1c00), bottomBar (to 0xe000) and content (to 0x70000) down two slots. The
            // variant slot is left at 0 because a new DefaultVariant is built on every run. The
            // flags for onActionClick and menuItems are dropped because those values only feed the
            // variant.
            screenSurfaceWithState(currentModifier, currentTopBarSlot, variant, bottomBarFlag, currentBottomBar, content, restarted, dirty >> 3 & 0x7e | shifted & 0x1c00 | 0xe000 & shifted | shifted & 0x70000, 0);
            if (ComposerKt.j()) {
                ComposerKt.l();
            }
        } else {
            // On a skip the raw arguments are kept. The restart lambda repeats the original
            // defaults mask, so defaults are resolved again on the next run.
            restarted.N();
            currentAction = onActionClick;
            resolvedItems = currentItems;
            currentBottomBar = bottomBar;
        }
        ScopeUpdateScope scope = restarted.n();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            Function2 finalTopBarSlot = currentTopBarSlot;
            Function0 finalAction = currentAction;
            c_2 finalItems = resolvedItems;
            boolean finalFlag = bottomBarFlag;
            Function2 finalBottomBar = currentBottomBar;
            scope.a((given0, given1) -> screenSurfaceWithLayoutDefaults(onNavigationClick, finalModifier, finalTopBarSlot, finalAction, finalItems, finalFlag, finalBottomBar, content, changed, defaults, (Composer) given0, (Integer) given1));
        }
    }

    public static final void showPreviewScreenContent(Composer composer, int changed) {
        previewScreenContent(composer, changed);
    }
}
