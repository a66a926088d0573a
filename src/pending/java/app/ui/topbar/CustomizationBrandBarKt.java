/*
 * Emits a Compose row node for a brand bar. The caller's modifier gets a height of 45, full width
 * and the theme's small spacing as padding. The row then places a full-height painter from
 * labelResId, a Spacer weighted to take the leftover width, and a painter from colorResId.
 * CustomizationBrandBar is the composable body, and it registers recomposeCustomizationBrandBar as
 * its restart lambda so the runtime can rerun it with the same arguments. The dirty flags built at
 * the start decide whether the body emits again or the group's earlier output is kept.
 */
package app.ui.topbar;

import app.resources5.LayoutResIds;
import theme.AppTheme;

import androidx.compose.ui.unit.Dp;

import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

import app.views.r1_2;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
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

import ui.painter.b_2;

import kotlin.jvm.functions.Function0;

/**
 * Row that shows the painter from LayoutResIds.labelResId, a weighted filler, then the painter
 * from LayoutResIds.colorResId.
 */
public abstract class CustomizationBrandBarKt {
    /**
     * Restart entry that sets bit 0 of changed before t_2.a and never reads recomposeChanged.
     */
    public static Unit recomposeCustomizationBrandBar(Modifier modifier, int changed, int defaultFlags, Composer composer,
            int recomposeChanged) {
        // Setting bit 0 forces the rerun: shouldExecute then gets dirty & 1 = 1 and runs the body
        // even if the modifier compares equal, while updateChangedFlags adjusts the remaining bits
        // for the new call.
        CustomizationBrandBar(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
        return Unit.INSTANCE;
    }

    /**
     * Takes only a modifier, so the check uses (dirty & 3) != 2. dirty = 2 (unchanged) or 6
     * (omitted), each with bit 0 clear, gives false.
     */
    public static final void CustomizationBrandBar(Modifier modifier, Composer composer, int changed, int defaultFlags) {
        int dirty = changed;
        Composer groupComposer = composer.startRestartGroup(739247995);
        // Bit 0 of defaultFlags means the caller omitted modifier. Its field is then set to 6
        // without any comparison, because the default value never varies.
        int modifierDefault = defaultFlags & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (groupComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        if (groupComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // Modifier.Companion replaces the passed value only here, after shouldExecute. The
            // comparison above sees the argument as given, and only the body sees the empty
            // modifier.
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(739247995, dirty, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.CustomizationBrandBar (CustomizationBrandBar.kt:34)");
            }
            // Wrapped from the inside out: the caller's modifier first gets g3_2.i with h_2.o(45),
            // then g3_2.h, then vertical padding from getBrandBarVerticalPadding.
            Modifier barModifier = ComposeBridge.padding(SizeKt.fillMaxWidth(ComposeBridge.height(currentModifier, 45.0F), 1.0F), 0.0F, AppTheme.INSTANCE.getSpacing(groupComposer, 6).getSmall());
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            // Children start at the leading edge and are centered vertically. The weighted Spacer
            // below is what pushes the second painter to the far end.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, groupComposer, 48);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(groupComposer, 0));
            CompositionLocalMap compositionLocalMap = groupComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(groupComposer, barModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 nodeFactory = nodeCompanion.getConstructor();
            // A node can be emitted only when an applier is present, so invalidApplier is called
            // before startReusableNode if there is none.
            if (groupComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            groupComposer.startReusableNode();
            // On first composition a new layout node is built from the constructor. On later runs
            // the existing node is reused, and the calls below write into it.
            if (groupComposer.getInserting()) {
                groupComposer.createNode(nodeFactory);
            } else {
                groupComposer.useNode();
            }
            Composer updater = groupComposer;
            ComposeBridge.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridge.set(updater, compositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeBridge.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeBridge.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier logoModifier = SizeKt.fillMaxHeight(modifierCompanion, 1.0F);
            // The painter is looked up from its resource id on every run of the body, and this
            // first painter fills the full row height.
            b_2 logoPainter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(LayoutResIds.labelResId, groupComposer, 0);
            ContentScale contentScale = ContentScale.a.a();
            int painterStable = b_2.g;
            // 104 = 8|32|64 marks positions 3, 5 and 6 as omitted. The null at position 1 is
            // passed explicitly.
            r1_2.c(logoPainter, null, logoModifier, null, contentScale, 0.0F, null, groupComposer,
                    painterStable | 0x61b0, 104);
            // Fills the remaining row width between the two images
            SpacerKt.Spacer(rowScope.weight(modifierCompanion, 1.0F, true), groupComposer, 0);
            // 124 marks positions 2 through 6 as omitted, so this image gets no modifier or
            // content scale.
            r1_2.c(androidx.compose.ui.res.PainterResources_androidKt.painterResource(LayoutResIds.colorResId, groupComposer, 0), null, null, null, null, 0.0F, null,
                    groupComposer, painterStable | 0x30, 124);
            // Closes the node opened by startReusableNode, so all three children must be emitted
            // before this call.
            groupComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed and no force bit was set, so the group's earlier output stays as it
            // was.
            groupComposer.skipToGroupEnd();
        }
        // The restart lambda captures the resolved modifier together with the original changed and
        // defaultFlags.
        ScopeUpdateScope endRestartGroup = groupComposer.endRestartGroup();
        // When endRestartGroup returns a scope, the lambda is stored so that a later invalidation
        // reruns the body through recomposeCustomizationBrandBar. A null scope means nothing is
        // stored.
        if (endRestartGroup != null) {
            // Copied to a final local because Java lambdas can capture only effectively final
            // variables, and currentModifier is assigned more than once.
            Modifier finalModifier = currentModifier;
            endRestartGroup.updateScope((given0, given1) -> recomposeCustomizationBrandBar(finalModifier, changed, defaultFlags,
                    (Composer) given0, (Integer) given1));
        }
    }
}
