/*
 * Renders a user code as a full-width, horizontally centred row of bordered digit boxes, with a
 * gap after every third digit and an optional shimmer while loading. EmptyUserCodeComponent feeds
 * a placeholder code into UserCodeComponent, which calls DigitView once per character. Each
 * composable packs the change state of its arguments into a dirty bit set so it can skip its body.
 * Each one also registers a restart lambda that re-enters through its matching Update method with
 * the caller's original flags.
 */
package lormelor.enrollment.view;

import androidx.compose.ui.unit.Dp;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import app.views.y_2;

import androidx.compose.material3.TextKt;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.PaddingKt;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposerKt;
import app.compose.ComposeBridge;

import androidx.compose.ui.text.TextStyle;

import shimmer.ShimmerBrushKt;

import theme.AppTheme;

import u2.g_2;

import usercode.PlaceholderText;

import kotlin.jvm.functions.Function0;

public abstract class UserCodeViews {
    /**
     * Restart entry for UserCodeComponent. Setting bit 1 of changed marks the re-run as forced so
     * it cannot skip, and updateChangedFlags adjusts the other flags before the call.
     */
    public static kotlin.Unit UserCodeComponentUpdate(String userCode, Modifier modifier, boolean loading, int changed, int defaults, Composer composer, int force) {
        UserCodeComponent(userCode, modifier, loading, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Same restart pattern for EmptyUserCodeComponent. Defaults passes through unchanged, so an
     * omitted modifier is still resolved to Modifier.Companion.
     */
    public static kotlin.Unit EmptyUserCodeComponentUpdate(boolean loading, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        EmptyUserCodeComponent(loading, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Restart entry for DigitView, likewise with the force bit set.
     */
    public static kotlin.Unit DigitViewUpdate(char digit, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        DigitView(digit, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }

    public static final void DigitView(char digit, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer group = composer.startRestartGroup(-997049954);
        // Bits 1-3 hold the digit's state and bits 4-6 the modifier's. When the caller leaves a
        // slot at 0 its state is unknown, so the composer is asked and 4 (changed) or 2 (same) is
        // recorded. UserCodeComponent calls with changed 0, so both checks always run from there.
        if ((changed & 6) == 0) {
            dirty = (group.changed(digit) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier resolvedModifier;
        // Bit 2 of defaults means the modifier was omitted. Its slot then gets 0x30 and counts as
        // unchanged, and the real default is chosen only once the body runs.
        if (modifierDefault != 0) {
            dirty |= 0x30;
            resolvedModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            resolvedModifier = modifier;
            dirty |= group.changed(modifier) ? 32 : 16;
        } else {
            resolvedModifier = modifier;
        }
        // The body is skipped only when dirty masked with 0x13 equals 18: bits 1 and 4 set (both
        // arguments unchanged) and bit 0 clear (not forced). A changed digit records 4 instead of
        // 2, leaving bit 1 clear, so the body runs.
        if (group.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-997049954, dirty, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.DigitView (UserCodeComponent.kt:81)");
            }
            float borderWidth = 1.0F;
            AppTheme theme = AppTheme.INSTANCE;
            int themeStable = AppTheme.$stable;
            // Draws a border of width 1 in the theme's border colour around the incoming modifier.
            // The theme is read through this composer.
            Modifier boxModifier = j2.p_2.g(resolvedModifier, y_2.a(borderWidth, theme.getColors(group, themeStable).getBorder()), g_2.c(8.0F));
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getTopStart(), false);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, boxModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            // A layout node needs an applier. On first insertion a new node is built from the
            // factory; otherwise the node already stored in the slot table is reused.
            if (group.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(factory);
            } else {
                group.useNode();
            }
            Composer updater = group;
            // Measure policy, composition locals, key hash and modifier are written onto the node
            // between its start and endNode.
            ComposeBridge.set(updater, measurePolicy, node.getSetMeasurePolicy());
            ComposeBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
            ComposeBridge.set(updater, compositeKeyHash, node.getSetCompositeKeyHash());
            ComposeBridge.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(updater, materialized, node.getSetModifier());
            androidx.compose.foundation.layout.BoxScopeInstance boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
            String text = String.valueOf(digit);
            int textAlign = androidx.compose.ui.text.style.TextAlign.Companion.a();
            u3_2 style = theme.getTypography(group, themeStable).getDigitStyle();
            // Each digit box is at least 36 wide. NaN leaves the minimum height unspecified.
            Modifier textModifier = ComposeBridge.defaultMinSize(Modifier.Companion, 36.0F, Float.NaN);
            float horizontal = 2;
            float start = (float) (horizontal);
            float end = (float) (horizontal);
            float vertical = 4;
            // The text gets 2 horizontal and 4 vertical padding and the theme's digit style. The
            // remaining arguments are left to the trailing defaults mask.
            ComposeBridge.Text(text, ComposeBridge.padding(textModifier, start, (float) (vertical), end, (float) (vertical)), 0L, null, 0L, null, null, null, 0L, null,
                    androidx.compose.ui.text.style.TextAlign.h(textAlign), 0L, 0, false, 0, 0, null, style, group, 0, 0, 130044);
            // Closes the box node opened by startReusableNode, so the text is its only child.
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            group.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when there is something to restart. The lambda
        // captures the resolved modifier together with the caller's original flags.
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = resolvedModifier;
            scope.updateScope((nextComposer, force) -> DigitViewUpdate(digit, finalModifier, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    public static final void EmptyUserCodeComponent(boolean loading, Modifier modifier, Composer composer, int changed, int defaults) {
        Composer group = composer.startRestartGroup(-1530187790);
        int dirty;
        // Only loading and modifier are tracked here: loading in bits 1-3 and modifier in bits
        // 4-6, the same layout DigitView uses.
        if ((changed & 6) == 0) {
            dirty = (group.changed(loading) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= group.changed(modifier) ? 32 : 16;
        }
        if (group.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            Modifier resolvedModifier = modifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1530187790, dirty, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.EmptyUserCodeComponent (UserCodeComponent.kt:40)");
            }
            // Moves the flag of "loading" from the first parameter slot to the third one
            UserCodeComponent(PlaceholderText.create("      "), resolvedModifier, loading, group, dirty & 0x70 | 6 | dirty << 6 & 0x380, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Writes the resolved value back so the restart lambda captures Modifier.Companion
            // rather than the raw argument.
            modifier = resolvedModifier;
        } else {
            group.skipToGroupEnd();
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = modifier;
            scope.updateScope((nextComposer, force) -> EmptyUserCodeComponentUpdate(loading, finalModifier, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    public static final void UserCodeComponent(String userCode, Modifier modifier, boolean loading, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer group = composer.startRestartGroup(-2087913589);
        // Three arguments are tracked: userCode in bits 1-3, modifier in bits 4-6 and loading in
        // bits 7-9, where 256 means changed and 128 unchanged.
        if ((changed & 6) == 0) {
            dirty = (group.changed(userCode) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            resolvedModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            resolvedModifier = modifier;
            dirty |= group.changed(modifier) ? 32 : 16;
        } else {
            resolvedModifier = modifier;
        }
        // Bit 4 of defaults marks loading as omitted. It then counts as unchanged and becomes
        // false inside the body.
        int loadingDefault = defaults & 4;
        if (loadingDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= group.changed(loading) ? 256 : 128;
        }
        // Skipped only when dirty masked with 0x93 equals 146, that is bits 1, 4 and 7 set for
        // three unchanged arguments and no force bit.
        if (group.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            }
            if (loadingDefault != 0) {
                loading = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2087913589, dirty, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.UserCodeComponent (UserCodeComponent.kt:52)");
            }
            // A full-width row with centred horizontal arrangement and top alignment, its measure
            // policy built against this composer.
            Modifier rowModifier = SizeKt.fillMaxWidth(resolvedModifier, 1.0F);
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), androidx.compose.ui.Alignment.Companion.getTop(), group, 6);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, rowModifier);
            androidx.compose.ui.node.ComposeUiNode.Companion node = androidx.compose.ui.node.ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            if (group.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(factory);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeBridge.set(updater, measurePolicy, node.getSetMeasurePolicy());
            ComposeBridge.set(updater, localMap, node.getSetResolvedCompositionLocals());
            ComposeBridge.set(updater, compositeKeyHash, node.getSetCompositeKeyHash());
            ComposeBridge.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(updater, materialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Wraps the digit loop in a replaceable group so that a code of different length
            // replaces the loop's slots as one unit.
            group.startReplaceGroup(-1776847151);
            int position = 0;
            int index = 0;
            // Position and index advance together, so index always equals the character position.
            // For "123456" a spacer is emitted only before index 3, giving "123 456"; a
            // seven-character code also gets one before index 6.
            while (position < userCode.length()) {
                char digit = userCode.charAt(position);
                int nextIndex = index + 1;
                // Spacer before every group of three digits except the first
                if (index % 3 == 0 && index != 0) {
                    // Each branch uses its own group key, so the composer can tell a spacer slot
                    // from an empty one when the code changes.
                    group.startReplaceGroup(-2015304331);
                    SpacerKt.Spacer(ComposeBridge.width(Modifier.Companion, AppTheme.INSTANCE.getSpacing(group, AppTheme.$stable).getSmall()), group, 0);
                } else {
                    group.startReplaceGroup(1950141490);
                }
                group.endReplaceGroup();
                // Each digit has 4 horizontal padding and no vertical padding before any shimmer
                // is added.
                Modifier digitModifier = ComposeBridge.padding(Modifier.Companion, 4.0F, 0.0F);
                // While loading, each digit gets a shimmer brush built from the theme's highlight
                // colour. The empty group in the other branch keeps the slot layout in step when
                // loading toggles.
                if (loading) {
                    group.startReplaceGroup(1950249153);
                    digitModifier = j2.j_2.b(digitModifier, ShimmerBrushKt.shimmerBrush(0.0F, 0, 0, AppTheme.INSTANCE.getColors(group, AppTheme.$stable).getHighlight(), group, 0, 7), g_2.c(8.0F), 0.0F,
                            4, null);
                    group.endReplaceGroup();
                } else {
                    group.startReplaceGroup(1950511506);
                    group.endReplaceGroup();
                }
                // Passing 0 change flags and 0 defaults makes DigitView check both the digit and
                // the modifier itself.
                DigitView(digit, digitModifier, group, 0, 0);
                position++;
                index = nextIndex;
            }
            // Closes the loop's replace group and then the row node, in reverse order of opening.
            group.endReplaceGroup();
            group.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            group.skipToGroupEnd();
        }
        // The restart lambda captures loading after defaulting, together with the original
        // defaults mask.
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = resolvedModifier;
            boolean finalLoading = loading;
            scope.updateScope((nextComposer, force) -> UserCodeComponentUpdate(userCode, finalModifier, finalLoading, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }
}
