/*
 * Converts the text of a string resource into an e_2, carrying its Android spans over as styles
 * and annotations. getAnnotatedString reads Resources and Density from the composition, loads the
 * text for an id and hands it to toAnnotatedString. That method walks each span over the full text
 * and dispatches by span type to the apply helpers. Each helper passes one e3_2 with the span's
 * range to builder.b, while ForegroundColorSpan, Annotation and other span types are handled
 * inline. Text that is not Spanned becomes an e_2 of its plain string, and a BulletSpan ends the
 * conversion with an exception.
 */
package app.compose.ui;

import android.content.res.Resources;
import android.text.Annotation;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.ui.text.style.TextDecoration;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import compose.ui.platform.a1_2;

import p4.k0_2;

import ui.text.paragraph.e3_2;
import ui.text.paragraph.e_2;

import app.font.p_2;
import app.font.r_2;


import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public abstract class AnnotatedStringResourceKt {
    /**
     * Only StrikethroughSpan and UnderlineSpan add anything, each one e3_2 carrying a
     * TextDecoration over the range; any other object is ignored.
     */
    public static final void applyDecorationSpan(e_2.b_2 builder, Object object, int start, int end) {
        if (object instanceof StrikethroughSpan) {
            builder.b(new e3_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, TextDecoration.Companion.getLineThrough(), null, null, null,
                    61439, null), start, end);
            return;
        }
        if (object instanceof UnderlineSpan) {
            builder.b(new e3_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, TextDecoration.Companion.getUnderline(), null, null, null,
                    61439, null), start, end);
        }
    }

    /**
     * Superscript and subscript spans each add one e3_2 carrying a different BaselineShift value
     * over the range; other objects add nothing.
     */
    public static final void applyScriptSpan(e_2.b_2 builder, Object object, int start, int end) {
        if (object instanceof SuperscriptSpan) {
            builder.b(new e3_2(0L, 0L, null, null, null, null, null, 0L, androidx.compose.ui.text.style.BaselineShift.d(androidx.compose.ui.text.style.BaselineShift.Companion.c()), null, null, 0L, null, null,
                    null, null, 65279, null), start, end);
            return;
        }
        if (object instanceof SubscriptSpan) {
            builder.b(new e3_2(0L, 0L, null, null, null, null, null, 0L, androidx.compose.ui.text.style.BaselineShift.d(androidx.compose.ui.text.style.BaselineShift.Companion.b()), null, null, 0L, null, null,
                    null, null, 65279, null), start, end);
        }
    }

    /**
     * Builds a font size for the range. An AbsoluteSizeSpan's integer size goes through the
     * density, and a RelativeSizeSpan becomes an em value.
     */
    public static final void applySizeSpan(e_2.b_2 builder, Object object, int start, int end, Density density) {
        if (object instanceof AbsoluteSizeSpan) {
            AbsoluteSizeSpan span = (AbsoluteSizeSpan) object;
            boolean dip = span.getDip();
            int size = span.getSize();
            // Sizes given in dip are converted via Dp, plain pixel sizes directly
            long fontSize = dip ? density.P((float) (size)) : density.a0(size);
            builder.b(new e3_2(0L, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65533,
                    null), start, end);
            return;
        }
        if (object instanceof RelativeSizeSpan) {
            // A sizeChange of 1.5f becomes 1.5.em, a size relative to the surrounding text rather
            // than an absolute one.
            long fontSize = TextUnitKt.getEm(((RelativeSizeSpan) object).getSizeChange());
            builder.b(new e3_2(0L, fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65533,
                    null), start, end);
        }
    }

    /**
     * toAnnotatedString sends both StyleSpan and TypefaceSpan here, and each adds at most one
     * e3_2.
     */
    public static final void applyStyleSpan(e_2.b_2 builder, Object object, int start, int end) {
        if (object instanceof StyleSpan) {
            // Android's Typeface styles 0-3 are NORMAL, BOLD, ITALIC and BOLD_ITALIC. Bold styles
            // (1, 3) pass r_2.Y.a() and the rest r_2.Y.c(), while italic styles (2, 3) pass
            // p_2.b.a() and the rest p_2.b.b(). Any other style value adds nothing.
            int style = ((StyleSpan) object).getStyle();
            if (style == 0) {
                builder.b(new e3_2(0L, 0L, r_2.Y.c(), p_2.c(p_2.b.b()), null, null, null, 0L, null, null, null, 0L, null,
                        null, null, null, 65523, null), start, end);
                return;
            }
            if (style == 1) {
                builder.b(new e3_2(0L, 0L, r_2.Y.a(), p_2.c(p_2.b.b()), null, null, null, 0L, null, null, null, 0L, null,
                        null, null, null, 65523, null), start, end);
                return;
            }
            if (style == 2) {
                builder.b(new e3_2(0L, 0L, r_2.Y.c(), p_2.c(p_2.b.a()), null, null, null, 0L, null, null, null, 0L, null,
                        null, null, null, 65523, null), start, end);
                return;
            }
            if (style == 3) {
                builder.b(new e3_2(0L, 0L, r_2.Y.a(), p_2.c(p_2.b.a()), null, null, null, 0L, null, null, null, 0L, null,
                        null, null, null, 65523, null), start, end);
                return;
            }
        } else if (object instanceof TypefaceSpan) {
            String family = ((TypefaceSpan) object).getFamily();
            // The checks run in the order d, e, c, a, and the first entry whose f() equals the
            // span's family is used.
            w5.h_2.a_2 families = w5.h_2.b;
            // Matches the span's family name against the generic families, falling back to the default one
            builder.b(new e3_2(0L, 0L, null, null, null,
                    Intrinsics.areEqual(family, families.d().f()) ? families.d()
                    : Intrinsics.areEqual(family, families.e().f()) ? families.e()
                    : Intrinsics.areEqual(family, families.c().f()) ? families.c()
                    : Intrinsics.areEqual(family, families.a().f()) ? families.a() : families.b(), null, 0L, null, null,
                    null, 0L, null, null, null, null, 65503, null), start, end);
        }
    }

    /**
     * Loads the string resource with the given id and returns it as an annotated string.
     * StyleSpan, TypefaceSpan, SuperscriptSpan, SubscriptSpan, AbsoluteSizeSpan, RelativeSizeSpan,
     * ForegroundColorSpan, UnderlineSpan and StrikethroughSpan are applied as styles, and every
     * Annotation is kept as a string annotation. For an Annotation whose key has an entry in the
     * given map, that entry is also invoked with the builder and the annotation's range.
     *
     * To provide the styles, the span is checked with the precedence order of the if-else chain.
     */
    public static final e_2 getAnnotatedString(int resId, fu0.d_2 annotationHandlers, androidx.compose.runtime.Composer composer, int changed,
            int defaults) {
        // Bit value 2 in defaults means the handler map was omitted, so the passed value is
        // ignored and fu0.a_2.c() is used instead.
        if ((defaults & 2) != 0) {
            annotationHandlers = fu0.a_2.c();
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1532830202, changed, -1,
                    "com.quanorix.core.compose.android.design.shared.component.annotatedStringResource (AnnotatedStringResource.kt:74)");
        }
        // Nothing is remembered, so loading and conversion repeat on every call during
        // composition.
        Resources resources = getResources(composer, 0);
        Density density = (Density) composer.g(a1_2.f());
        // getText keeps the resource's styling spans, unlike getString; an unknown id throws
        // Resources.NotFoundException.
        CharSequence text = resources.getText(resId);
        e_2 annotatedString = toAnnotatedString(text, density, annotationHandlers);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return annotatedString;
    }

    /**
     * Bracketed only by trace calls; the Resources are looked up through composer.g.
     */
    public static final Resources getResources(androidx.compose.runtime.Composer composer, int changed) {
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-559660195, changed, -1,
                    "com.quanorix.core.compose.android.design.shared.component.resources (AnnotatedStringResource.kt:329)");
        }
        Resources resources = (Resources) composer.g(AndroidCompositionLocals_androidKt.f());
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return resources;
    }

    public static final e_2 toAnnotatedString(CharSequence charSequence, Density density, fu0.d_2 annotationHandlers) {
        if (charSequence instanceof Spanned) {
            e_2.b_2 builder = new e_2.b_2(0, 1, null);
            // The builder receives the whole plain text before any range, and the offsets read
            // from spanned below come from that same text.
            builder.f(charSequence.toString());
            Spanned spanned = (Spanned) charSequence;
            // Object.class selects spans of every type over the full length, and they reach the
            // builder in the order Spanned returns them.
            Object[] spans = spanned.getSpans(0, charSequence.length(), Object.class);
            for (Object span : spans) {
                int spanStart = spanned.getSpanStart(span);
                int spanEnd = spanned.getSpanEnd(span);
                // The negated checks form a chain: StyleSpan or TypefaceSpan, then BulletSpan,
                // then size, decoration and script spans, then ForegroundColorSpan, then
                // Annotation, and finally any other span.
                if (!(span instanceof StyleSpan) && !(span instanceof TypefaceSpan)) {
                    if (span instanceof BulletSpan) {
                        // A single BulletSpan aborts the whole conversion with
                        // IllegalStateException.
                        kotlin.jvm.internal.Intrinsics.throwIllegalState("BulletSpan not supported yet");
                        return null;
                    }
                    if (!(span instanceof AbsoluteSizeSpan) && !(span instanceof RelativeSizeSpan)) {
                        if (!(span instanceof StrikethroughSpan) && !(span instanceof UnderlineSpan)) {
                            if (!(span instanceof SuperscriptSpan) && !(span instanceof SubscriptSpan)) {
                                if (span instanceof ForegroundColorSpan) {
                                    // The span's color int is passed through k0_2.b before it goes
                                    // into the e3_2.
                                    builder.b(new e3_2(k0_2.b(((ForegroundColorSpan) span).getForegroundColor()), 0L, null,
                                            null, null, null, null, 0L, null, null, null, 0L, null, null, null, null,
                                            65534, null), spanStart, spanEnd);
                                } else if (span instanceof Annotation) {
                                    Annotation annotation = (Annotation) span;
                                    String key = annotation.getKey();
                                    String value = annotation.getValue();
                                    // builder.a receives the key, value and range before any
                                    // handler runs for this annotation.
                                    builder.a(key, value, spanStart, spanEnd);
                                    // Handlers are looked up by key, and a key without an entry
                                    // only records the annotation. Two annotations with the same
                                    // key each invoke the handler, once per range.
                                    Function3 handler = (Function3) annotationHandlers.get(annotation.getKey());
                                    if (handler != null) {
                                        handler.invoke(builder, spanStart, spanEnd);
                                    }
                                } else {
                                    // Any other span type still adds an e3_2 built only from zero
                                    // and null arguments over its range.
                                    builder.b(new e3_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                                            null, null, null, 65535, null), spanStart, spanEnd);
                                }
                            } else {
                                applyScriptSpan(builder, span, spanStart, spanEnd);
                            }
                        } else {
                            applyDecorationSpan(builder, span, spanStart, spanEnd);
                        }
                    } else {
                        applySizeSpan(builder, span, spanStart, spanEnd, density);
                    }
                } else {
                    applyStyleSpan(builder, span, spanStart, spanEnd);
                }
            }
            // builder.n() produces the result once every span has been passed to the builder.
            return builder.n();
        }
        // A plain String or other non-Spanned text becomes an e_2 of its characters alone, and a
        // null charSequence fails here with NullPointerException.
        return new e_2(charSequence.toString(), null, 2, null);
    }
}
