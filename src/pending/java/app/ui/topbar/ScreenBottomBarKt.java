/*
 * Lays out a full-width bottom bar as a column: the caller's content comes first, then either the
 * customization brand bar or a large spacer. ScreenBottomBar records which parameters changed in a
 * dirty bit set and skips the whole body when none did. Otherwise it builds or reuses the column
 * node and emits the children. At the end it registers recomposeScreenBottomBar as the restart
 * callback, so the bar can be rerun on its own with the arguments of this pass.
 */
package app.ui.topbar;

import theme.AppTheme;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposerKt;
import app.compose.ComposeBridge;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class ScreenBottomBarKt {
    public static Unit recomposeScreenBottomBar(Modifier modifier, boolean isCustomizationBrand, Function2 content, int changed,
            int defaultFlags, Composer composer, int recomposeChanged) {
        // Sets bit 0 of changed so the rerun is forced, and passes the stored defaultFlags so
        // omitted parameters again fall back to their defaults.
        ScreenBottomBar(modifier, isCustomizationBrand, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
        return Unit.INSTANCE;
    }

    public static final void ScreenBottomBar(Modifier modifier, boolean isCustomizationBrand, Function2 content, Composer composer,
            int changed, int defaultFlags) {
        int dirty = changed;
        Composer groupComposer = composer.startRestartGroup(1062446556);
        int modifierDefault = defaultFlags & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            // An omitted modifier gets both of its change bits set (6), which the skip check reads
            // as unchanged.
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (groupComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        int brandDefault = defaultFlags & 2;
        if (brandDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= groupComposer.changed(isCustomizationBrand) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // Each parameter reports 2, 16 or 128 when unchanged and 4, 32 or 256 when changed.
            // The skip check keeps bit 0 and those low bits with mask 0x93 and skips only on 146;
            // for example modifier omitted (6), flag same (16), content same (128) and no force
            // bit gives 146.
            dirty |= groupComposer.changedInstance(content) ? 256 : 128;
        }
        // Skip the body when none of the parameters changed
        if (groupComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // Defaults are resolved only in the executing branch: an omitted modifier becomes
            // Modifier.Companion and an omitted flag becomes false.
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (brandDefault != 0) {
                isCustomizationBrand = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1062446556, dirty, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ScreenBottomBar (ScreenBottomBar.kt:34)");
            }
            Modifier fillModifier = SizeKt.fillMaxWidth(currentModifier, 1.0F);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), groupComposer, 0);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(groupComposer, 0));
            CompositionLocalMap compositionLocalMap = groupComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(groupComposer, fillModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 nodeFactory = nodeCompanion.getConstructor();
            if (groupComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            groupComposer.startReusableNode();
            // On first composition a new layout node is created from the factory; on later passes
            // the existing node is reused.
            if (groupComposer.getInserting()) {
                groupComposer.createNode(nodeFactory);
            } else {
                groupComposer.useNode();
            }
            Composer updater = groupComposer;
            // Each value is pushed to the node through its matching ComposeUiNode setter;
            // compositeKeyHash is the current composite key folded to an int by Long.hashCode.
            ComposeBridge.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridge.set(updater, compositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeBridge.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeBridge.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Shifts content's change bits 7 and 8 down to bits 1 and 2 and masks with 0xe, so
            // content reads its state in the first-parameter slot; for example 128 becomes 2.
            content.invoke(groupComposer, dirty >> 6 & 0xe);
            if (isCustomizationBrand) {
                // The two branches use distinct replace-group keys, so the brand bar and the
                // spacer replace each other cleanly when isCustomizationBrand flips.
                groupComposer.startReplaceGroup(-1170227827);
                CustomizationBrandBarKt.CustomizationBrandBar(null, groupComposer, 0, 1);
                groupComposer.endReplaceGroup();
            } else {
                groupComposer.startReplaceGroup(-1170173856);
                SpacerKt.Spacer(ComposeBridge.height(Modifier.Companion, AppTheme.INSTANCE.getSpacing(groupComposer, 6).getLarge()),
                        groupComposer, 0);
                groupComposer.endReplaceGroup();
            }
            groupComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            groupComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = groupComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures the resolved modifier and flag, so the restart lambda reruns with the
            // values from this pass together with the original changed and defaultFlags.
            Modifier finalModifier = currentModifier;
            boolean finalIsCustomizationBrand = isCustomizationBrand;
            endRestartGroup.updateScope((given0, given1) -> recomposeScreenBottomBar(finalModifier, finalIsCustomizationBrand,
                    content, changed, defaultFlags, (Composer) given0, (Integer) given1));
        }
    }
}
