/*
 * Renders body text in three sizes as Compose composables, each a thin layer over TextKt.Text.
 * Each one picks a theme typography style, resolves a color, and maps singleLine to a line limit
 * and an overflow mode. Each composable builds a dirty bitmask from the caller's changed and
 * defaults masks and lets the composer skip the body when no argument differs. It then fills in
 * defaults, emits the text and registers a restart lambda on its scope. The restart helpers
 * re-enter the same composable with bit 0 of changed set, which forces the body to run again.
 */
package ui.text;

import elements.TextKt;
import androidx.compose.ui.graphics.Color;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextOverflow;
import app.theme4.Theme;
import androidx.compose.ui.text.TextStyle;

public abstract class TextBodyKt {

    /**
     * Re-entry point for a restart scope. It forwards the captured arguments to TextBodyMedium
     * with bit 0 of changed set, which the shouldExecute call reads as a forced run.
     * restartChanged is not used, and Unit.INSTANCE satisfies the Kotlin function type that the
     * lambda implements.
     */
    public static Unit restartTextBodyMedium(String text, Modifier modifier, Color color, boolean emphasized, boolean singleLine, TextAlign textAlign, int changed, int defaults, Composer composer, int restartChanged) {
        TextBodyMedium(text, modifier, color, emphasized, singleLine, textAlign, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 0x1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart path for TextBodySmall. The changed | 0x1 makes the recomposed call run its body
     * even when every argument still compares equal.
     */
    public static Unit restartTextBodySmall(String text, Modifier modifier, Color color, boolean emphasized, boolean singleLine, TextAlign textAlign, int changed, int defaults, Composer composer, int restartChanged) {
        TextBodySmall(text, modifier, color, emphasized, singleLine, textAlign, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 0x1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart path for TextBodyLarge, which has no emphasized parameter, so its argument list is
     * one shorter than the other two helpers.
     */
    public static Unit restartTextBodyLarge(String text, Modifier modifier, Color color, boolean singleLine, TextAlign textAlign, int changed, int defaults, Composer composer, int restartChanged) {
        TextBodyLarge(text, modifier, color, singleLine, textAlign, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 0x1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * changed packs three bits per parameter after bit 0: text in bits 1-3, modifier in 4-6, color
     * in 7-9, singleLine in 10-12 and textAlign in 13-15. defaults has one bit per parameter in
     * declaration order; text is bit 0 and is never defaulted.
     */
    public static final void TextBodyLarge(String text, Modifier modifier, Color color, boolean singleLine, TextAlign textAlign, Composer composer, int changed, int defaults) {
        int dirty = changed;
        // The group key is repeated in traceEventStart below. Both the executing branch and the
        // skipping branch reach endRestartGroup, which closes this group.
        composer = composer.startRestartGroup(-2052388971);
        // The composer is asked about text only when the caller left its slot at zero; a result of
        // 4 marks it changed and 2 marks it unchanged.
        if ((changed & 0x6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 0x2;
        // A defaulted parameter sets both low bits of its slot, which the skip test counts as
        // unchanged because the default value is identical on every call.
        if (modifierDefault != 0) {
            dirty |= 0x30;
        }
        else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        int colorDefault = defaults & 0x4;
        if (colorDefault != 0) {
            dirty |= 0x180;
        }
        else if ((changed & 0x180) == 0) {
            dirty |= composer.changed(color) ? 256 : 128;
        }
        int singleLineDefault = defaults & 0x8;
        if (singleLineDefault != 0) {
            dirty |= 0xC00;
        }
        else if ((changed & 0xC00) == 0) {
            dirty |= composer.changed(singleLine) ? 2048 : 1024;
        }
        int textAlignDefault = defaults & 0x10;
        if (textAlignDefault != 0) {
            dirty |= 0x6000;
        }
        else if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(textAlign) ? 16384 : 8192;
        }
        // The mask reads bit 0 plus the lowest bit of each slot, so the body may be skipped only
        // when all five of those bits are set and bit 0 is clear. For example, text 2, modifier
        // 16, color 128, singleLine 1024 and textAlign 8192 sum to 0x2492. If text changed, it
        // contributes 4 instead, the masked value becomes 0x2490, and the body runs.
        if (composer.shouldExecute((dirty & 0x2493) != 0x2492, dirty & 0x1)) {
            // Defaults are substituted only after the skip decision, so the dirty bits describe
            // what the caller actually passed; modifier becomes the empty Modifier.Companion and
            // color and textAlign become null.
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (colorDefault != 0) {
                color = null;
            }
            if (singleLineDefault != 0) {
                singleLine = false;
            }
            if (textAlignDefault != 0) {
                textAlign = null;
            }
            // Tracing runs only when active, and the start and end calls are paired inside this
            // branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2052388971, dirty, -1, "com.example.core.designsystem.universal.catalog.text.TextBodyLarge (TextBody.kt:29)");
            }
            Theme theme = Theme.INSTANCE;
            TextStyle style = theme.getTypography(composer, 6).getBodyLarge();
            long textColor;
            // A null color, whether passed or defaulted, falls back to the theme's primary text
            // color. Each branch opens its own keyed replaceable group, so switching between theme
            // color and caller color across recompositions swaps that group rather than
            // misaligning the one that follows.
            if (color == null) {
                composer.startReplaceableGroup(-955802847);
                textColor = theme.getColors(composer, 6).getTextPrimary();
                composer.endReplaceableGroup();
            }
            else {
                // This group is opened and closed at once, so the caller-color branch still leaves
                // its own keyed group without reading theme colors.
                composer.startReplaceableGroup(-955803529);
                composer.endReplaceableGroup();
                textColor = color.getValue();
            }
            // A single line ends in an ellipsis; otherwise the line count is effectively unbounded
            // and overflow clips.
            int maxLines = singleLine ? 1 : Integer.MAX_VALUE;
            TextOverflow.Companion overflows = TextOverflow.Companion;
            // Remaps dirty slots to the argument order of Text. text stays in bits 1-3, and the
            // left shift moves modifier from bits 4-6 to 7-9 because style sits before it.
            // textAlign is already in bits 13-15, which is its position in this call. Color is not
            // forwarded because Text receives a resolved long.
            TextKt.Text(text, style, modifier, textColor, textAlign, maxLines, 0L, singleLine ? overflows.ellipsis() : overflows.clip(), composer, (dirty & 0xE) | (dirty << 3 & 0x380) | (dirty & 0xE000), 64);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            // When nothing changed, the group's contents are skipped and what the last execution
            // emitted stays in place.
            composer.skipToGroupEnd();
        }
        // A null scope means this group cannot be restarted, so no lambda is registered.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // modifier, color, singleLine and textAlign may have been reassigned above, so the lambda
        // needs effectively final copies. It passes the original changed and defaults, so defaults
        // are applied again on restart.
        Modifier scopeModifier = modifier;
        Color scopeColor = color;
        boolean scopeSingleLine = singleLine;
        TextAlign scopeTextAlign = textAlign;
        endRestartGroup.updateScope((restartComposer, restartChanged) -> restartTextBodyLarge(text, scopeModifier, scopeColor, scopeSingleLine, scopeTextAlign, changed, defaults, (Composer) restartComposer, (Integer) restartChanged));
    }

    /**
     * Same scheme as TextBodyLarge, but emphasized takes bits 10-12, which pushes singleLine to
     * 13-15 and textAlign to 16-18. The defaults bits shift the same way, with textAlign at 0x20.
     */
    public static final void TextBodyMedium(String text, Modifier modifier, Color color, boolean emphasized, boolean singleLine, TextAlign textAlign, Composer composer, int changed, int defaults) {
        int dirty = changed;
        composer = composer.startRestartGroup(-377738555);
        if ((changed & 0x6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 0x2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        }
        else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        int colorDefault = defaults & 0x4;
        if (colorDefault != 0) {
            dirty |= 0x180;
        }
        else if ((changed & 0x180) == 0) {
            dirty |= composer.changed(color) ? 256 : 128;
        }
        int emphasizedDefault = defaults & 0x8;
        if (emphasizedDefault != 0) {
            dirty |= 0xC00;
        }
        else if ((changed & 0xC00) == 0) {
            dirty |= composer.changed(emphasized) ? 2048 : 1024;
        }
        int singleLineDefault = defaults & 0x10;
        if (singleLineDefault != 0) {
            dirty |= 0x6000;
        }
        else if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(singleLine) ? 16384 : 8192;
        }
        int textAlignDefault = defaults & 0x20;
        if (textAlignDefault != 0) {
            dirty |= 0x30000;
        }
        else if ((changed & 0x30000) == 0) {
            dirty |= composer.changed(textAlign) ? 131072 : 65536;
        }
        // Mask 0x12493 adds bit 16 for the sixth slot. With every argument unchanged, 2 + 16 + 128
        // + 1024 + 8192 + 65536 gives 0x12492, the one masked value that permits skipping.
        if (composer.shouldExecute((dirty & 0x12493) != 0x12492, dirty & 0x1)) {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (colorDefault != 0) {
                color = null;
            }
            if (emphasizedDefault != 0) {
                emphasized = false;
            }
            if (singleLineDefault != 0) {
                singleLine = false;
            }
            if (textAlignDefault != 0) {
                textAlign = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-377738555, dirty, -1, "com.example.core.designsystem.universal.catalog.text.TextBodyMedium (TextBody.kt:48)");
            }
            TextStyle style;
            // emphasized selects labelLargeEmphasized instead of bodyMedium. Each branch opens a
            // keyed group, and the single endReplaceableGroup after the if closes it; this
            // balances because exactly one branch ran.
            if (emphasized) {
                composer.startReplaceableGroup(2065477593);
                style = Theme.INSTANCE.getTypography(composer, 6).getLabelLargeEmphasized();
            }
            else {
                composer.startReplaceableGroup(2065478959);
                style = Theme.INSTANCE.getTypography(composer, 6).getBodyMedium();
            }
            composer.endReplaceableGroup();
            int maxLines = singleLine ? 1 : Integer.MAX_VALUE;
            TextOverflow.Companion overflows = TextOverflow.Companion;
            // Overflow depends only on singleLine, so computing it before the color lookup does
            // not change the result.
            int overflow = singleLine ? overflows.ellipsis() : overflows.clip();
            long textColor;
            if (color == null) {
                composer.startReplaceableGroup(2065486193);
                textColor = Theme.INSTANCE.getColors(composer, 6).getTextPrimary();
                composer.endReplaceableGroup();
            }
            else {
                composer.startReplaceableGroup(2065485511);
                composer.endReplaceableGroup();
                textColor = color.getValue();
            }
            // textAlign sits in bits 16-18 here, so dirty >> 3 moves it down to bits 13-15 for
            // Text; text and modifier map as in the large variant.
            TextKt.Text(text, style, modifier, textColor, textAlign, maxLines, 0L, overflow, composer, (dirty & 0xE) | (dirty << 3 & 0x380) | (dirty >> 3 & 0xE000), 64);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // emphasized is copied as well, because the default step may also have reassigned it.
        Modifier scopeModifier = modifier;
        Color scopeColor = color;
        boolean scopeEmphasized = emphasized;
        boolean scopeSingleLine = singleLine;
        TextAlign scopeTextAlign = textAlign;
        endRestartGroup.updateScope((restartComposer, restartChanged) -> restartTextBodyMedium(text, scopeModifier, scopeColor, scopeEmphasized, scopeSingleLine, scopeTextAlign, changed, defaults, (Composer) restartComposer, (Integer) restartChanged));
    }

    /**
     * Same parameter order, bit layout and defaults mask as TextBodyMedium; only the group keys
     * and the chosen styles differ.
     */
    public static final void TextBodySmall(String text, Modifier modifier, Color color, boolean emphasized, boolean singleLine, TextAlign textAlign, Composer composer, int changed, int defaults) {
        int dirty = changed;
        composer = composer.startRestartGroup(-659002947);
        if ((changed & 0x6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 0x2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        }
        else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        int colorDefault = defaults & 0x4;
        if (colorDefault != 0) {
            dirty |= 0x180;
        }
        else if ((changed & 0x180) == 0) {
            dirty |= composer.changed(color) ? 256 : 128;
        }
        int emphasizedDefault = defaults & 0x8;
        if (emphasizedDefault != 0) {
            dirty |= 0xC00;
        }
        else if ((changed & 0xC00) == 0) {
            dirty |= composer.changed(emphasized) ? 2048 : 1024;
        }
        int singleLineDefault = defaults & 0x10;
        if (singleLineDefault != 0) {
            dirty |= 0x6000;
        }
        else if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(singleLine) ? 16384 : 8192;
        }
        int textAlignDefault = defaults & 0x20;
        if (textAlignDefault != 0) {
            dirty |= 0x30000;
        }
        else if ((changed & 0x30000) == 0) {
            dirty |= composer.changed(textAlign) ? 131072 : 65536;
        }
        // The same six-slot skip test as the medium variant; bit 0 set by a restart forces the
        // body to run.
        if (composer.shouldExecute((dirty & 0x12493) != 0x12492, dirty & 0x1)) {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (colorDefault != 0) {
                color = null;
            }
            if (emphasizedDefault != 0) {
                emphasized = false;
            }
            if (singleLineDefault != 0) {
                singleLine = false;
            }
            if (textAlignDefault != 0) {
                textAlign = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-659002947, dirty, -1, "com.example.core.designsystem.universal.catalog.text.TextBodySmall (TextBody.kt:86)");
            }
            TextStyle style;
            // emphasized picks the theme's bodyExtraLarge style, and otherwise bodySmall is used;
            // one shared endReplaceableGroup closes whichever group was opened.
            if (emphasized) {
                composer.startReplaceableGroup(-1941630800);
                style = Theme.INSTANCE.getTypography(composer, 6).getBodyExtraLarge();
            }
            else {
                composer.startReplaceableGroup(-1941629466);
                style = Theme.INSTANCE.getTypography(composer, 6).getBodySmall();
            }
            composer.endReplaceableGroup();
            long textColor;
            // A null color resolves to the theme's primary text color, looked up here after the
            // style.
            if (color == null) {
                composer.startReplaceableGroup(-1941627223);
                textColor = Theme.INSTANCE.getColors(composer, 6).getTextPrimary();
                composer.endReplaceableGroup();
            }
            else {
                composer.startReplaceableGroup(-1941627905);
                composer.endReplaceableGroup();
                textColor = color.getValue();
            }
            int maxLines = singleLine ? 1 : Integer.MAX_VALUE;
            TextOverflow.Companion overflows = TextOverflow.Companion;
            // The flag remapping matches TextBodyMedium, including the >> 3 that moves textAlign
            // into Text's slot.
            TextKt.Text(text, style, modifier, textColor, textAlign, maxLines, 0L, singleLine ? overflows.ellipsis() : overflows.clip(), composer, (dirty & 0xE) | (dirty << 3 & 0x380) | (dirty >> 3 & 0xE000), 64);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        // As in the other variants, a null scope ends the call; otherwise the effectively final
        // copies below reach restartTextBodySmall.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        Modifier scopeModifier = modifier;
        Color scopeColor = color;
        boolean scopeEmphasized = emphasized;
        boolean scopeSingleLine = singleLine;
        TextAlign scopeTextAlign = textAlign;
        endRestartGroup.updateScope((restartComposer, restartChanged) -> restartTextBodySmall(text, scopeModifier, scopeColor, scopeEmphasized, scopeSingleLine, scopeTextAlign, changed, defaults, (Composer) restartComposer, (Integer) restartChanged));
    }
}
