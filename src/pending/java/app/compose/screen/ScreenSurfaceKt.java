/*
 * Builds a screen scaffold out of Compose building blocks. screenSurface and
 * screenSurfaceWithLayout each wrap their arguments into a TopBarMenuVariant and call
 * screenSurfaceWithState. screenSurfaceWithState turns that variant and the bottom-bar arguments
 * into top- and bottom-bar lambdas for locScreenSurface. locScreenSurface merges system-bar and
 * display-cutout insets with theme spacing, splits them between the bars and the content, and lays
 * everything out in a Scaffold whose body is a full-size box. Each function that opens a restart
 * group packs per-parameter change bits into an int, re-maps them for the next level, and
 * registers a restart lambda that calls its matching wrapper.
 */
package app.compose.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.topbar.ScreenBottomBarKt;
import app.ui.topbar.ScreenTopAppBarKt;
import app.ui.topbar.TopBarMenuVariant;

import theme.AppTheme;

import androidx.compose.ui.layout.MeasurePolicy;

import app.collections.persistent.c_2;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.TextKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsetsSides;
import androidx.compose.foundation.layout.WindowInsets_androidKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import app.compose.ComposeBridge;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Abstract and made only of static members, so it acts as a namespace for the composables and the
 * lambda bodies they remember.
 */
public abstract class ScreenSurfaceKt {
    /**
     * Restart entry for screenSurface. OR-ing 1 into the original flags sets the force bit, so the
     * re-invoked body runs instead of skipping. The original defaults mask makes defaulted
     * parameters resolve again.
     */
    public static Unit screenSurfaceDefaults(Modifier modifier, boolean bottomBarFlag, Function2 bottomBar, Function2 content, int changed, int defaults, Composer composer, int ignored) {
        screenSurface(modifier, bottomBarFlag, bottomBar, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for screenSurfaceWithLayout, with the same force-bit rule: changed | 1 is
     * adjusted by updateChangedFlags, and defaults is passed back unchanged.
     */
    public static Unit screenSurfaceWithLayoutDefaults(Function0 onNavigationClick, Modifier modifier, Function2 topBarSlot, Function0 onActionClick, c_2 menuItems, boolean bottomBarFlag, Function2 bottomBar, Function2 content, int changed, int defaults, Composer composer,
            int ignored) {
        screenSurfaceWithLayout(onNavigationClick, modifier, topBarSlot, onActionClick, menuItems, bottomBarFlag, bottomBar, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Top-bar lambda body built by screenSurfaceWithState. It receives insets that
     * locScreenSurface has already limited to the horizontal and top sides, and it chooses which
     * bar to draw from the runtime class of variant.
     */
    public static Unit screenSurfaceTopBarContent(TopBarMenuVariant variant, Function2 topBarSlot, WindowInsets insets, Composer composer, int changed) {
        // Throws NullPointerException when insets is null, before any group is opened.
        insets.getClass();
        // Slot 0 (bits 1–3) holds the state of insets. When the caller left it at 0 (uncertain),
        // the composer is asked and the slot records 4 for changed or 2 for unchanged.
        if ((changed & 6) == 0) {
            changed = (composer.changed(insets) ? 4 : 2) | changed;
        }
        // The body is skipped only when the bits under 0x13 read exactly 18 (0x12): insets
        // recorded as unchanged, bit 4 set, and force bit 0 clear. Any other combination emits the
        // bar again.
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            // Trace start and end calls run only while a composition trace is being recorded; they
            // do not affect what is emitted.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-178805696, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.ScreenSurface.<anonymous> (ScreenSurface.kt:133)");
            }
            // NoneVariant emits an empty replace group, so no top bar appears, yet this branch
            // still owns its own group, separate from the other branches.
            if (variant instanceof TopBarMenuVariant.NoneVariant) {
                composer.startReplaceGroup(-33579484);
                composer.endReplaceGroup();
            } else if (variant instanceof TopBarMenuVariant.DefaultVariant) {
                composer.startReplaceGroup(-1040885820);
                // The insets become padding on the bar's own modifier, which keeps the bar's
                // contents clear of the system bars and display cutout.
                Modifier modifier = WindowInsetsPaddingKt.windowInsetsPadding(Modifier.Companion, insets);
                TopBarMenuVariant.DefaultVariant defaultVariant = (TopBarMenuVariant.DefaultVariant) variant;
                // Forwards the action click, menu items and navigation click stored in the
                // variant, together with the caller's extra topBarSlot.
                ScreenTopAppBarKt.defaultTopAppBar(modifier, defaultVariant.getOnActionClick(), defaultVariant.getMenuItems(), defaultVariant.getOnNavigationClick(), topBarSlot, composer, 0, 0);
                composer.endReplaceGroup();
            } else {
                if (!(variant instanceof TopBarMenuVariant.MultiSelectionVariant)) {
                    // An unrecognised variant still opens and closes a group before
                    // NoWhenBranchMatchedException is thrown.
                    composer.startReplaceGroup(-33580396);
                    composer.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
                }
                // Multi-selection bar: shows the variant's selected count, close handler and
                // actions, with the same inset padding as the default bar.
                composer.startReplaceGroup(-1040497793);
                Modifier modifier = WindowInsetsPaddingKt.windowInsetsPadding(Modifier.Companion, insets);
                TopBarMenuVariant.MultiSelectionVariant multiSelectionVariant = (TopBarMenuVariant.MultiSelectionVariant) variant;
                ScreenTopAppBarKt.multiSelectionTopAppBar(multiSelectionVariant.getSelectedCount(), multiSelectionVariant.getOnCloseClick(), modifier, multiSelectionVariant.getActions(), topBarSlot, composer, 0, 0);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing relevant changed, so the composer keeps what the previous pass emitted for
            // this group.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for screenSurfaceWithState. It forces execution through the low bit and
     * reapplies the original defaults mask.
     */
    public static Unit screenSurfaceWithStateDefaults(Modifier modifier, Function2 topBarSlot, TopBarMenuVariant variant, boolean bottomBarFlag, Function2 bottomBar, Function2 content, int changed, int defaults, Composer composer, int ignored) {
        screenSurfaceWithState(modifier, topBarSlot, variant, bottomBarFlag, bottomBar, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Top-bar lambda body remembered by locScreenSurface. It hands the caller's Function3 the
     * merged system insets, cut down to the horizontal and top sides.
     */
    public static Unit locScreenSurfaceTopBarContent(Function3 topBar, WindowInsets insets, Composer composer, int changed) {
        // This lambda has no tracked parameters of its own, so only bits 0–1 are checked. It skips
        // when they read 2 and runs when forced or otherwise flagged.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-574940775, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.LocScreenSurface.<anonymous> (ScreenSurface.kt:191)");
            }
            WindowInsetsSides.Companion sides = WindowInsetsSides.Companion;
            // only() keeps just the listed sides. For example, with a 24dp status bar on top and a
            // 48dp navigation bar at the bottom, topBar sees the 24dp top plus any side amounts,
            // and the 48dp bottom is dropped.
            topBar.invoke(ComposeBridge.only(insets, ComposeBridge.plus(ComposeBridge.getHorizontal(sides), ComposeBridge.getTop(sides))), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for locScreenSurface, built the same way as the other wrappers: force bit set,
     * original defaults mask kept.
     */
    public static Unit locScreenSurfaceDefaults(Modifier modifier, Function3 topBar, Function3 bottomBar, Function2 content, int changed, int defaults, Composer composer, int ignored) {
        locScreenSurface(modifier, topBar, bottomBar, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Bottom-bar lambda body built by screenSurfaceWithState. It wraps the caller's bottom bar in
     * ScreenBottomBarContent, padded by the insets that locScreenSurface limited to the horizontal
     * and bottom sides.
     */
    public static Unit screenSurfaceBottomBarContent(boolean bottomBarFlag, Function2 bottomBar, WindowInsets insets, Composer composer, int changed) {
        insets.getClass();
        // Same flag rule as the top bar: 4 if the composer reports insets changed, 2 if not, and
        // only when the caller gave no state.
        if ((changed & 6) == 0) {
            changed |= composer.changed(insets) ? 4 : 2;
        }
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-663750945, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.ScreenSurface.<anonymous> (ScreenSurface.kt:155)");
            }
            // bottomBarFlag and bottomBar are passed through untouched. Only the padding modifier
            // is built here, fresh from the current insets on each run.
            ScreenBottomBarKt.ScreenBottomBarContent(WindowInsetsPaddingKt.windowInsetsPadding(Modifier.Companion, insets), bottomBarFlag, bottomBar, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Scaffold content lambda body. It places the caller's content inside a layout node that fills
     * the available space and is inset by the Scaffold's padding.
     */
    public static Unit locScreenSurfaceLayoutContent(Function2 content, PaddingValues paddingValues, Composer composer, int changed) {
        // Throws NullPointerException when the Scaffold hands over null padding.
        paddingValues.getClass();
        if ((changed & 6) == 0) {
            changed |= composer.changed(paddingValues) ? 4 : 2;
        }
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(515066532, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.LocScreenSurface.<anonymous> (ScreenSurface.kt:202)");
            }
            // Order matters. fillMaxSize comes first and padding second, so the box covers the
            // Scaffold body minus the bar areas. consumeWindowInsets then marks that padding as
            // already used, so inset-aware descendants do not pad for the same bars again.
            Modifier modifier = WindowInsetsPaddingKt.consumeWindowInsets(PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), paddingValues), paddingValues);
            // Top-start alignment with propagateMinConstraints false, the same measure policy as a
            // plain Box.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 factory = companion.getConstructor();
            // A node can be emitted only when the composer has an applier; otherwise
            // invalidApplier reports the error.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // The first composition creates a new layout node; later passes reuse the node already
            // stored at this position.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            // Sets the measure policy, resolved composition locals, composite key hash and
            // materialized modifier on the node before its children are composed.
            ComposeBridge.set(updater, measurePolicy, companion.getSetMeasurePolicy());
            ComposeBridge.set(updater, localMap, companion.getSetResolvedCompositionLocals());
            ComposeBridge.set(updater, hashCode, companion.getSetCompositeKeyHash());
            ComposeBridge.reconcile(updater, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(updater, materialized, companion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Content is composed between startReusableNode and endNode, so whatever it emits
            // becomes a child of this box node.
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
     * Restart entry for previewScreenContent. The only flag it carries is changed, with the force
     * bit added.
     */
    public static Unit previewScreenContentDefaults(int changed, Composer composer, int ignored) {
        previewScreenContent(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Bottom-bar lambda body remembered by locScreenSurface. It adds the theme-spacing insets to
     * the system insets and keeps only the horizontal and bottom sides for bottomBar.
     */
    public static Unit locScreenSurfaceBottomBarContent(Function3 bottomBar, WindowInsets insets, WindowInsets screenInsets, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2024003162, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.LocScreenSurface.<anonymous> (ScreenSurface.kt:193)");
            }
            // add sums the two insets side by side. For example, 16dp from the system bars plus
            // 8dp of spacing on the same side gives 24dp on that side.
            WindowInsets combined = WindowInsetsKt.add(insets, screenInsets);
            WindowInsetsSides.Companion sides = WindowInsetsSides.Companion;
            bottomBar.invoke(ComposeBridge.only(combined, ComposeBridge.plus(ComposeBridge.getHorizontal(sides), ComposeBridge.getBottom(sides))), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Lowest level. It takes the top and bottom bars as Function3 lambdas that receive ready-made
     * insets, and lays them out with the content in a Scaffold.
     */
    public static final void locScreenSurface(Modifier modifier, Function3 topBar, Function3 bottomBar, Function2 content, Composer composer, int changed, int defaults) {
        // Compose change flags: three bits per parameter
        int dirty = changed;
        Composer restarted = composer.startRestartGroup(1956706773);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        // A defaulted modifier is marked 6 (both low bits of its slot), so its state is never
        // queried. The real default replaces it only after the skip check.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restarted.changed(modifier) ? 4 : 2) | changed;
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
            dirty |= restarted.changedInstance(topBar) ? 32 : 16;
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
            dirty |= restarted.changedInstance(bottomBar) ? 256 : 128;
        } else {
            currentBottomBar = bottomBar;
        }
        // content has no default. Its slot (0xc00) is resolved through changedInstance only when
        // the caller left it uncertain.
        if ((changed & 0xc00) == 0) {
            dirty |= restarted.changedInstance(content) ? 2048 : 1024;
        }
        // 0x493 selects the force bit and the low bit of each of the four slots. A slot reading 2
        // (unchanged) or 6 (defaulted) contributes only its low bit, so 1170 (0x492) means all
        // four slots are settled and nothing is forced. That is the only case that skips.
        if (restarted.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // Defaults are substituted only when the body actually runs: Modifier.Companion and
            // two preset lambdas from ScreenSurfaceLambdasKt.
            currentModifier = modifierDefault != 0 ? Modifier.Companion : currentModifier;
            if (topBarDefault != 0) {
                currentTopBar = ScreenSurfaceLambdasKt.instance.getLambda170();
            }
            if (bottomBarDefault != 0) {
                currentBottomBar = ScreenSurfaceLambdasKt.instance.getLambda171();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1956706773, dirty, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.LocScreenSurface (ScreenSurface.kt:173)");
            }
            WindowInsets.Companion insetsCompanion = WindowInsets.Companion;
            // union takes the larger value on each side, so where the display cutout reaches
            // deeper than the system bars, the cutout's amount is used.
            WindowInsets systemInsets = WindowInsetsKt.union(WindowInsets_androidKt.getSystemBars(insetsCompanion, restarted, 6), WindowInsets_androidKt.getDisplayCutout(insetsCompanion, restarted, 6));
            AppTheme theme = AppTheme.INSTANCE;
            float top = theme.getSpacing(restarted, 6).getMedium();
            // Extra screen spacing: the theme's medium spacing goes to the first three arguments
            // and 0 to the last. The spacing object is read once per argument.
            WindowInsets screenInsets = ComposeBridge.WindowInsets(theme.getSpacing(restarted, 6).getMedium(), top, theme.getSpacing(restarted, 6).getMedium(), 0.0F);
            Function3 topBarLambda = currentTopBar;
            // rememberComposableLambda keeps one lambda instance across recompositions and swaps
            // in the latest captured top bar and insets, so the Scaffold slot itself stays stable.
            ComposableLambda topBarSlot = ComposableLambdaKt.rememberComposableLambda(-574940775, true,
                    (Function2) (given0, given1) -> locScreenSurfaceTopBarContent(topBarLambda, systemInsets, (Composer) given0, (Integer) given1),
                    restarted, 54);
            Function3 bottomBarLambda = currentBottomBar;
            // The Scaffold gets the remembered bars, the background color of the current Material
            // color scheme as its container, and the system insets plus screen spacing as its
            // content insets. Material3's Scaffold combines those insets with the measured bar
            // sizes into the PaddingValues passed to locScreenSurfaceLayoutContent.
            ComposeBridge.Scaffold(currentModifier, topBarSlot,
                    ComposableLambdaKt.rememberComposableLambda(2024003162, true,
                    (Function2) (given0, given1) -> locScreenSurfaceBottomBarContent(bottomBarLambda, systemInsets, screenInsets, (Composer) given0, (Integer) given1), restarted, 54), null, null,
                    0, ComposeBridge.getBackground(MaterialTheme.INSTANCE.getColorScheme(restarted, MaterialTheme.$stable)), 0L, WindowInsetsKt.add(systemInsets, screenInsets),
                    ComposableLambdaKt.rememberComposableLambda(515066532, true,
                    (Function3) (given0, given1, given2) -> locScreenSurfaceLayoutContent(content, (PaddingValues) given0, (Composer) given1, (Integer) given2), restarted, 54),
                    restarted, dirty & 0xe | 0x300001b0, 184);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        // endRestartGroup returns null when this group cannot be restarted on its own; otherwise
        // the scope is given a lambda that re-runs the function.
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            Function3 finalTopBar = currentTopBar;
            Function3 finalBottomBar = currentBottomBar;
            // The restart lambda passes the original changed and defaults values, so defaulted
            // parameters are resolved again even though the captured values are already resolved.
            scope.updateScope((given0, given1) -> locScreenSurfaceDefaults(finalModifier, finalTopBar, finalBottomBar, content, changed, defaults, (Composer) given0, (Integer) given1));
        }
    }

    /**
     * Preview body: a column with one text at the top and another text below it, pushed apart by a
     * weighted spacer.
     */
    public static final void previewScreenContent(Composer composer, int changed) {
        Composer restarted = composer.startRestartGroup(1433191067);
        // With no parameters there are no slots. A nonzero changed value, such as the force bit,
        // requires the body to run; otherwise the composer may skip it.
        if (restarted.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1433191067, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.PreviewScreenContent (ScreenSurface.kt:284)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            // Top arrangement with start alignment, the same settings as a plain Column.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), restarted, 0);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restarted, 0));
            CompositionLocalMap localMap = restarted.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restarted, modifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 factory = companion.getConstructor();
            if (restarted.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restarted.startReusableNode();
            if (restarted.getInserting()) {
                restarted.createNode(factory);
            } else {
                restarted.useNode();
            }
            Composer updater = restarted;
            ComposeBridge.set(updater, measurePolicy, companion.getSetMeasurePolicy());
            ComposeBridge.set(updater, localMap, companion.getSetResolvedCompositionLocals());
            ComposeBridge.set(updater, hashCode, companion.getSetCompositeKeyHash());
            ComposeBridge.reconcile(updater, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(updater, materialized, companion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            ComposeBridge.Text("Screen Content", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, restarted, 6, 0, 262142);
            // Weight 1 with fill true makes the spacer take whatever height is left after the two
            // texts, so the second text sits at the bottom when the column is given bounded
            // height.
            SpacerKt.Spacer(columnScope.weight(modifier, 1.0F, true), restarted, 0);
            ComposeBridge.Text("Bottom Screen content", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, restarted, 6, 0, 262142);
            restarted.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            scope.updateScope((given0, given1) -> previewScreenContentDefaults(changed, (Composer) given0, (Integer) given1));
        }
    }

    /**
     * Middle level. It turns a TopBarMenuVariant and the bottom-bar arguments into the two
     * Function3 bar lambdas that locScreenSurface expects, and passes the modifier and content
     * straight through.
     */
    public static final void screenSurfaceWithState(Modifier modifier, Function2 topBarSlot, TopBarMenuVariant variant, boolean bottomBarFlag, Function2 bottomBar, Function2 content, Composer composer, int changed, int defaults) {
        TopBarMenuVariant currentVariant = variant;
        int dirty = changed;
        // content is required and throws NullPointerException when null; every other reference
        // argument may be defaulted.
        content.getClass();
        Composer restarted = composer.startRestartGroup(-1592998007);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restarted.changed(modifier) ? 4 : 2) | changed;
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
            dirty |= restarted.changedInstance(topBarSlot) ? 32 : 16;
        } else {
            currentTopBarSlot = topBarSlot;
        }
        if ((changed & 0x180) == 0) {
            // variant sits in slot 2 (0x380). A defaulted variant is provisionally marked 128.
            // Otherwise bit 0x200 of the incoming flags chooses changedInstance (identity) over
            // changed (equals).
            dirty |= (defaults & 4) == 0 && ((changed & 0x200) == 0 ? restarted.changed(variant) : restarted.changedInstance(variant)) ? 256 : 128;
        }
        int flagDefault = defaults & 8;
        if (flagDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restarted.changed(bottomBarFlag) ? 2048 : 1024;
        }
        int bottomBarDefault = defaults & 0x10;
        Function2 currentBottomBar;
        if (bottomBarDefault != 0) {
            dirty |= 0x6000;
            currentBottomBar = bottomBar;
        } else if ((changed & 0x6000) == 0) {
            currentBottomBar = bottomBar;
            dirty |= restarted.changedInstance(bottomBar) ? 16384 : 8192;
        } else {
            currentBottomBar = bottomBar;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= restarted.changedInstance(content) ? 131072 : 65536;
        }
        // Six slots: 0x12493 selects the force bit and each slot's low bit, and 74898 (0x12492) is
        // the all-settled, not-forced value that skips.
        if (restarted.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            // Defaults are resolved inside a defaults group, which the composer can skip as a unit
            // on a restart.
            restarted.startDefaults();
            // On a forced restart with defaults still valid, the defaults group is skipped and the
            // passed-in values are kept. Through the restart lambda, those are the values resolved
            // on the previous pass.
            if ((changed & 1) != 0 && !restarted.getDefaultsInvalid()) {
                restarted.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    // When variant was defaulted, its slot is reset to 0 instead of keeping the
                    // provisional 128.
                    dirty &= ~0x380;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if (topBarSlotDefault != 0) {
                    currentTopBarSlot = null;
                }
                if ((defaults & 4) != 0) {
                    // Default top bar: a DefaultVariant built from its own default fields. It is
                    // allocated again only when defaults are recomputed.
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
            restarted.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1592998007, dirty, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.ScreenSurface (ScreenSurface.kt:128)");
            }
            TopBarMenuVariant variantLambda = currentVariant;
            Function2 topBarSlotLambda = currentTopBarSlot;
            boolean flagLambda = bottomBarFlag;
            Function2 bottomBarLambda = currentBottomBar;
            // Flags for locScreenSurface: the modifier slot passes through as dirty & 0xe, both
            // remembered bar lambdas are marked 0x1b0 (both low bits in slots 1 and 2), and
            // content moves from slot 5 (0x70000) to slot 3 (0x1c00) through >> 6.
            locScreenSurface(currentModifier, ComposableLambdaKt.rememberComposableLambda(-178805696, true,
                    (Function3) (given0, given1, given2) -> screenSurfaceTopBarContent(variantLambda, topBarSlotLambda, (WindowInsets) given0, (Composer) given1, (Integer) given2),
                    restarted, 54),
                    ComposableLambdaKt.rememberComposableLambda(-663750945, true,
                    (Function3) (given0, given1, given2) -> screenSurfaceBottomBarContent(flagLambda, bottomBarLambda, (WindowInsets) given0, (Composer) given1, (Integer) given2), restarted,
                    54), content, restarted, dirty & 0xe | 0x1b0 | dirty >> 6 & 0x1c00, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        // The values resolved on this pass (or left as passed when skipped) are captured so the
        // restart lambda can replay the call.
        TopBarMenuVariant finalVariant = currentVariant;
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            Function2 finalTopBarSlot = currentTopBarSlot;
            boolean finalFlag = bottomBarFlag;
            Function2 finalBottomBar = currentBottomBar;
            scope.updateScope((given0, given1) -> screenSurfaceWithStateDefaults(finalModifier, finalTopBarSlot, finalVariant, finalFlag, finalBottomBar, content, changed, defaults, (Composer) given0, (Integer) given1));
        }
    }

    /**
     * Simplest entry. There is no top bar (NoneVariant) and no extra topBarSlot; only the
     * bottom-bar arguments and content are forwarded.
     */
    public static final void screenSurface(Modifier modifier, boolean bottomBarFlag, Function2 bottomBar, Function2 content, Composer composer, int changed, int defaults) {
        int dirty = changed;
        content.getClass();
        Composer restarted = composer.startRestartGroup(365706668);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restarted.changed(modifier) ? 4 : 2) | changed;
        }
        int flagDefault = defaults & 2;
        if (flagDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restarted.changed(bottomBarFlag) ? 32 : 16;
        }
        int bottomBarDefault = defaults & 4;
        Function2 currentBottomBar;
        if (bottomBarDefault != 0) {
            dirty |= 0x180;
            currentBottomBar = bottomBar;
        } else if ((changed & 0x180) == 0) {
            currentBottomBar = bottomBar;
            dirty |= restarted.changedInstance(bottomBar) ? 256 : 128;
        } else {
            currentBottomBar = bottomBar;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restarted.changedInstance(content) ? 2048 : 1024;
        }
        Modifier currentModifier;
        if (restarted.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // Defaults apply only in the executed branch: Modifier.Companion, bottomBarFlag false,
            // and a preset bottom-bar lambda.
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (flagDefault != 0) {
                bottomBarFlag = false;
            }
            if (bottomBarDefault != 0) {
                currentBottomBar = ScreenSurfaceLambdasKt.instance.getLambda55();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(365706668, dirty, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.ScreenSurface (ScreenSurface.kt:57)");
            }
            TopBarMenuVariant.NoneVariant noneVariant = TopBarMenuVariant.NoneVariant.INSTANCE;
            // Shifting by 6 moves each slot up two places. bottomBarFlag at 0x70 lands at 0x1c00
            // (slot 3), bottomBar at 0x380 lands at 0xe000 (slot 4), and content at 0x1c00 lands
            // at 0x70000 (slot 5). The variant slot is fixed at 0x180, and defaults 2 lets
            // screenSurfaceWithState default topBarSlot to null.
            int shifted = dirty << 6;
            currentModifier = modifier;
            screenSurfaceWithState(currentModifier, null, noneVariant, bottomBarFlag, currentBottomBar, content, restarted, dirty & 0xe | 0x180 | shifted & 0x1c00 | 0xe000 & shifted | shifted & 0x70000, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
            // When skipped, the modifier as passed is kept for the restart lambda; the defaults
            // mask still causes it to be replaced on a forced rerun.
            currentModifier = modifier;
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            boolean finalFlag = bottomBarFlag;
            Function2 finalBottomBar = currentBottomBar;
            scope.updateScope((given0, given1) -> screenSurfaceDefaults(finalModifier, finalFlag, finalBottomBar, content, changed, defaults, (Composer) given0, (Integer) given1));
        }
    }

    /**
     * Entry with a standard top bar. The navigation click, optional action click and menu items
     * become a DefaultVariant for screenSurfaceWithState.
     */
    public static final void screenSurfaceWithLayout(Function0 onNavigationClick, Modifier modifier, Function2 topBarSlot, Function0 onActionClick, c_2 menuItems, boolean bottomBarFlag, Function2 bottomBar, Function2 content, Composer composer, int changed,
            int defaults) {
        int dirty = changed;
        // onNavigationClick and content are the only arguments checked for null here, with
        // NullPointerException thrown on null. Neither has a default, so neither has a bit in
        // defaults.
        onNavigationClick.getClass();
        content.getClass();
        Composer restarted = composer.startRestartGroup(21858975);
        // onNavigationClick occupies slot 0 and is compared by identity, because lambdas are
        // checked with changedInstance.
        if ((changed & 6) == 0) {
            dirty = (restarted.changedInstance(onNavigationClick) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= restarted.changed(modifier) ? 32 : 16;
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
            dirty |= restarted.changedInstance(topBarSlot) ? 256 : 128;
        } else {
            currentTopBarSlot = topBarSlot;
        }
        int actionDefault = defaults & 8;
        if (actionDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restarted.changedInstance(onActionClick) ? 2048 : 1024;
        }
        int itemsDefault = defaults & 0x10;
        c_2 currentItems;
        if (itemsDefault != 0) {
            dirty |= 0x6000;
            currentItems = menuItems;
        } else if ((changed & 0x6000) == 0) {
            currentItems = menuItems;
            dirty |= restarted.changed(menuItems) ? 16384 : 8192;
        } else {
            currentItems = menuItems;
        }
        int flagDefault = defaults & 0x20;
        if (flagDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= restarted.changed(bottomBarFlag) ? 131072 : 65536;
        }
        int bottomBarDefault = defaults & 0x40;
        if (bottomBarDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= restarted.changedInstance(bottomBar) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= restarted.changedInstance(content) ? 8388608 : 4194304;
        }
        Function0 currentAction;
        Function2 currentBottomBar;
        c_2 resolvedItems;
        // Eight slots: 0x492493 selects the force bit and each slot's low bit, and 4793490
        // (0x492492) is the all-settled, not-forced value that skips.
        if (restarted.shouldExecute((dirty & 0x492493) != 4793490, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            // Menu items start as null and take the caller's value only when that argument was
            // supplied. A defaulted action click likewise becomes null.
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
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(21858975, dirty, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.ScreenSurface (ScreenSurface.kt:92)");
            }
            // A new DefaultVariant is built on every executed pass. Its slot reaches
            // screenSurfaceWithState as 0, so the composer compares it with the previous one by
            // equals.
            TopBarMenuVariant.DefaultVariant variant = new TopBarMenuVariant.DefaultVariant(onNavigationClick, currentAction, resolvedItems);
            int shifted = dirty >> 6;
            // Re-mapping example: dirty >> 3 & 0x7e moves modifier (0x70) and topBarSlot (0x380)
            // down one slot to 0xe and 0x70. dirty >> 6 moves bottomBarFlag 0x70000, bottomBar
            // 0x380000 and content 0x1c00000 to 0x1c00, 0xe000 and 0x70000. Defaults are 0 because
            // every argument is already resolved.
            screenSurfaceWithState(currentModifier, currentTopBarSlot, variant, bottomBarFlag, currentBottomBar, content, restarted, dirty >> 3 & 0x7e | shifted & 0x1c00 | 0xe000 & shifted | shifted & 0x70000, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the arguments are kept exactly as passed, so the restart lambda
            // replays them along with the original defaults mask.
            restarted.skipToGroupEnd();
            currentAction = onActionClick;
            resolvedItems = currentItems;
            currentBottomBar = bottomBar;
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            Function2 finalTopBarSlot = currentTopBarSlot;
            Function0 finalAction = currentAction;
            c_2 finalItems = resolvedItems;
            boolean finalFlag = bottomBarFlag;
            Function2 finalBottomBar = currentBottomBar;
            scope.updateScope((given0, given1) -> screenSurfaceWithLayoutDefaults(onNavigationClick, finalModifier, finalTopBarSlot, finalAction, finalItems, finalFlag, finalBottomBar, content, changed, defaults, (Composer) given0, (Integer) given1));
        }
    }

    /**
     * Exposes the preview body under another name and passes the composer and flags through
     * unchanged.
     */
    public static final void showPreviewScreenContent(Composer composer, int changed) {
        previewScreenContent(composer, changed);
    }
}
