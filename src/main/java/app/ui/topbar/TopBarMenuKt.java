/*
 * Draws a top-bar overflow button that opens a dropdown of caller-supplied items. drawTopBarMenu
 * remembers one Boolean snapshot state and builds a Box node that holds an IconButton and a
 * DropdownMenu. That same state object goes to the button's expand handler, to the menu's dismiss
 * handler, and through renderMenuItems to each item's click handler. renderMenuItem supplies each
 * row's text. renderTopBarMenu is the restart entry the runtime calls to rerun drawTopBarMenu with
 * the original list and change bits.
 */
package app.ui.topbar;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlinx.collections.immutable.ImmutableList;

import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.ui.node.ComposeUiNode;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TextKt;

import androidx.compose.runtime.SnapshotStateKt;
import app.compose.ComposeBridge;

/**
 * A button that sets a remembered expanded flag, plus DropdownMenu, which gets that flag, a collapse
 * callback and one entry per menu item.
 */
public abstract class TopBarMenuKt {
    /**
     * Restart callback registered at the end of drawTopBarMenu. It ignores flags and reruns
     * drawTopBarMenu with the captured list and change bits. It sets bit 0 before
     * updateChangedFlags, and that bit reaches shouldExecute as its second argument on the rerun.
     */
    public static Unit renderTopBarMenu(final ImmutableList menuItems, final int changed, Composer composer, final int flags) {
        drawTopBarMenu(menuItems, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static final void drawTopBarMenu(final ImmutableList menuItems, Composer composer, final int changed) {
        int dirty = changed;
        // A null list fails here with NullPointerException before any restart group is opened, so
        // the composer is never left holding an unclosed group.
        menuItems.getClass();
        Composer restartComposer = composer.startRestartGroup(-1365859518);
        // When the caller left the list's change bits at 0, the composer decides them: 4 if the
        // list differs from the one stored last pass, 2 if it is equal. Bits the caller already
        // set are kept as given.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(menuItems) ? 4 : 2) | changed;
        }

        // The body runs unless the low two bits read 2 with bit 0 clear. For example, changed 0
        // with an equal list gives dirty 2, so the composer may skip the whole group and keep the
        // last output.
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1365859518, dirty, -1, "com.example.core.compose.android.design.shared.screen.bar.TopBarMenu (TopBarMenu.kt:42)");
            }

            // The expanded flag is created once, as false, on first composition. Later passes read
            // it back from the same slot, so it survives recomposition but starts over if this
            // call leaves the composition and returns.
            Object rememberedState = restartComposer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedState == companion.getEmpty()) {
                rememberedState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                restartComposer.updateRememberedValue(rememberedState);
            }

            MutableState menuExpanded = (MutableState) rememberedState;
            Modifier.Companion modifier = Modifier.Companion;
            // A top-start Box with propagateMinConstraints off is the single parent node of both
            // the button and the menu.
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
            int hash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restartComposer, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            // A missing applier is reported before any node is created.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            // A node is created only while inserting; on later passes the existing node is reused.
            // Measure policy, locals, key hash and modifier are written to it before the children
            // are emitted and endNode closes it.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }

            Composer updater = restartComposer;
            ComposeBridge.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridge.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeBridge.set(updater, hash, nodeCompanion.getSetCompositeKeyHash());
            ComposeBridge.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(updater, materialized, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Remembered without a key because it captures only menuExpanded, which is the same
            // remembered object on every pass. One handler instance is therefore reused, and
            // IconButton receives a stable lambda.
            Object onClick = restartComposer.rememberedValue();
            if (onClick == companion.getEmpty()) {
                var expandHandler = (Function0) () -> expandMenu(menuExpanded);
                onClick = expandHandler;
                restartComposer.updateRememberedValue(onClick);
            }

            // A tap only sets the flag to true; the button's content is whatever getOverflowMenu()
            // returns.
            IconButtonKt.IconButton((Function0) onClick, null, false, null, null, null, TopBarMenuSingletons.INSTANCE.getOverflowMenu(), restartComposer, 1572870, 62);
            // Reading the state during composition subscribes this group. A write from any of the
            // three handlers recomposes drawTopBarMenu and passes the new value to DropdownMenu.
            boolean expanded = isMenuExpanded(menuExpanded);
            Object onDismiss = restartComposer.rememberedValue();
            if (onDismiss == companion.getEmpty()) {
                var collapseHandler = (Function0) () -> collapseMenu(menuExpanded);
                onDismiss = collapseHandler;
                restartComposer.updateRememberedValue(onDismiss);
            }

            // The menu content is a remembered composable lambda that is rebuilt around the
            // current list and the same state object, so item clicks close this menu and not
            // another.
            ComposeBridge.DropdownMenu(expanded, (Function0) onDismiss, null, 0L, null, null, null, 0L, 0.0f, 0.0f, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1690895469, true, (Function3) (given0, given1, given2) -> renderMenuItems(menuItems, menuExpanded, (ColumnScope) given0, (Composer) given1, (Integer) given2), restartComposer, 54), restartComposer, 48, 48, 2044);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        // The runtime returns a scope only when something read in this pass can invalidate it. In
        // that case renderTopBarMenu is registered to redo the call.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((given0, given1) -> renderTopBarMenu(menuItems, changed, given0, given1));
        }
    }

    public static final boolean isMenuExpanded(MutableState<Boolean> state) {
        return state.getValue();
    }

    public static final void setMenuExpanded(MutableState<Boolean> state, boolean value) {
        state.setValue(value);
    }

    public static final Unit expandMenu(MutableState menuExpanded) {
        setMenuExpanded(menuExpanded, true);
        return Unit.INSTANCE;
    }

    /**
     * Dismiss handler body; DropdownMenu calls it for outside taps or back presses, and it sets
     * the flag to false.
     */
    public static final Unit collapseMenu(MutableState menuExpanded) {
        setMenuExpanded(menuExpanded, false);
        return Unit.INSTANCE;
    }

    /**
     * Runs inside the DropdownMenu column and walks menuItems in list order, emitting one
     * DropdownMenuItem per element. An empty list opens a menu with no rows.
     */
    public static final Unit renderMenuItems(final ImmutableList menuItems, final MutableState menuExpanded, final ColumnScope columnScope, Composer composer, final int i) {
        columnScope.getClass();
        // Same skip rule as the outer group, but it tests bits 0 and 4 (mask 17) against 16.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1690895469, i, -1, "com.example.core.compose.android.design.shared.screen.bar.TopBarMenu.<anonymous>.<anonymous> (TopBarMenu.kt:57)");
            }

            Iterable<TopBarMenuItem> iterable = (Iterable<TopBarMenuItem>) menuItems;
            Iterator<TopBarMenuItem> iterator = iterable.iterator();
            while (iterator.hasNext()) {
                TopBarMenuItem menuItem = iterator.next();
                // The text lambda is remembered per loop position and updated with the current
                // item on every pass.
                ComposableLambda text = ComposableLambdaKt.rememberComposableLambda(848352558, true, (Function2) (given0, given1) -> renderMenuItem(menuItem, (Composer) given0, (Integer) given1), composer, 54);
                // changed(menuItem) runs before rememberedValue so both slots are consumed in the
                // same order each pass. When the item at this position differs, a new handler
                // capturing it replaces the old one, so a reordered list never fires the previous
                // item's action.
                boolean invalid = composer.changed(menuItem);
                Object onClick = composer.rememberedValue();
                if (invalid || onClick == Composer.Companion.getEmpty()) {
                    var clickHandler = (Function0) () -> onMenuItemClick(menuItem, menuExpanded);
                    onClick = clickHandler;
                    composer.updateRememberedValue(onClick);
                }

                AndroidMenu_androidKt.DropdownMenuItem((Function2) text, (Function0) onClick, null, null, null, false, null, null, null, composer, 6, 508);
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    public static final Unit renderMenuItem(TopBarMenuItem menuItem, Composer composer, final int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(848352558, changed, -1, "com.example.core.compose.android.design.shared.screen.bar.TopBarMenu.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TopBarMenu.kt:59)");
            }

            ComposeBridge.Text(menuItem.getText(), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Collapses the menu first, then runs the item's action; if that action throws, the menu is
     * already closed.
     */
    public static final Unit onMenuItemClick(TopBarMenuItem menuItem, MutableState<Boolean> menuExpanded) {
        setMenuExpanded(menuExpanded, false);
        menuItem.getOnClick().invoke();
        return Unit.INSTANCE;
    }
}
