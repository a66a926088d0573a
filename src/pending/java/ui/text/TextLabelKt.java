/*
 * Two composable text labels that draw a string in the theme's large or small label typography;
 * they differ only in restart key, trace name and which text style they read. Each call folds
 * per-parameter change information into a dirty bit set and skips its body when every parameter
 * reports no change. Otherwise it resolves defaults, picks a color and hands everything to
 * TextKt.Text. A restart lambda registered at the end replays the call through the matching
 * recompose method with the resolved values. When singleLine is true the default maxLines is 1 and
 * the default overflow comes from b(); otherwise maxLines is Integer.MAX_VALUE and overflow comes
 * from a().
 */
package ui.text;

import androidx.compose.ui.text.style.TextOverflow;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import androidx.compose.ui.graphics.Color;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.text.TextStyle;

import ui.component.TextKt;

import app.theme4.Theme;

public abstract class TextLabelKt {
    /**
     * Parameters are packed three bits each in changed and dirty, starting at bit 1: str uses mask
     * 6, modifier 48, color 384, singleLine 3072, maxLines 24576 and overflow 196608, while bit 0
     * forces a run. A defaults bit 1<<i marks parameter i as omitted, so defaults & 2 means no
     * modifier was passed.
     */
    public static final void TextLabelLarge(final String str, Modifier modifier, Color color, boolean singleLine, int maxLines, int overflow, Composer composer, final int changed, final int defaults) {
        int dirty;
        Composer composer2;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1873468335);
        // The composer is only asked when the caller left this slot blank; 4 records a change and
        // 2 records no change.
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(str) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        // An omitted modifier gets 48, both of its slot's bits, so it includes the 16 bit the skip
        // check looks for and counts as unchanged.
        if (modifierDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changed(modifier) ? 32 : 16;
        }
        int colorDefault = defaults & 4;
        if (colorDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composerStartRestartGroup.changed(color) ? 256 : 128;
        }
        int singleLineDefault = defaults & 8;
        if (singleLineDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composerStartRestartGroup.changed(singleLine) ? 2048 : 1024;
        }
        // An omitted maxLines or overflow is recorded as unchanged (8192 or 65536) without
        // comparing, because its real value is only derived from singleLine further down.
        if ((changed & 24576) == 0) {
            dirty |= ((defaults & 16) == 0 && composerStartRestartGroup.changed(maxLines)) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= ((defaults & 32) == 0 && composerStartRestartGroup.changed(overflow)) ? 131072 : 65536;
        }
        // Skips the body when no parameter changed since the last composition
        if (composerStartRestartGroup.shouldExecute((74899 & dirty) != 74898, dirty & 1)) {
            // 74898 is 2+16+128+1024+8192+65536, the no-change value of all six slots, so the
            // check above runs the body unless every slot is unchanged and bit 0 is clear.
            // Defaults are resolved inside their own group so that a forced restart can skip them.
            composerStartRestartGroup.startDefaults();
            // Defaults are recomputed on a non-forced run or when the composer reports them
            // invalid; a restart sets bit 0 and reuses the values captured in the restart lambda.
            if ((changed & 1) == 0 || composerStartRestartGroup.getDefaultsInvalid()) {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (colorDefault != 0) {
                    color = null;
                }
                if (singleLineDefault != 0) {
                    singleLine = false;
                }
                if ((defaults & 16) != 0) {
                    // This must come after singleLine is resolved; for example, with singleLine
                    // true and maxLines omitted this gives 1, while an omitted singleLine gives
                    // Integer.MAX_VALUE.
                    maxLines = !singleLine ? Integer.MAX_VALUE : 1;
                    // -57345 is ~57344, which clears bits 13 to 15 and drops the placeholder
                    // change state of maxLines, since its value is now derived.
                    dirty &= -57345;
                }
                if ((defaults & 32) != 0) {
                    TextOverflow.Companion overflowValues = TextOverflow.Companion;
                    overflow = singleLine ? overflowValues.b() : overflowValues.a();
                    // -458753 is ~458752, which clears bits 16 to 18, the overflow slot, for the
                    // same reason.
                    dirty &= -458753;
                }
            } else {
                // On a forced restart with valid defaults the group is skipped, but the maxLines
                // and overflow slots are still cleared so the flags passed on match a fresh run.
                composerStartRestartGroup.skipToGroupEnd();
                if ((defaults & 16) != 0) {
                    dirty &= -57345;
                }
                if ((defaults & 32) != 0) {
                    dirty &= -458753;
                }
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1873468335, dirty, -1, "com.quanorix.core.designsystem.universal.catalog.text.TextLabelLarge (TextLabel.kt:27)");
            }
            TextStyle textStyleLabelLarge = Theme.INSTANCE.getTypography(composerStartRestartGroup, 6).getLabelLarge();
            long jTextColor;
            // Falls back to the theme's text color when no color is given
            if (color == null) {
                // Each branch opens a replace group with its own key, so switching between a given
                // color and the theme color swaps this group instead of misaligning the groups
                // that follow.
                composerStartRestartGroup.startReplaceGroup(-811759811);
                jTextColor = Theme.INSTANCE.getColors(composerStartRestartGroup, 6).getTextPrimary();
                composerStartRestartGroup.endReplaceGroup();
            } else {
                composerStartRestartGroup.startReplaceGroup(-811760493);
                composerStartRestartGroup.endReplaceGroup();
                jTextColor = color.v();
            }
            // Change bits are forwarded by shifting slots: str keeps bits 1 to 3, modifier moves
            // from bits 4–6 to 7–9, maxLines from 13–15 to 16–18 and overflow from 16–18 to 22–24.
            // Style and color get no bits because they are freshly computed. Under the same
            // bit-per-position scheme, 80 is 16+64, which leaves the fifth and seventh arguments,
            // null and 0L, to Text's defaults.
            TextKt.Text(str, textStyleLabelLarge, modifier, jTextColor, null, maxLines, 0L, overflow, composerStartRestartGroup, (dirty & 14) | ((dirty << 3) & 896) | ((dirty << 3) & 458752) | ((dirty << 6) & 29360128), 80);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer2 = composerStartRestartGroup;
        } else {
            composerStartRestartGroup.skipToGroupEnd();
            composer2 = composerStartRestartGroup;
        }
        // A non-null scope means this call can be restarted; the lambda captures the resolved
        // values, so a later restart carries forward the defaults chosen now.
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier modifier2 = modifier;
            final Color color3 = color;
            final boolean singleLine2 = singleLine;
            final int maxLines2 = maxLines;
            final int overflow2 = overflow;
            endRestartGroup.updateScope((obj, obj2) -> recomposeTextLabelLarge(str, modifier2, color3, singleLine2, maxLines2, overflow2, changed, defaults, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Restart entry point: it re-invokes TextLabelLarge with changed | 1 passed through
     * updateChangedFlags, so bit 0 forces the body to run and skips the defaults group while it is
     * valid. The Unit return fits the restart lambda's type.
     */
    public static Unit recomposeTextLabelLarge(String str, Modifier modifier, Color color, boolean singleLine, int maxLines, int overflow, int changed, int defaults, Composer composer, int force) {
        TextLabelLarge(str, modifier, color, singleLine, maxLines, overflow, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * This follows the same flow as TextLabelLarge, with its own restart key and the labelSmall
     * style; a change to either should be mirrored in the other.
     */
    public static final void TextLabelSmall(final String str, Modifier modifier, Color color, boolean singleLine, int maxLines, int overflow, Composer composer, final int changed, final int defaults) {
        int dirty;
        Composer composer2;
        Composer composerStartRestartGroup = composer.startRestartGroup(35718173);
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(str) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changed(modifier) ? 32 : 16;
        }
        int colorDefault = defaults & 4;
        if (colorDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composerStartRestartGroup.changed(color) ? 256 : 128;
        }
        int singleLineDefault = defaults & 8;
        if (singleLineDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composerStartRestartGroup.changed(singleLine) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= ((defaults & 16) == 0 && composerStartRestartGroup.changed(maxLines)) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= ((defaults & 32) == 0 && composerStartRestartGroup.changed(overflow)) ? 131072 : 65536;
        }
        // Skips the body when no parameter changed since the last composition
        if (composerStartRestartGroup.shouldExecute((74899 & dirty) != 74898, dirty & 1)) {
            composerStartRestartGroup.startDefaults();
            // As in the large variant, defaults are only recomputed on non-forced runs or when
            // they are invalid.
            if ((changed & 1) == 0 || composerStartRestartGroup.getDefaultsInvalid()) {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (colorDefault != 0) {
                    color = null;
                }
                if (singleLineDefault != 0) {
                    singleLine = false;
                }
                if ((defaults & 16) != 0) {
                    // This derives from the already resolved singleLine: 1 when true,
                    // Integer.MAX_VALUE otherwise.
                    maxLines = !singleLine ? Integer.MAX_VALUE : 1;
                    dirty &= -57345;
                }
                if ((defaults & 32) != 0) {
                    TextOverflow.Companion overflowValues = TextOverflow.Companion;
                    // Overflow follows singleLine here too, b() for a single line and a()
                    // otherwise; the slot is then cleared because the value is derived.
                    overflow = singleLine ? overflowValues.b() : overflowValues.a();
                    dirty &= -458753;
                }
            } else {
                // A forced restart keeps the captured values and only clears the two derived
                // slots.
                composerStartRestartGroup.skipToGroupEnd();
                if ((defaults & 16) != 0) {
                    dirty &= -57345;
                }
                if ((defaults & 32) != 0) {
                    dirty &= -458753;
                }
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(35718173, dirty, -1, "com.quanorix.core.designsystem.universal.catalog.text.TextLabelSmall (TextLabel.kt:63)");
            }
            TextStyle textStyleLabelSmall = Theme.INSTANCE.getTypography(composerStartRestartGroup, 6).getLabelSmall();
            long jTextColor;
            // Falls back to the theme's text color when no color is given
            if (color == null) {
                composerStartRestartGroup.startReplaceGroup(-34561015);
                jTextColor = Theme.INSTANCE.getColors(composerStartRestartGroup, 6).getTextPrimary();
                composerStartRestartGroup.endReplaceGroup();
            } else {
                composerStartRestartGroup.startReplaceGroup(-34561697);
                composerStartRestartGroup.endReplaceGroup();
                jTextColor = color.v();
            }
            // The slot shifts and the defaults value 80 are identical to the large variant, since
            // the argument order to Text is the same.
            TextKt.Text(str, textStyleLabelSmall, modifier, jTextColor, null, maxLines, 0L, overflow, composerStartRestartGroup, (dirty & 14) | ((dirty << 3) & 896) | ((dirty << 3) & 458752) | ((dirty << 6) & 29360128), 80);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer2 = composerStartRestartGroup;
        } else {
            composerStartRestartGroup.skipToGroupEnd();
            composer2 = composerStartRestartGroup;
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier modifier2 = modifier;
            final Color color3 = color;
            final boolean singleLine2 = singleLine;
            final int maxLines2 = maxLines;
            final int overflow2 = overflow;
            endRestartGroup.updateScope((obj, obj2) -> recomposeTextLabelSmall(str, modifier2, color3, singleLine2, maxLines2, overflow2, changed, defaults, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * This replays TextLabelSmall with bit 0 of changed set, as recomposeTextLabelLarge does for
     * the large label.
     */
    public static Unit recomposeTextLabelSmall(String str, Modifier modifier, Color color, boolean singleLine, int maxLines, int overflow, int changed, int defaults, Composer composer, int force) {
        TextLabelSmall(str, modifier, color, singleLine, maxLines, overflow, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
