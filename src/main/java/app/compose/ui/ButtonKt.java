/*
 * Draws a full-width Material3 primary button that shows either a plain label or, while in
 * progress, a small circular indicator next to a centered label. PrimaryButton resolves its
 * defaults and builds a remembered content lambda that calls primaryButtonContent. It then passes
 * that lambda to Material3's Button, and primaryButtonContent picks between plain Text and
 * InProgressButtonContent in separate replace groups. PrimaryButton and InProgressButtonContent
 * both fold their arguments' change flags into a dirty mask and skip their body when every tracked
 * argument is unchanged. Each also registers a restart lambda that calls it again through a
 * restart helper with the force bit set. The indicator's content description comes from a string
 * resource through applyLabel.
 */
package app.compose.ui;

import com.quanorix.app.endpointsecurity.R;
import theme.AppTheme;

import androidx.compose.ui.unit.Dp;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

import androidx.compose.ui.platform.TestTagKt;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.PaddingKt;

import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposerKt;
import app.compose.ComposeBridge;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public abstract class ButtonKt {
    /**
     * Used with size on the indicator modifier in InProgressButtonContent.
     */
    public static final float horizontalPadding = 20.0F;
    /**
     * Passed as the indicator's stroke width in InProgressButtonContent, not as a gap; the gap
     * between indicator and label comes from the theme instead.
     */
    public static final float spinnerSpacing = (float) 2.5;
    /**
     * Applied with padding to the indicator modifier after horizontalPadding.
     */
    public static final float verticalPadding = 2.0F;

    /**
     * Forwards to applyLabel; the remembered semantics lambda in InProgressButtonContent calls
     * through this method.
     */
    public static Unit access$applyLabel(String label, SemanticsPropertyReceiver semantics) {
        return applyLabel(label, semantics);
    }

    /**
     * Always returns Unit.INSTANCE, so it can serve as the result of a Function1 lambda.
     */
    public static final Unit applyLabel(String label, SemanticsPropertyReceiver semantics) {
        // The label becomes the indicator's content description, which accessibility services read
        // in place of the spinner.
        SemanticsPropertiesKt.setContentDescription(semantics, label);
        return Unit.INSTANCE;
    }

    /**
     * Lays out one row: indicator, spacer, then a label that takes the remaining width. Bit value
     * 2 in defaults means the caller omitted modifier, which is then replaced by
     * Modifier.Companion.
     */
    public static final void InProgressButtonContent(String text, androidx.compose.ui.Modifier modifier, Composer composer, int changed, int defaults) {
        // Key -125531943 is also the trace key. startRestartGroup must be matched by
        // endRestartGroup below on both the executed and the skipped path.
        Composer restartComposer = composer.startRestartGroup(-125531943);
        int dirty;
        // When the caller's flags leave text's slot (bits 1-3) open, text is compared here: 4
        // records a changed text, 2 an unchanged one.
        if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.changed(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        androidx.compose.ui.Modifier actualModifier;
        // A defaulted modifier gets 0x30, whose masked part 16 equals the unchanged code, so an
        // omitted modifier never by itself makes the body run.
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        // 0x13 keeps the force bit and the low code bits of text and modifier. The result is 18
        // only when both are unchanged (2 + 16) with no force, and only then is the body skipped.
        // For example, a changed text gives 4 + 16 = 20, so the row is redrawn.
        if (restartComposer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // The default is applied only on the executed path; because the restart lambda passes
            // the same defaults back, the replacement happens again on every run.
            if (modifierDefault != 0) {
                actualModifier = androidx.compose.ui.Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-125531943, dirty, -1,
                        "com.quanorix.core.compose.android.design.shared.component.InProgressButtonContent (Button.kt:80)");
            }
            // Read from resources during composition and used only as the indicator's content
            // description.
            String label = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.compose_progress_label, restartComposer, 0);
            androidx.compose.ui.Alignment.Vertical verticalAlignment = androidx.compose.ui.Alignment.Companion.getCenterVertically();
            androidx.compose.ui.Modifier rowModifier = SizeKt.fillMaxWidth(actualModifier, 1.0F);
            // Row children start at the leading edge and are centered vertically.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, restartComposer, 48);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, rowModifier);
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 constructor = nodeFactory.getConstructor();
            // Emitting a layout node needs an applier, and invalidApplier is called when the
            // composer has none.
            if (restartComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            // On first composition the node is created from the ComposeUiNode constructor; on
            // later passes the existing node is reused and only its properties are set below.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer updater = restartComposer;
            // Each property goes to ComposeBridge.set with the matching ComposeUiNode setter, and
            // all of these calls must stay between startReusableNode and endNode.
            ComposeBridge.set(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
            ComposeBridge.set(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
            ComposeBridge.set(updater, compositeKeyHash, nodeFactory.getSetCompositeKeyHash());
            ComposeBridge.reconcile(updater, nodeFactory.getApplyOnDeactivatedNodeAssertion());
            ComposeBridge.set(updater, materializedModifier, nodeFactory.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int themeChanged = MaterialTheme.$stable;
            // The spinner colors are onPrimary and primary from the theme's color scheme, not from
            // any ButtonColors passed to PrimaryButton.
            long indicatorColor = ComposeBridge.getOnPrimary(theme.getColorScheme(restartComposer, themeChanged));
            long trackColor = ComposeBridge.getPrimary(theme.getColorScheme(restartComposer, themeChanged));
            float strokeWidth = spinnerSpacing;
            androidx.compose.ui.Modifier.Companion emptyModifier = androidx.compose.ui.Modifier.Companion;
            // Size 20 comes first and padding 2 is applied inside it, so the spinner draws within
            // 16 of those 20 units.
            androidx.compose.ui.Modifier indicatorModifier = ComposeBridge.padding(ComposeBridge.size(emptyModifier, horizontalPadding), verticalPadding);
            boolean labelChanged = restartComposer.changed(label);
            // Composer.Companion.getEmpty() marks a slot with nothing remembered yet, which is the
            // case on first composition.
            Object semanticsBlock = restartComposer.rememberedValue();
            // The semantics block is remembered and only rebuilt when the label changes
            if (labelChanged || semanticsBlock == Composer.Companion.getEmpty()) {
                semanticsBlock = (Function1) receiver -> access$applyLabel(label, (SemanticsPropertyReceiver) receiver);
                restartComposer.updateRememberedValue(semanticsBlock);
            }
            // The semantics modifier wraps the sized and padded indicator modifier; false keeps
            // its semantics from being merged with descendants.
            ComposeBridge.CircularProgressIndicator(SemanticsModifierKt.semantics(indicatorModifier, false, (Function1) semanticsBlock), indicatorColor, strokeWidth,
                    trackColor, 0, 0.0F, restartComposer, 384, 48);
            // The gap between spinner and label follows AppTheme's small spacing.
            SpacerKt.Spacer(ComposeBridge.width(emptyModifier, AppTheme.INSTANCE.getSpacing(restartComposer, 6).getSmall()),
                    restartComposer, 0);
            TextStyle textStyle = theme.getTypography(restartComposer, themeChanged).getLabelLarge();
            // dirty & 0xe forwards only text's flag bits, since text is the first argument of
            // Text as well.
            ComposeBridge.Text(text, rowScope.weight(emptyModifier, 1.0F, true), 0L, null, 0L, null, null, null, 0L, null,
                    ComposeBridge.box(ComposeBridge.getCenter(TextAlign.Companion)), 0L, 0, false, 0, 0, null, textStyle, restartComposer, dirty & 0xe, 0, 130044);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup yields a scope only when this group can be recomposed on its own. The
        // lambda stored there reruns the function with the original changed and defaults and the
        // modifier resolved on this run.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            androidx.compose.ui.Modifier finalModifier = actualModifier;
            scope.updateScope((nextComposer, force) -> restartInProgressButtonContent(text, finalModifier, changed, defaults,
                    nextComposer, force));
        }
    }

    /**
     * Content lambda of PrimaryButton, invoked by Material3's Button inside its row. It returns
     * Unit so it can serve as the result of a Function3.
     */
    public static Unit primaryButtonContent(boolean inProgress, String text, RowScope rowScope, Composer composer, int changed) {
        // Runs unless changed & 0x11 equals 16, that is, bit 4 set and force bit 0 clear. For
        // example, changed 16 skips, while 17 or 0 runs.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1814483434, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.component.PrimaryButton.<anonymous> (Button.kt:65)");
            }
            if (inProgress) {
                // The two branches use different replace-group keys, so switching inProgress swaps
                // their slot data instead of reusing one branch's state for the other.
                composer.startReplaceGroup(-1182377725);
                // Defaults value 2 marks modifier as omitted, so the null argument becomes
                // Modifier.Companion. Changed 0 makes InProgressButtonContent compare text itself.
                InProgressButtonContent(text, null, composer, 0, 2);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1182316717);
                // Plain label in the theme's labelLarge style at its natural width, with no
                // indicator.
                ComposeBridge.Text(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelLarge(), composer, 0, 0, 131070);
                composer.endReplaceGroup();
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
     * Full-width action button of height 48, tagged PRIMARY_BUTTON. Defaults bits 4, 8, 0x10 and
     * 0x20 mark modifier, enabled, inProgress and colors as omitted, and these resolve to
     * Modifier.Companion, true, false and ButtonDefaults.buttonColors.
     */
    public static final void PrimaryButton(String text, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled,
            boolean inProgress, ButtonColors colors, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-762489894);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(text) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // onClick is compared with changedInstance, so a new lambda instance records 32 and
            // the same instance records 16.
            dirty |= restartComposer.changedInstance(onClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        androidx.compose.ui.Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changed(enabled) ? 2048 : 1024;
        }
        int inProgressDefault = defaults & 0x10;
        if (inProgressDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.changed(inProgress) ? 16384 : 8192;
        }
        ButtonColors actualColors;
        // Colors occupy bits 16-18: 131072 records a change and 65536 no change. A defaulted
        // colors value is recorded as unchanged without any comparison.
        if ((0x30000 & changed) == 0) {
            int colorsBits;
            if ((defaults & 0x20) == 0) {
                actualColors = colors;
                if (restartComposer.changed(colors)) {
                    colorsBits = 131072;
                } else {
                    colorsBits = 65536;
                }
            } else {
                actualColors = colors;
                colorsBits = 65536;
            }
            dirty |= colorsBits;
        } else {
            actualColors = colors;
        }
        // 0x12493 keeps the force bit and the low code bit of each of the six arguments. 74898 is
        // their six unchanged codes summed (2 + 16 + 128 + 1024 + 8192 + 65536), so the body is
        // skipped only when all six are unchanged and no restart is forced.
        if (restartComposer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            // Defaults are resolved between startDefaults and endDefaults, so the composer can
            // skip that block on its own.
            restartComposer.startDefaults();
            // On a forced restart with defaults still valid, the block is skipped and the values
            // captured on the previous run are used as passed. Bits 16-18 are still cleared for a
            // defaulted colors value.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                dirty = (defaults & 0x20) != 0 ? dirty & ~0x70000 : dirty;
            } else {
                if (modifierDefault != 0) {
                    actualModifier = androidx.compose.ui.Modifier.Companion;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if (inProgressDefault != 0) {
                    inProgress = false;
                }
                if ((defaults & 0x20) != 0) {
                    actualColors = ButtonDefaults.INSTANCE.buttonColors(restartComposer, ButtonDefaults.$stable);
                    // Clearing bits 16-18 leaves Button's colors slot without a change code for
                    // the resolved default colors.
                    dirty &= ~0x70000;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-762489894, dirty, -1,
                        "com.quanorix.core.compose.android.design.shared.component.PrimaryButton (Button.kt:54)");
            }
            // Test tag first, then full width, then height 48, all wrapped around the caller's
            // modifier.
            androidx.compose.ui.Modifier buttonModifier = ComposeBridge.height(SizeKt.fillMaxWidth(TestTagKt.testTag(actualModifier, "PRIMARY_BUTTON"), 1.0F), 48.0F);
            // The button only reacts to clicks while enabled and not in progress
            boolean clickable = !inProgress && enabled;
            boolean showProgress = inProgress;
            // The content lambda is remembered under key 1814483434, the same key
            // primaryButtonContent traces with, and captures showProgress and text from this run.
            androidx.compose.runtime.internal.ComposableLambda content = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1814483434, true,
                    (Function3) (scope, contentComposer, contentChanged) -> primaryButtonContent(showProgress, text,
                            (RowScope) scope, (Composer) contentComposer, (Integer) contentChanged), restartComposer, 54);
            // dirty >> 3 moves onClick's 0x30 to 0x6 and colors' 0x30000 to 0x6000, the slots of
            // the first and fifth arguments of Button; 0x30000000 is added for content.
            int shiftedDirty = dirty >> 3;
            // Button gets clickable as its enabled argument, so a button in progress is also drawn
            // with Button's disabled look.
            androidx.compose.material3.ButtonKt.Button(onClick, buttonModifier, clickable, null, actualColors, null, null, null, null, (Function3) content,
                    restartComposer, shiftedDirty & 0xe | 0x30000000 | shiftedDirty & 0xe000, 488);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // Colors are captured after default resolution, so a restart passes the resolved
        // ButtonColors back in.
        ButtonColors finalColors = actualColors;
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            androidx.compose.ui.Modifier finalModifier = actualModifier;
            boolean finalEnabled = enabled;
            boolean finalInProgress = inProgress;
            // The restart passes the original changed and defaults, and restartPrimaryButton sets
            // the force bit on changed.
            scope.updateScope((nextComposer, force) -> restartPrimaryButton(text, onClick, finalModifier, finalEnabled,
                    finalInProgress, finalColors, changed, defaults, nextComposer, force));
        }
    }

    /** Recomposes {@link #InProgressButtonContent} with the arguments of its last call. */
    public static Unit restartInProgressButtonContent(String text, androidx.compose.ui.Modifier modifier, int changed, int defaults,
            Composer composer, int force) {
        // changed | 1 sets bit 0, the force bit that the skip test masks in, before
        // updateChangedFlags prepares the flags for the new pass.
        InProgressButtonContent(text, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /** Recomposes {@link #PrimaryButton} with the arguments of its last call. */
    public static Unit restartPrimaryButton(String text, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled,
            boolean inProgress, ButtonColors colors, int changed, int defaults, Composer composer, int force) {
        // Same force-bit handling as restartInProgressButtonContent.
        PrimaryButton(text, onClick, modifier, enabled, inProgress, colors, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
