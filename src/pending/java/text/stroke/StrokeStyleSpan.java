/*
 * Sets a text paint's style from one draw style each time the span is drawn: the fill value j_2.a
 * switches the paint to FILL, a k_2 value switches it to STROKE and copies its stroke settings,
 * with join and cap translated by PaintStrokeMapper.
 */
package text.stroke;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import kotlin.NoWhenBranchMatchedException;

import r4.g_2;
import r4.j_2;
import r4.k_2;

import kotlin.jvm.internal.Intrinsics;

public final class StrokeStyleSpan extends CharacterStyle implements UpdateAppearance {
    /**
     * Fixed at construction and read again on every updateDrawState call.
     */
    public final g_2 style;

    public StrokeStyleSpan(g_2 drawStyle) {
        this.style = drawStyle;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // A null paint is ignored.
        if (textPaint != null) {
            g_2 drawStyle = this.style;
            // Fill returns before the stroke settings, so width, miter, join and cap stay as they
            // were.
            if (Intrinsics.areEqual(drawStyle, j_2.a)) {
                textPaint.setStyle(Paint.Style.FILL);
                return;
            }
            if (drawStyle instanceof k_2) {
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(((k_2) this.style).f());
                textPaint.setStrokeMiter(((k_2) this.style).d());
                // Join and cap values go through PaintStrokeMapper because Paint takes only its
                // own enum types.
                textPaint.setStrokeJoin(PaintStrokeMapper.toPaintJoin(((k_2) this.style).c()));
                textPaint.setStrokeCap(PaintStrokeMapper.toPaintCap(((k_2) this.style).b()));
                ((k_2) this.style).e();
                // Stroke styling always clears any earlier path effect.
                textPaint.setPathEffect(null);
                return;
            }
            // Any style that is neither j_2.a nor a k_2 ends here, so drawing fails instead of
            // leaving the paint half set.
            throw new NoWhenBranchMatchedException();
        }
    }
}
