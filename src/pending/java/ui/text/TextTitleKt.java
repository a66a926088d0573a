/*
 * Two composable titles that render a string in the theme's medium or small title style through
 * TextKt.Text, sharing one flow. Each collects per-parameter change bits, skips when all six slots
 * report no change, replaces omitted arguments, chooses a color and forwards the call. Unlike the
 * label variants, every default here is a constant, so no defaults group is opened and omitted
 * arguments are set again on each executed pass. Omitted maxLines becomes Integer.MAX_VALUE,
 * omitted overflow comes from a(), and an omitted color or textDecoration becomes null.
 */
package ui.text;

import androidx.compose.ui.text.style.TextAlign;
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

public abstract class TextTitleKt {
    /**
     * The bit layout matches the label composables: three bits per parameter from bit 1, bit 0
     * forcing execution, and defaults bit 1<<i marking parameter i as omitted. Here textDecoration
     * is a TextAlign that is forwarded to Text.
     */
    public static final void TextTitleMedium(final String str, Modifier modifier, Color color, TextAlign textDecoration, int maxLines, int overflow, Composer composer, final int changed, final int defaults) {
        int dirty;
        Composer composer2;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1009744243);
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
        int textDecorationDefault = defaults & 8;
        if (textDecorationDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composerStartRestartGroup.changed(textDecoration) ? 2048 : 1024;
        }
        // An omitted maxLines is marked 24576, both bits of its slot, because its default is a
        // constant; the labels instead record 8192 until they derive the value.
        int maxLinesDefault = defaults & 16;
        if (maxLinesDefault != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= composerStartRestartGroup.changed(maxLines) ? 16384 : 8192;
        }
        // An omitted overflow likewise takes both bits, 196608, since a() does not depend on any
        // other argument.
        int overflowDefault = defaults & 32;
        if (overflowDefault != 0) {
            dirty |= 196608;
        } else if ((196608 & changed) == 0) {
            dirty |= composerStartRestartGroup.changed(overflow) ? 131072 : 65536;
        }
        // Skips the body when no parameter changed since the last composition
        if (composerStartRestartGroup.shouldExecute((74899 & dirty) != 74898, dirty & 1)) {
            // Defaults are applied on every executed pass, including forced restarts, and give the
            // same result each time because none of them depends on another argument.
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (colorDefault != 0) {
                color = null;
            }
            if (textDecorationDefault != 0) {
                // The null is forwarded to Text as an explicit argument, since the defaults passed
                // to Text here are 64 rather than the labels' 80.
                textDecoration = null;
            }
            if (maxLinesDefault != 0) {
                maxLines = Integer.MAX_VALUE;
            }
            if (overflowDefault != 0) {
                overflow = TextOverflow.Companion.a();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1009744243, dirty, -1, "com.quanorix.core.designsystem.universal.catalog.text.TextTitleMedium (TextTitle.kt:47)");
            }
            TextStyle textStyleTitleMedium = Theme.INSTANCE.getTypography(composerStartRestartGroup, 6).getTitleMedium();
            long jTextColor;
            // Falls back to the theme's text color when no color is given
            if (color == null) {
                // Separate replace-group keys for the theme-color and given-color branches keep
                // the group structure stable when the color argument switches between null and a
                // value.
                composerStartRestartGroup.startReplaceGroup(298405017);
                jTextColor = Theme.INSTANCE.getColors(composerStartRestartGroup, 6).getTextPrimary();
                composerStartRestartGroup.endReplaceGroup();
            } else {
                composerStartRestartGroup.startReplaceGroup(298404335);
                composerStartRestartGroup.endReplaceGroup();
                jTextColor = color.v();
            }
            // This adds (dirty << 3) & 57344 to move textDecoration from bits 10–12 to 13–15, the
            // fifth Text argument's slot; the other shifts match the labels. Defaults of 64 leave
            // only the 0L argument to Text's own default.
            TextKt.Text(str, textStyleTitleMedium, modifier, jTextColor, textDecoration, maxLines, 0L, overflow, composerStartRestartGroup, (dirty & 14) | ((dirty << 3) & 896) | ((dirty << 3) & 57344) | ((dirty << 3) & 458752) | ((dirty << 6) & 29360128), 64);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer2 = composerStartRestartGroup;
        } else {
            composerStartRestartGroup.skipToGroupEnd();
            composer2 = composerStartRestartGroup;
        }
        // When restartable, the lambda captures the resolved arguments, so a restart replays them
        // with the original changed and defaults.
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier modifier3 = modifier;
            final Color color3 = color;
            final TextAlign textDecoration3 = textDecoration;
            final int maxLines3 = maxLines;
            final int overflow3 = overflow;
            endRestartGroup.updateScope((obj, obj2) -> recomposeTextTitleMedium(str, modifier3, color3, textDecoration3, maxLines3, overflow3, changed, defaults, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * This follows the same flow as TextTitleMedium, with its own restart key, trace name and the
     * titleSmall style.
     */
    public static final void TextTitleSmall(final String str, Modifier modifier, Color color, TextAlign textDecoration, int maxLines, int overflow, Composer composer, final int changed, final int defaults) {
        int dirty;
        Composer composer2;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1284210363);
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
        int textDecorationDefault = defaults & 8;
        if (textDecorationDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composerStartRestartGroup.changed(textDecoration) ? 2048 : 1024;
        }
        int maxLinesDefault = defaults & 16;
        if (maxLinesDefault != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= composerStartRestartGroup.changed(maxLines) ? 16384 : 8192;
        }
        int overflowDefault = defaults & 32;
        if (overflowDefault != 0) {
            dirty |= 196608;
        } else if ((196608 & changed) == 0) {
            dirty |= composerStartRestartGroup.changed(overflow) ? 131072 : 65536;
        }
        // Skips the body when no parameter changed since the last composition
        if (composerStartRestartGroup.shouldExecute((74899 & dirty) != 74898, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (colorDefault != 0) {
                color = null;
            }
            if (textDecorationDefault != 0) {
                textDecoration = null;
            }
            if (maxLinesDefault != 0) {
                maxLines = Integer.MAX_VALUE;
            }
            if (overflowDefault != 0) {
                // Overflow does not depend on other arguments here, so no dirty bits are cleared
                // after assigning it.
                overflow = TextOverflow.Companion.a();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1284210363, dirty, -1, "com.quanorix.core.designsystem.universal.catalog.text.TextTitleSmall (TextTitle.kt:66)");
            }
            TextStyle textStyleTitleSmall = Theme.INSTANCE.getTypography(composerStartRestartGroup, 6).getTitleSmall();
            long jTextColor;
            // Falls back to the theme's text color when no color is given
            if (color == null) {
                composerStartRestartGroup.startReplaceGroup(-1470531311);
                jTextColor = Theme.INSTANCE.getColors(composerStartRestartGroup, 6).getTextPrimary();
                composerStartRestartGroup.endReplaceGroup();
            } else {
                composerStartRestartGroup.startReplaceGroup(-1470531993);
                composerStartRestartGroup.endReplaceGroup();
                jTextColor = color.v();
            }
            // The argument order and flag shifts are identical to TextTitleMedium, so both must
            // change together if Text's parameters move.
            TextKt.Text(str, textStyleTitleSmall, modifier, jTextColor, textDecoration, maxLines, 0L, overflow, composerStartRestartGroup, (dirty & 14) | ((dirty << 3) & 896) | ((dirty << 3) & 57344) | ((dirty << 3) & 458752) | ((dirty << 6) & 29360128), 64);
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
            final Modifier modifier3 = modifier;
            final Color color3 = color;
            final TextAlign textDecoration3 = textDecoration;
            final int maxLines3 = maxLines;
            final int overflow3 = overflow;
            endRestartGroup.updateScope((obj, obj2) -> recomposeTextTitleSmall(str, modifier3, color3, textDecoration3, maxLines3, overflow3, changed, defaults, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Restart entry point for TextTitleMedium: changed | 1 goes through updateChangedFlags, so bit
     * 0 forces the body to run again.
     */
    public static Unit recomposeTextTitleMedium(String str, Modifier modifier, Color color, TextAlign textDecoration, int maxLines, int overflow, int changed, int defaults, Composer composer, int force) {
        TextTitleMedium(str, modifier, color, textDecoration, maxLines, overflow, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point for TextTitleSmall; it returns Unit so it fits the lambda registered
     * with updateScope.
     */
    public static Unit recomposeTextTitleSmall(String str, Modifier modifier, Color color, TextAlign textDecoration, int maxLines, int overflow, int changed, int defaults, Composer composer, int force) {
        TextTitleSmall(str, modifier, color, textDecoration, maxLines, overflow, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
