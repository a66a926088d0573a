/*
 * Composable that builds a moving gradient brush for shimmer placeholders. It resolves defaulted
 * arguments, derives five shades of the base colour, and reads an animated offset from a
 * transition in Restart mode. It then places the gradient between two points that follow that
 * offset along x. Each recomposition reads the current offset and returns a brush for that frame.
 */
package shimmer;

import h2.f1_2;
import h2.h0_2;
import h2.m_2;
import h2.o0_2;
import h2.q0_2;
import h2.v0_2;

import java.util.List;

import kotlin.collections.CollectionsKt;

import o4.e_2;

import p4.a0_2;
import p4.i0_2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class ShimmerBrushKt {
    public static final a0_2 shimmerBrush(float gradientHeight, int gradientWidth, int durationMillis, long color, Composer composer, int changed, int defaults) {
        float height;
        int width;
        int duration;
        long baseColor;
        // Bits of defaults select built-in values: bit 0 gives height 200, bit 1 width 1000, bit 2
        // duration 1000 and bit 3 the base colour. For example, defaults 5 replaces only height
        // and duration.
        if ((defaults & 1) != 0) {
            height = 200.0f;
        } else {
            height = gradientHeight;
        }
        if ((defaults & 2) != 0) {
            width = 1000;
        } else {
            width = gradientWidth;
        }
        if ((defaults & 4) != 0) {
            duration = 1000;
        } else {
            duration = durationMillis;
        }
        if ((defaults & 8) != 0) {
            baseColor = i0_2.b.g();
        } else {
            baseColor = color;
        }
        // The trace start and end are guarded by the same check, so they pair up while tracing
        // stays on for the call.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1104443070, changed, -1, "com.example.core.compose.android.design.shared.animation.shimmerBrush (ShimmerBrush.kt:37)");
        }
        // Five shades derived from baseColor with factors 0.3, 0.4, 0.6, 0.4 and 0.3, symmetric
        // around the middle stop.
        List colors = CollectionsKt.listOf(new i0_2[]{i0_2.h(i0_2.l(baseColor, 0.3f, 0.0f, 0.0f, 0.0f, 14, null)), i0_2.h(i0_2.l(baseColor, 0.4f, 0.0f, 0.0f, 0.0f, 14, null)), i0_2.h(i0_2.l(baseColor, 0.6f, 0.0f, 0.0f, 0.0f, 14, null)), i0_2.h(i0_2.l(baseColor, 0.4f, 0.0f, 0.0f, 0.0f, 14, null)), i0_2.h(i0_2.l(baseColor, 0.3f, 0.0f, 0.0f, 0.0f, 14, null))});
        // The offset runs from 0 to duration + width, and duration is also passed to the animation
        // spec. With defaults the offset goes from 0 to 2000 and restarts at the end.
        State animatedOffset = v0_2.c(v0_2.g("Shimmer transition", composer, 6, 0), 0.0f, duration + width, m_2.e(m_2.l(duration, 0, h0_2.c(), 2, null), f1_2.Restart, 0L, 4, null), "Shimmer animation", composer, q0_2.f | 24624 | (o0_2.d << 9), 0);
        // An offset is packed as the raw float bits of x (high half) and y (low half)
        long start = e_2.e(((long) Float.floatToRawIntBits(((Number) animatedOffset.getValue()).floatValue() - width) << 32) | (Float.floatToRawIntBits(0.0f) & 0xffffffffL));
        // The gradient spans width along x and height along y, trailing the offset. With defaults
        // at offset 1500 it runs from (500, 0) to (1500, 200); at offset 0 it lies wholly left of
        // x 0.
        long end = e_2.e(((long) Float.floatToRawIntBits(((Number) animatedOffset.getValue()).floatValue()) << 32) | (Float.floatToRawIntBits(height) & 0xffffffffL));
        a0_2.a_2 companion = a0_2.b;
        a0_2 brush = a0_2.a_2.b(companion, colors, start, end, 0, 8, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return brush;
    }
}
