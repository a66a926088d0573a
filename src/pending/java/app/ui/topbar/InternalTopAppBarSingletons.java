/*
 * Holds twenty-one composable lambda instances as static fields, built when the class initializes,
 * each forwarding its arguments to one static render method. Six of them, the ones exposed through
 * the instance getters, emit no UI. The others draw fixed icons, fixed literal text, or icon
 * buttons whose click handlers do nothing. Three of them nest those pieces into
 * InternalTopAppBarKt.AppBarLayout. Every render method has the same shape: ask the composer
 * whether this group must run, optionally open a trace section, emit, and otherwise skip to the
 * group end so earlier output stays.
 */
package app.ui.topbar;

import app.compose.ComposeBridge;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.holder.a_2;
import app.holder.b_2;

import k3.c_2;
import k3.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;

/**
 * INSTANCE gives access to the six instance getters. The lambdas themselves are public static
 * fields and need no instance.
 */
public final class InternalTopAppBarSingletons {
    public static final InternalTopAppBarSingletons INSTANCE = new InternalTopAppBarSingletons();
    /**
     * Each field wraps its render method with a fixed key and tracking off (false), so the lambda
     * object never changes after class initialization and can be passed as a stable slot value.
     */
    public static Function2 emptyTitleSlot = ComposableLambdaKt.composableLambdaInstance(768584129, false, (Function2) (given0, given1) -> renderEmptyTitle((Composer) given0, (Integer) given1));
    public static Function2 emptyActionSlot = ComposableLambdaKt.composableLambdaInstance(-1407783310, false, (Function2) (given0, given1) -> renderEmptyAction((Composer) given0, (Integer) given1));
    /**
     * The three-argument slots take a RowScope receiver first; each of their render methods throws
     * NullPointerException on a null scope before doing anything else.
     */
    public static Function3 emptyMenuItemSlot = ComposableLambdaKt.composableLambdaInstance(1412887764, false, (Function3) (given0, given1, given2) -> renderEmptyMenuItem((RowScope) given0, (Composer) given1, (Integer) given2));
    public static Function2 emptyNavigationSlot = ComposableLambdaKt.composableLambdaInstance(-1543249820, false, (Function2) (given0, given1) -> renderEmptyNavigation((Composer) given0, (Integer) given1));
    public static Function2 emptyLeadingSlot = ComposableLambdaKt.composableLambdaInstance(1407118362, false, (Function2) (given0, given1) -> renderEmptyLeading((Composer) given0, (Integer) given1));
    public static Function2 emptyTrailingSlot = ComposableLambdaKt.composableLambdaInstance(-978116043, false, (Function2) (given0, given1) -> renderEmptyTrailing((Composer) given0, (Integer) given1));
    /**
     * Several fields below serve as content for the button and layout render methods. Those
     * methods read the fields when they run, not at class initialization, so declaration order
     * among the fields does not matter. Reassigning a field changes what those methods pass on.
     */
    public static Function2 longTitleText = ComposableLambdaKt.composableLambdaInstance(-1741252762, false, (Function2) (given0, given1) -> renderLongTitleText((Composer) given0, (Integer) given1));
    public static Function2 topBarIcon = ComposableLambdaKt.composableLambdaInstance(2110075303, false, (Function2) (given0, given1) -> renderTopBarIcon((Composer) given0, (Integer) given1));
    public static Function2 topBarIconButton = ComposableLambdaKt.composableLambdaInstance(-29974395, false, (Function2) (given0, given1) -> renderTopBarIconButton((Composer) given0, (Integer) given1));
    public static Function2 secondaryIcon = ComposableLambdaKt.composableLambdaInstance(-1724096486, false, (Function2) (given0, given1) -> renderSecondaryIcon((Composer) given0, (Integer) given1));
    public static Function3 secondaryIconButton = ComposableLambdaKt.composableLambdaInstance(1849084668, false, (Function3) (given0, given1, given2) -> renderSecondaryIconButton((RowScope) given0, (Composer) given1, (Integer) given2));
    public static Function2 topBarActions = ComposableLambdaKt.composableLambdaInstance(784291914, false, (Function2) (given0, given1) -> renderTopBarActions((Composer) given0, (Integer) given1));
    public static Function2 topBarStatus = ComposableLambdaKt.composableLambdaInstance(-572389894, false, (Function2) (given0, given1) -> renderTopBarStatus((Composer) given0, (Integer) given1));
    public static Function2 primaryIcon = ComposableLambdaKt.composableLambdaInstance(-1472707748, false, (Function2) (given0, given1) -> renderPrimaryIcon((Composer) given0, (Integer) given1));
    public static Function2 primaryIconButton = ComposableLambdaKt.composableLambdaInstance(-1584988425, false, (Function2) (given0, given1) -> renderPrimaryIconButton((Composer) given0, (Integer) given1));
    public static Function2 selectedCountText = ComposableLambdaKt.composableLambdaInstance(32359375, false, (Function2) (given0, given1) -> renderSelectedCountText((Composer) given0, (Integer) given1));
    public static Function2 tertiaryIcon = ComposableLambdaKt.composableLambdaInstance(-1537142993, false, (Function2) (given0, given1) -> renderTertiaryIcon((Composer) given0, (Integer) given1));
    public static Function2 tertiaryIconButton = ComposableLambdaKt.composableLambdaInstance(-835567987, false, (Function2) (given0, given1) -> renderTertiaryIconButton((Composer) given0, (Integer) given1));
    public static Function2 tertiaryIconLabel = ComposableLambdaKt.composableLambdaInstance(-1094292254, false, (Function2) (given0, given1) -> renderTertiaryIconLabel((Composer) given0, (Integer) given1));
    /**
     * actionButton shows tertiaryIconLabel as its button content, not tertiaryIcon.
     */
    public static Function3 actionButton = ComposableLambdaKt.composableLambdaInstance(1053927236, false, (Function3) (given0, given1, given2) -> renderActionButton((RowScope) given0, (Composer) given1, (Integer) given2));
    /**
     * topBarLayout composes selectedCountText, tertiaryIconButton and actionButton into one
     * AppBarLayout.
     */
    public static Function2 topBarLayout = ComposableLambdaKt.composableLambdaInstance(-9692910, false, (Function2) (given0, given1) -> renderTopBarLayoutSlot((Composer) given0, (Integer) given1));

    /**
     * Click handler bodies for the five icon buttons. Each returns Unit and touches no state, so
     * pressing any of those buttons has no visible effect.
     */
    public static final Unit onActionButtonClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onSecondaryIconButtonClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onPrimaryIconClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onTopBarIconButtonClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onTertiaryIconButtonClick() {
        return Unit.INSTANCE;
    }

    /**
     * Draws the icon produced by j3.a_2.a for a_2.a. renderTopBarStatus draws the same expression,
     * and this lambda is the content of renderTopBarIconButton.
     */
    public static Unit renderTopBarIcon(Composer composer, final int i) {
        // The body runs unless the change bits' low pair reads 2 with bit 0 clear. Otherwise
        // skipToGroupEnd keeps the previously emitted icon. Every two-argument render method here
        // uses this rule.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2110075303, i, -1, "com.example.core.compose.android.design.shared.screen.bar.ComposableSingletons$InternalTopAppBarKt.lambda$2110075303.<anonymous> (InternalTopAppBar.kt:194)");
            }

            ComposeBridge.Icon(j3.a_2.a(a_2.a), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Draws the icon from d_2.a applied to b_2.a.a(); it is the content of
     * renderSecondaryIconButton.
     */
    public static Unit renderSecondaryIcon(Composer composer, final int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1724096486, i, -1, "com.example.core.compose.android.design.shared.screen.bar.ComposableSingletons$InternalTopAppBarKt.lambda$-1724096486.<anonymous> (InternalTopAppBar.kt:202)");
            }

            ComposeBridge.Icon(d_2.a(b_2.a.a()), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Emits an IconButton whose content is the topBarIcon field and whose click does nothing.
     */
    public static Unit renderTopBarIconButton(Composer composer, final int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-29974395, i, -1, "com.example.core.compose.android.design.shared.screen.bar.ComposableSingletons$InternalTopAppBarKt.lambda$-29974395.<anonymous> (InternalTopAppBar.kt:193)");
            }


            // rememberedValue returns Composer.Empty only on the first composition of this call
            // site. Afterwards the stored lambda comes back, and since it captures nothing no key
            // is needed to refresh it.
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                var clickHandler = (Function0) () -> onTopBarIconButtonClick();
                onClick = clickHandler;
                composer.updateRememberedValue(onClick);
            }

            // The topBarIcon field object itself is passed, not a fresh lambda, so the button
            // content stays the same instance across recompositions.
            IconButtonKt.IconButton((Function0) onClick, null, false, null, null, null, topBarIcon, composer, 1572870, 62);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Empty slot: even when the group runs, it only opens and closes a trace section and emits
     * nothing. A required content parameter can therefore be filled without adding UI.
     */
    public static Unit renderEmptyAction(Composer composer, final int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1407783310, changed, -1, "com.example.core.compose.android.design.shared.screen.bar.ComposableSingletons$InternalTopAppBarKt.lambda$-1407783310.<anonymous> (InternalTopAppBar.kt:68)");
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Button with tertiaryIcon as content; its remembered handler calls onTertiaryIconButtonClick.
     */
    public static Unit renderTertiaryIconButton(Composer composer, final int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-835567987, i, -1, "com.example.core.compose.android.design.shared.screen.bar.ComposableSingletons$InternalTopAppBarKt.lambda$-835567987.<anonymous> (InternalTopAppBar.kt:236)");
            }


            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                var clickHandler = (Function0) () -> onTertiaryIconButtonClick();
                onClick = clickHandler;
                composer.updateRememberedValue(onClick);
            }

            IconButtonKt.IconButton((Function0) onClick, null, false, null, null, null, tertiaryIcon, composer, 1572870, 62);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Empty RowScope slot. It still rejects a null scope and uses the three-argument rule, mask 17
     * compared with 16, before emitting nothing.
     */
    public static Unit renderEmptyMenuItem(RowScope rowScope, Composer composer, final int changed) {
        rowScope.getClass();
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1412887764, changed, -1, "com.example.core.compose.android.design.shared.screen.bar.ComposableSingletons$InternalTopAppBarKt.lambda$1412887764.<anonymous> (InternalTopAppBar.kt:69)");
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Shows the literal "3 selected". The count is fixed text and is not derived from any
     * selection state, so every use shows the same words.
     */
    public static Unit renderSelectedCountText(Composer composer, final int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(32359375, i, -1, "com.example.core.compose.android.design.shared.screen.bar.ComposableSingletons$InternalTopAppBarKt.lambda$32359375.<anonymous> (InternalTopAppBar.kt:234)");
            }

            ComposeBridge.Text("3 selected", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Draws the icon from l3.a_2.a for b_2.b_3.a. Only renderActionButton uses it;
     * renderTertiaryIconButton uses tertiaryIcon instead.
     */
    public static Unit renderTertiaryIconLabel(Composer composer, final int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1094292254, i, -1, "com.example.core.compose.android.design.shared.screen.bar.ComposableSingletons$InternalTopAppBarKt.lambda$-1094292254.<anonymous> (InternalTopAppBar.kt:245)");
            }

            ComposeBridge.Icon(l3.a_2.a(b_2.b_3.a), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Calls AppBarLayout with primaryIcon as the only non-null slot, in the fifth argument
     * position, and null in every other content position.
     */
    public static Unit renderPrimaryIconButton(Composer composer, final int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1584988425, i, -1, "com.example.core.compose.android.design.shared.screen.bar.ComposableSingletons$InternalTopAppBarKt.lambda$-1584988425.<anonymous> (InternalTopAppBar.kt:216)");
            }

            InternalTopAppBarKt.AppBarLayout(null, null, null, null, primaryIcon, null, composer, 24576, 47);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Empty leading slot; it emits no UI under the same guard as the other empty slots.
     */
    public static Unit renderEmptyLeading(Composer composer, final int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1407118362, i, -1, "com.example.core.compose.android.design.shared.screen.bar.ComposableSingletons$InternalTopAppBarKt.lambda$1407118362.<anonymous> (InternalTopAppBar.kt:118)");
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Draws the same icon expression as renderTopBarIcon and is the content of renderPrimaryIcon's
     * button. The two are separate lambda objects with different keys, so each keeps its own
     * group.
     */
    public static Unit renderTopBarStatus(Composer composer, final int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-572389894, i, -1, "com.example.core.compose.android.design.shared.screen.bar.ComposableSingletons$InternalTopAppBarKt.lambda$-572389894.<anonymous> (InternalTopAppBar.kt:219)");
            }

            ComposeBridge.Icon(j3.a_2.a(a_2.a), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * RowScope slot that emits an IconButton with tertiaryIconLabel as content. The remembered
     * handler calls onActionButtonClick, which does nothing.
     */
    public static Unit renderActionButton(RowScope rowScope, Composer composer, final int changed) {
        rowScope.getClass();
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1053927236, changed, -1, "com.example.core.compose.android.design.shared.screen.bar.ComposableSingletons$InternalTopAppBarKt.lambda$1053927236.<anonymous> (InternalTopAppBar.kt:244)");
            }


            // Same keyless remember pattern as the two-argument buttons; the receiver scope is not
            // captured, so it plays no part in reuse.
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                var clickHandler = (Function0) () -> onActionButtonClick();
                onClick = clickHandler;
                composer.updateRememberedValue(onClick);
            }

            IconButtonKt.IconButton((Function0) onClick, null, false, null, null, null, tertiaryIconLabel, composer, 1572870, 62);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Calls AppBarLayout with nulls in the first three positions and longTitleText,
     * topBarIconButton and secondaryIconButton in positions four to six.
     */
    public static Unit renderTopBarActions(Composer composer, final int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(784291914, i, -1, "com.example.core.compose.android.design.shared.screen.bar.ComposableSingletons$InternalTopAppBarKt.lambda$784291914.<anonymous> (InternalTopAppBar.kt:190)");
            }

            InternalTopAppBarKt.AppBarLayout(null, null, null, longTitleText, topBarIconButton, secondaryIconButton, composer, 224256, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Draws the icon from c_2.a applied to b_2.a.a(), the same argument secondaryIcon passes to
     * d_2.a. Only the outer helper differs between the two.
     */
    public static Unit renderTertiaryIcon(Composer composer, final int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1537142993, i, -1, "com.example.core.compose.android.design.shared.screen.bar.ComposableSingletons$InternalTopAppBarKt.lambda$-1537142993.<anonymous> (InternalTopAppBar.kt:237)");
            }

            ComposeBridge.Icon(c_2.a(b_2.a.a()), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * No parameter reaches this text, so every use of longTitleText shows exactly this fixed
     * string.
     */
    public static Unit renderLongTitleText(Composer composer, final int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1741252762, i, -1, "com.example.core.compose.android.design.shared.screen.bar.ComposableSingletons$InternalTopAppBarKt.lambda$-1741252762.<anonymous> (InternalTopAppBar.kt:191)");
            }

            ComposeBridge.Text("Some Feature with very long title that needs at least two rows", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Calls AppBarLayout with selectedCountText third, tertiaryIconButton fifth and actionButton
     * sixth, and null elsewhere. Both buttons there have do-nothing handlers.
     */
    public static Unit renderTopBarLayoutSlot(Composer composer, final int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-9692910, i, -1, "com.example.core.compose.android.design.shared.screen.bar.ComposableSingletons$InternalTopAppBarKt.lambda$-9692910.<anonymous> (InternalTopAppBar.kt:233)");
            }

            InternalTopAppBarKt.AppBarLayout(null, null, selectedCountText, null, tertiaryIconButton, actionButton, composer, 221568, 11);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * RowScope slot that emits an IconButton with secondaryIcon as content; its handler calls
     * onSecondaryIconButtonClick.
     */
    public static Unit renderSecondaryIconButton(RowScope rowScope, Composer composer, final int changed) {
        rowScope.getClass();
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1849084668, changed, -1, "com.example.core.compose.android.design.shared.screen.bar.ComposableSingletons$InternalTopAppBarKt.lambda$1849084668.<anonymous> (InternalTopAppBar.kt:201)");
            }


            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                var clickHandler = (Function0) () -> onSecondaryIconButtonClick();
                onClick = clickHandler;
                composer.updateRememberedValue(onClick);
            }

            IconButtonKt.IconButton((Function0) onClick, null, false, null, null, null, secondaryIcon, composer, 1572870, 62);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Empty title slot; it emits no UI when run and skips its group otherwise.
     */
    public static Unit renderEmptyTitle(Composer composer, final int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(768584129, changed, -1, "com.example.core.compose.android.design.shared.screen.bar.ComposableSingletons$InternalTopAppBarKt.lambda$768584129.<anonymous> (InternalTopAppBar.kt:66)");
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Empty trailing slot; it emits no UI.
     */
    public static Unit renderEmptyTrailing(Composer composer, final int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-978116043, changed, -1, "com.example.core.compose.android.design.shared.screen.bar.ComposableSingletons$InternalTopAppBarKt.lambda$-978116043.<anonymous> (InternalTopAppBar.kt:119)");
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Emits an IconButton rather than a bare icon. Its content is topBarStatus, and its remembered
     * handler calls onPrimaryIconClick.
     */
    public static Unit renderPrimaryIcon(Composer composer, final int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1472707748, i, -1, "com.example.core.compose.android.design.shared.screen.bar.ComposableSingletons$InternalTopAppBarKt.lambda$-1472707748.<anonymous> (InternalTopAppBar.kt:218)");
            }


            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                var clickHandler = (Function0) () -> onPrimaryIconClick();
                onClick = clickHandler;
                composer.updateRememberedValue(onClick);
            }

            IconButtonKt.IconButton((Function0) onClick, null, false, null, null, null, topBarStatus, composer, 1572870, 62);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Empty navigation slot; it emits no UI.
     */
    public static Unit renderEmptyNavigation(Composer composer, final int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1543249820, changed, -1, "com.example.core.compose.android.design.shared.screen.bar.ComposableSingletons$InternalTopAppBarKt.lambda$-1543249820.<anonymous> (InternalTopAppBar.kt:117)");
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Getters exist only for the six empty slots. The other fifteen fields have no getter and are
     * reached as public statics.
     */
    public final Function2 getEmptyActionSlot() {
        return emptyActionSlot;
    }

    public final Function2 getEmptyNavigationSlot() {
        return emptyNavigationSlot;
    }

    public final Function2 getEmptyTrailingSlot() {
        return emptyTrailingSlot;
    }

    public final Function2 getEmptyLeadingSlot() {
        return emptyLeadingSlot;
    }

    public final Function3 getEmptyMenuItemSlot() {
        return emptyMenuItemSlot;
    }

    public final Function2 getEmptyTitleSlot() {
        return emptyTitleSlot;
    }
}
