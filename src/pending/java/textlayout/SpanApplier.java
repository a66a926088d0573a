/*
 * Turns Compose-style span data into Android spans on a SpannableString. applySpans writes one
 * span style onto a range: a StyleSpan for weight and style, a TypefaceSpan or a resolved-typeface
 * span for the font family, underline and strike-through, horizontal scale, and several other
 * attributes through b6.d_2 helpers. buildSpannableString starts from the source text, applies
 * every style range through applySpans, and then adds spans for the annotation, marker and link
 * ranges across the whole text. EditorState creates the marker and link spans.
 */
package textlayout;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import androidx.compose.ui.unit.Density;

import java.util.List;

import ui.text.paragraph.e3_2;
import ui.text.paragraph.w3_2;
import ui.text.paragraph.x3_2;

import app.font.h_2;
import app.font.v_2;

public abstract class SpanApplier {
    public static final void applySpans(SpannableString spannableString, e3_2 spanStyle, int start, int end, Density density, h_2.b_2 resolver) {
        b6.d_2.m(spannableString, spanStyle.g(), start, end);
        b6.d_2.q(spannableString, spanStyle.k(), density, start, end);
        // If only one of the two is set, the other falls back to its default, w5.r_2.Y.c() or
        // w5.p_2.b.b().
        if (spanStyle.n() != null || spanStyle.l() != null) {
            StyleSpan styleSpan = new StyleSpan(w5.d_2.c(spanStyle.n() == null ? w5.r_2.Y.c() : spanStyle.n(), spanStyle.l() == null ? w5.p_2.b.b() : spanStyle.l().i()));
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not get
            // the span; every setSpan call in this file uses this flag.
            spannableString.setSpan(styleSpan, start, end, 33);
        }
        if (spanStyle.i() != null) {
            // A v_2 family becomes a TypefaceSpan from its f() value; any other family is resolved
            // to a Typeface through the resolver.
            if (spanStyle.i() instanceof v_2) {
                spannableString.setSpan(new TypefaceSpan(((v_2) spanStyle.i()).f()), start, end, 33);
            } else {
                h_2 family = spanStyle.i();
                w5.q_2 synthesis = spanStyle.m();
                // When synthesis is not set, w5.q_2.b.a() is passed in its place.
                Object value = h_2.b_2.a(resolver, family, null, 0, synthesis != null ? synthesis.k() : w5.q_2.b.a(), 6, null).getValue();
                value.getClass();
                Typeface typeface = (Typeface) value;
                spannableString.setSpan(StatusLevel.INSTANCE.createTypefaceSpan(typeface), start, end, 33);
            }
        }
        if (spanStyle.s() != null) {
            // The two decorations are checked separately, so a decoration that holds both adds
            // both spans.
            if (spanStyle.s().d(androidx.compose.ui.text.style.TextDecoration.Companion.getUnderline())) {
                spannableString.setSpan(new UnderlineSpan(), start, end, 33);
            }
            if (spanStyle.s().d(androidx.compose.ui.text.style.TextDecoration.Companion.getLineThrough())) {
                spannableString.setSpan(new StrikethroughSpan(), start, end, 33);
            }
        }
        if (spanStyle.u() != null) {
            spannableString.setSpan(new ScaleXSpan(spanStyle.u().b()), start, end, 33);
        }
        b6.d_2.u(spannableString, spanStyle.p(), start, end);
        b6.d_2.i(spannableString, spanStyle.d(), start, end);
    }

    public static final SpannableString buildSpannableString(s5.e_2 source, Density density, h_2.b_2 resolver, EditorState editorState) {
        int i2 = 0;
        SpannableString spannableString = new SpannableString(source.k());
        List spanRanges = source.h();
        // A null list skips only this loop; the annotation, marker and link passes below still run
        // over the whole text.
        if (spanRanges != null) {
            int size = spanRanges.size();
            for (int i3 = 0; i3 < size; i3++) {
                s5.e_2.d_2 range = (s5.e_2.d_2) spanRanges.get(i3);
                // Each range's style goes through e3_2.b before it is applied over the range from
                // b() to c().
                applySpans(spannableString, e3_2.b((e3_2) range.a(), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65503, null), range.b(), range.c(), density, resolver);
            }
        }
        List annotationRanges = source.l(0, source.length());
        int size2 = annotationRanges.size();
        for (int i4 = 0; i4 < size2; i4++) {
            s5.e_2.d_2 range = (s5.e_2.d_2) annotationRanges.get(i4);
            w3_2 annotation = (w3_2) range.a();
            spannableString.setSpan(b6.f_2.a(annotation), range.b(), range.c(), 33);
        }
        List markerRanges = source.m(0, source.length());
        int size3 = markerRanges.size();
        for (int i5 = 0; i5 < size3; i5++) {
            s5.e_2.d_2 range = (s5.e_2.d_2) markerRanges.get(i5);
            spannableString.setSpan(editorState.createSpan((x3_2) range.a()), range.b(), range.c(), 33);
        }
        List linkRanges = source.e(0, source.length());
        int size4 = linkRanges.size();
        while (i2 < size4) {
            s5.e_2.d_2 range = (s5.e_2.d_2) linkRanges.get(i2);
            // A link range whose start equals its end gets no span.
            if (range.h() != range.f()) {
                s5.k_2 link = (s5.k_2) range.g();
                // A b_2 link with a null a() gets a plain link span built from copyWithStyle;
                // every other link goes to createLinkSpan with the original range.
                if (link instanceof s5.k_2.b_2 && ((s5.k_2.b_2) link).a() == null) {
                    spannableString.setSpan(editorState.createPlainLinkSpan(copyWithStyle(range)), range.h(), range.f(), 33);
                } else {
                    spannableString.setSpan(editorState.createLinkSpan(range), range.h(), range.f(), 33);
                }
            }
            i2++;
        }
        return spannableString;
    }

    /**
     * Rebuilds the range with the same h() and f() bounds and its item cast to s5.k_2.b_2; any
     * other item type throws ClassCastException.
     */
    public static final s5.e_2.d_2 copyWithStyle(s5.e_2.d_2 range) {
        return new s5.e_2.d_2((s5.k_2.b_2) range.g(), range.h(), range.f());
    }
}
