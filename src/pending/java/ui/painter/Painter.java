/*
 * Base for drawable content that records alpha, color filter and layout direction and draws
 * through a subclass's onDraw. draw first pushes the requested values through the setters. Each
 * setter lets the subclass apply the value, and if the subclass declines, falls back to a lazily
 * created layer paint and sets usingLayer. draw then adjusts the scope by the gap between the
 * scope size and the requested size, runs onDraw directly or inside a saved layer, and undoes the
 * adjustment in a finally block.
 */
package ui.painter;

import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;

import o4.e_2;
import o4.g_2;
import o4.h_2;
import o4.k_2;

import p4.c0_2;
import p4.h1_2;
import p4.j0_2;
import p4.m_2;

import r4.f_2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public abstract class Painter {

    public h1_2 layerPaint;

    /**
     * Starts at 1.0, so a first setAlpha(1.0f) returns without doing anything.
     */
    public float alpha = 1.0f;

    public j0_2 colorFilter;

    public LayoutDirection layoutDirection = LayoutDirection.Ltr;

    public final Function1 drawCallback;

    /**
     * Written by both setAlpha and setColorFilter, so whichever of them last used the fallback
     * decides whether draw uses a layer.
     */
    public boolean usingLayer;

    public Painter() {
        // Wraps onDraw as a one-argument function object.
        final class DrawCallback extends Lambda implements Function1 {
            public DrawCallback() {
                super(1);
            }

            public final void invokeOnDraw(f_2 scope) {
                Painter.this.onDraw(scope);
            }

            @Override
            public Object invoke(Object obj) {
                // The argument is cast to f_2, and Unit is returned to satisfy Function1.
                invokeOnDraw((f_2) obj);
                return Unit.INSTANCE;
            }
        }
        this.drawCallback = new DrawCallback();
    }

    public abstract boolean applyAlpha(float alpha);

    public abstract boolean applyColorFilter(j0_2 colorFilter);

    /**
     * The default declines, and setLayoutDirection ignores the result either way.
     */
    public boolean applyLayoutDirection(LayoutDirection layoutDirection) {
        return false;
    }

    public abstract long intrinsicSizeValue();

    public abstract void onDraw(f_2 scope);

    public final void setAlpha(float alpha) {
        // An exact float comparison; a NaN alpha never matches, so each NaN call goes through.
        if (this.alpha == alpha) {
            return;
        }
        if (!applyAlpha(alpha)) {
            // Full opacity only resets an existing paint and never creates one.
            if (alpha == 1.0f) {
                h1_2 paint = this.layerPaint;
                if (paint != null) {
                    paint.f(alpha);
                }
                this.usingLayer = false;
            } else {
                getOrCreatePaint().f(alpha);
                this.usingLayer = true;
            }
        }
        this.alpha = alpha;
    }

    public final void setColorFilter(j0_2 colorFilter) {
        // areEqual treats two nulls as equal, so clearing an already absent filter does nothing.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.colorFilter, colorFilter)) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    h1_2 paint = this.layerPaint;
                    if (paint != null) {
                        paint.e(null);
                    }
                    this.usingLayer = false;
                } else {
                    getOrCreatePaint().e(colorFilter);
                    this.usingLayer = true;
                }
            }
            // Recorded even when the subclass applied the filter, so a repeated call with the same
            // filter is skipped.
            this.colorFilter = colorFilter;
        }
    }

    public final void setLayoutDirection(LayoutDirection layoutDirection) {
        if (this.layoutDirection != layoutDirection) {
            applyLayoutDirection(layoutDirection);
            this.layoutDirection = layoutDirection;
        }
    }

    public final void draw(f_2 scope, long size, float alpha, j0_2 colorFilter) {
        setAlpha(alpha);
        setColorFilter(colorFilter);
        setLayoutDirection(scope.getLayoutDirection());
        // size holds float bits, with the width in the high 32 bits and the height in the low 32
        // bits.
        int widthBits = (int) (size >> 32);
        int heightBits = (int) (size & 0xffffffffL);
        // For example, a 200 by 100 scope and a 150 by 80 size give 50 and 20.
        float insetRight = Float.intBitsToFloat((int) (scope.a() >> 32)) - Float.intBitsToFloat(widthBits);
        float insetBottom = Float.intBitsToFloat((int) (scope.a() & 0xffffffffL)) - Float.intBitsToFloat(heightBits);
        scope.F1().d().i(0.0f, 0.0f, insetRight, insetBottom);
        try {
            // Nothing is drawn for a zero or negative alpha, width or height, and a NaN also fails
            // these tests.
            if (alpha > 0.0f && Float.intBitsToFloat(widthBits) > 0.0f && Float.intBitsToFloat(heightBits) > 0.0f) {
                if (this.usingLayer) {
                    // Draws into a saved layer so alpha and color filter apply to the whole content.
                    long origin = e_2.b.c();
                    g_2 bounds = h_2.b(origin, k_2.d((((long) Float.floatToRawIntBits(Float.intBitsToFloat(widthBits))) << 32) | (((long) Float.floatToRawIntBits(Float.intBitsToFloat(heightBits))) & 0xffffffffL)));
                    c0_2 canvas = scope.F1().f();
                    h1_2 paint = getOrCreatePaint();
                    try {
                        canvas.h(bounds, paint);
                        onDraw(scope);
                    } finally {
                        // Paired with canvas.h so the layer is closed even when onDraw throws.
                        canvas.i();
                    }
                } else {
                    onDraw(scope);
                }
            }
        } finally {
            // Applies the negated values from the first call, so the scope is restored even if
            // drawing throws.
            scope.F1().d().i(-0.0f, -0.0f, -insetRight, -insetBottom);
        }
    }

    /**
     * Creates the paint once through m_2.a() and reuses it afterwards, so alpha and filter changes
     * collect on one object.
     */
    public final h1_2 getOrCreatePaint() {
        h1_2 paint = this.layerPaint;
        if (paint != null) {
            return paint;
        }
        paint = m_2.a();
        this.layerPaint = paint;
        return paint;
    }
}
