/*
 * Prepares one paragraph of styled text for layout. The constructor builds a paint from the
 * density, fixes whether emoji processing applies, and stores
 * ParagraphSupport.resolveTextDirection's result as lineCount. When b6.e_2.a returns a base style
 * after applying the text style to the paint, that style is added in front of the other spans as
 * one span covering the whole text. TextBuilder.buildText turns the text, spans and placeholders
 * into a CharSequence, t5.r_2 lays it out, and b() and a() read their values from that layout.
 * resolveTypeface is the font callback and records font results that are not yet final in
 * fontCache, which c() checks.
 */
package textlayout;

import android.graphics.Typeface;

import androidx.compose.ui.unit.Density;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.runtime.State;

import ui.text.paragraph.e3_2;
import ui.text.paragraph.u3_2;
import ui.text.paragraph.z;

import app.font.g0_2;
import app.font.h_2;

public final class ParagraphLayout implements z {
    public ImeAction fontCache;
    public final Density fontResolver;
    public final CharSequence charSequence;
    public final List placeholders;
    public final h_2.b_2 resolver;
    public final List spans;
    public final String text;
    public final u3_2 style;
    public final t5.r_2 textLayout;
    public final int lineCount;
    public final boolean useEmoji;
    public final ParagraphPaint paint;

    public ParagraphLayout(String text, u3_2 style, List spans, List placeholders, h_2.b_2 resolver, Density density) {
        this.text = text;
        this.style = style;
        this.spans = spans;
        this.placeholders = placeholders;
        this.resolver = resolver;
        this.fontResolver = density;
        ParagraphPaint layoutPaint = new ParagraphPaint(1, density.getDensity());
        this.paint = layoutPaint;
        // Emoji use is fixed here; c() later compares this value with the current load state.
        this.useEmoji = ParagraphSupport.isEmojiCompatEnabled(style) && ((Boolean) EmojiLoadState.INSTANCE.getLoadState().getValue()).booleanValue();
        this.lineCount = ParagraphSupport.resolveTextDirection(style.B(), style.u());
        final kotlin.jvm.functions.Function4 typefaceAdapter = (family, weight, fontStyle, synthesis) -> resolveTypeface(this, (h_2) family, (w5.r_2) weight, (w5.p_2) fontStyle, (w5.q_2) synthesis);
        b6.e_2.e(layoutPaint, style.E());
        e3_2 spanStyle = style.M();
        int i2 = 0;
        int size = spans.size();
        Object firstSpanStyle;
        // Look for the first range that already carries a span style.
        while (true) {
            if (i2 >= size) {
                firstSpanStyle = null;
                break;
            }
            firstSpanStyle = spans.get(i2);
            if (((s5.e_2.d_2) firstSpanStyle).g() instanceof e3_2) {
                break;
            }
            i2++;
        }
        // The last argument tells b6.e_2.a whether any given span already carries an e3_2 style.
        e3_2 baseSpanStyle = b6.e_2.a(layoutPaint, spanStyle, typefaceAdapter, density, firstSpanStyle != null);
        List spanStyles = this.spans;
        if (baseSpanStyle != null) {
            // One extra slot holds the base style at index 0, ahead of the given spans; for
            // example, 2 spans produce a list of 3.
            int size2 = spanStyles.size() + 1;
            ArrayList merged = new ArrayList(size2);
            for (int i3 = 0; i3 < size2; i3++) {
                if (i3 == 0) {
                    merged.add(new s5.e_2.d_2(baseSpanStyle, 0, this.text.length()));
                } else {
                    merged.add((s5.e_2.d_2) this.spans.get(i3 - 1));
                }
            }
            spanStyles = merged;
        }
        this.charSequence = TextBuilder.buildText(this.text, this.paint.getTextSize(), this.style, spanStyles, this.placeholders, this.fontResolver, typefaceAdapter, this.useEmoji);
        this.textLayout = new t5.r_2(this.charSequence, this.paint, this.lineCount);
    }

    public static Typeface resolveTypeface(ParagraphLayout layout, h_2 family, w5.r_2 weight, w5.p_2 fontStyle, w5.q_2 synthesis) {
        State typeface = layout.resolver.b(family, weight, fontStyle.i(), synthesis.k());
        // A result that is not g0_2.a_2 is wrapped in a new ImeAction that receives the previous
        // fontCache and then becomes the new fontCache, which c() later checks with hasChanged.
        if (!(typeface instanceof g0_2.a_2)) {
            ImeAction imeAction = new ImeAction(typeface, layout.fontCache);
            layout.fontCache = imeAction;
            return imeAction.getTypeface();
        }
        Object value = ((g0_2.a_2) typeface).getValue();
        // getClass() throws a NullPointerException for a null value before the cast is reached.
        value.getClass();
        return (Typeface) value;
    }

    @Override
    public float b() {
        return this.textLayout.h();
    }

    @Override
    public float a() {
        return this.textLayout.g();
    }

    @Override
    public boolean c() {
        ImeAction imeAction = this.fontCache;
        // The emoji part is true only when emoji was off at construction but is enabled for the
        // style and the load state now reads true.
        return (imeAction != null && imeAction.hasChanged()) || (!this.useEmoji && ParagraphSupport.isEmojiCompatEnabled(this.style) && ((Boolean) EmojiLoadState.INSTANCE.getLoadState().getValue()).booleanValue());
    }

    public final CharSequence getText() {
        return this.charSequence;
    }

    public final t5.r_2 getTextLayout() {
        return this.textLayout;
    }

    public final u3_2 getStyle() {
        return this.style;
    }

    public final int getLineCount() {
        return this.lineCount;
    }

    public final ParagraphPaint getPaint() {
        return this.paint;
    }
}
