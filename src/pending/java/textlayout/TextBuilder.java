/*
 * Builds the CharSequence that a paragraph is laid out from. It can first run EmojiCompat over the
 * input. It returns the text unchanged when there are no spans or placeholders, the indent is the
 * default, and TextUnit.f of style.s() is 0. Otherwise it wraps the text in a Spannable and
 * applies, in order, an empty span for underline, a line-height step through b6.d_2.t or b6.d_2.s,
 * the indent, the span styles, further span handling, and the placeholders.
 */
package textlayout;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import androidx.emoji2.text.EmojiCompat;

import androidx.compose.ui.text.style.LineHeightStyle;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.TextUnit;

import java.util.List;

import ui.text.paragraph.f0_2;
import ui.text.paragraph.h0_2;
import ui.text.paragraph.u3_2;

public abstract class TextBuilder {
    public static final CharSequence buildText(String inputText, float textSize, u3_2 style, List spanStyles, List placeholders, Density fontLoader, kotlin.jvm.functions.Function4 defaultFontFamilyResolver, boolean disableEmojiCompat) {
        CharSequence processedText = inputText;
        // Despite its name, disableEmojiCompat is what turns this pass on; ParagraphLayout passes
        // its useEmoji value here, and the pass also needs EmojiCompat to be configured.
        if (disableEmojiCompat && EmojiCompat.isConfigured()) {
            h0_2 localeList = style.w();
            f0_2 locale = localeList != null ? localeList.a() : null;
            s5.j_2 key = locale != null ? s5.j_2.d(locale.b()) : null;

            // Processes the whole input with no limit on emoji count; the replace strategy is 1
            // (REPLACE_STRATEGY_ALL) only when the locale key matches s5.j_2.b.a(), and 0
            // (REPLACE_STRATEGY_DEFAULT) otherwise, including when there is no locale.
            CharSequence result = EmojiCompat.get().process(
                    inputText,
                    0,
                    inputText.length(),
                    Integer.MAX_VALUE,
                    (key == null ? false : s5.j_2.g(key.j(), s5.j_2.b.a())) ? 1 : 0
            );
            // getClass() throws a NullPointerException if processing returned null.
            result.getClass();
            processedText = result;
        }

        if (spanStyles.isEmpty() && placeholders.isEmpty() && kotlin.jvm.internal.Intrinsics.areEqual(style.D(), androidx.compose.ui.text.style.TextIndent.c.a()) && TextUnit.f(style.s()) == 0L) {
            return processedText;
        }

        // Text that is already a Spannable gets spans added in place instead of being copied
        // first.
        Spannable spannable = (processedText instanceof Spannable)
                ? (Spannable) processedText
                : new SpannableString(processedText);

        if (kotlin.jvm.internal.Intrinsics.areEqual(style.A(), androidx.compose.ui.text.style.TextDecoration.Companion.getUnderline())) {
            b6.d_2.w(spannable, EMPTY_STYLE, 0, inputText.length());
        }

        // b6.d_2.t runs only when hasTextDirection is true and no LineHeightStyle is set;
        // otherwise b6.d_2.s runs with style.t(), or with LineHeightStyle.d.a() when that is null.
        boolean useBracket = hasTextDirection(style) && style.t() == null;
        if (useBracket) {
            b6.d_2.t(spannable, style.s(), textSize, fontLoader);
        } else {
            LineHeightStyle direction = style.t();
            if (direction == null) {
                direction = LineHeightStyle.d.a();
            }
            b6.d_2.s(spannable, style.s(), textSize, fontLoader, direction);
        }

        b6.d_2.A(spannable, style.D(), textSize, fontLoader);
        b6.d_2.y(spannable, style, spanStyles, fontLoader, defaultFontFamilyResolver);
        b6.d_2.l(spannable, spanStyles, textSize, fontLoader, style.D());
        b6.b_2.b(spannable, placeholders, fontLoader);

        return spannable;
    }

    /**
     * updateDrawState does nothing, so this span marks a range without changing how it is drawn.
     */
    public static final class EmptyCharacterStyle extends CharacterStyle {
        @Override
        public void updateDrawState(TextPaint textPaint) {
        }
    }

    /**
     * Returns the c() flag of the locale given by localeList.a(); a null list or a null locale
     * gives false.
     */
    public static final boolean hasTextDirection(u3_2 style) {
        h0_2 localeList = style.w();
        if (localeList != null) {
            f0_2 locale = localeList.a();
            if (locale != null) {
                return locale.c();
            }
        }
        return false;
    }

    /**
     * Being static, this single shared instance is ready when the class loads, before any method
     * that uses it is called.
     */
    public static final EmptyCharacterStyle EMPTY_STYLE = new EmptyCharacterStyle();
}
