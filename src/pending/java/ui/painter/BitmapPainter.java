/*
 * Paints a rectangular region of an image, given as a packed offset and size, stretched to the
 * draw scope's size. The constructors validate the region against the image once and keep its size
 * as the intrinsic size. applyAlpha and applyColorFilter accept every value and store it, so
 * Painter's setters never fall back to a layer for this class, and onDraw passes the stored values
 * straight to the draw call.
 */
package ui.painter;

import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.IntSizeKt;

import p4.j0_2;
import p4.r0;
import p4.y0_2;

import r4.f_2;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapPainter extends Painter {

    public final y0_2 image;

    public final long srcOffset;

    /**
     * Packed with the width in the high 32 bits and the height in the low 32 bits, as
     * validateSourceRect decodes it.
     */
    public final long srcSize;

    public float alpha2;

    public j0_2 colorFilter2;

    public int filterQuality;

    public final long intrinsicSize;

    public BitmapPainter(y0_2 image, long srcOffset, long srcSize, DefaultConstructorMarker constructorMarker) {
        this(image, srcOffset, srcSize);
    }

    public BitmapPainter(y0_2 image, long srcOffset, long srcSize) {
        this.image = image;
        this.srcOffset = srcOffset;
        this.srcSize = srcSize;
        this.filterQuality = r0.a.a();
        // validateSourceRect reads this.image, so the image must be assigned before this line.
        this.intrinsicSize = validateSourceRect(srcOffset, srcSize);
        this.alpha2 = 1.0f;
    }

    // Fills in the default offset and size for arguments whose mask bit is set.
    public BitmapPainter(y0_2 image, long srcOffset, long srcSize, int mask, DefaultConstructorMarker constructorMarker) {
        // Bit 2 selects IntOffset.Companion.b() as the offset. Bit 4 selects the full image size,
        // packing image.e() into the high 32 bits and image.c() into the low 32 bits; for example,
        // e()=640 and c()=480 give width 640 and height 480.
        this(image, (mask & 2) != 0 ? IntOffset.Companion.b() : srcOffset, (mask & 4) != 0 ? IntSize.c((((long) image.e()) << 32) | (((long) image.c()) & 0xffffffffL)) : srcSize, null);
    }

    @Override
    public boolean applyAlpha(float alpha) {
        this.alpha2 = alpha;
        // Returning true tells Painter.setAlpha that the value is handled here, so no layer paint
        // is created.
        return true;
    }

    @Override
    public boolean applyColorFilter(j0_2 colorFilter) {
        this.colorFilter2 = colorFilter;
        return true;
    }

    // Requires a non-negative offset and a size within the image dimensions.
    public final long validateSourceRect(long srcOffset, long srcSize) {
        // For example, a srcSize whose high word is 640 and low word is 480 decodes to width 640
        // and height 480.
        int width = (int) (srcSize >> 32);
        int height = (int) (srcSize & 0xffffffffL);
        if (IntOffset.i(srcOffset) < 0 || IntOffset.j(srcOffset) < 0 || width < 0 || height < 0 || width > this.image.e() || height > this.image.c()) {
            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("Failed requirement.");
            return 0L;
        }
        return srcSize;
    }

    @Override
    public long intrinsicSizeValue() {
        return IntSizeKt.d(this.intrinsicSize);
    }

    @Override
    public void onDraw(f_2 scope) {
        // The destination size is the scope's float size rounded on each axis, so 99.6 by 50.4
        // becomes 100 by 50. Alpha and color filter are the last values passed to applyAlpha and
        // applyColorFilter.
        f_2.V1(scope, this.image, this.srcOffset, this.srcSize, 0L, IntSize.c((((long) Math.round(Float.intBitsToFloat((int) (scope.a() >> 32)))) << 32) | (((long) Math.round(Float.intBitsToFloat((int) (scope.a() & 0xffffffffL)))) & 0xffffffffL)), this.alpha2, null, this.colorFilter2, 0, this.filterQuality, 328, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BitmapPainter)) {
            return false;
        }
        BitmapPainter bitmapPainter = (BitmapPainter) other;
        // alpha2 and colorFilter2 are not compared, so painters that differ only in them are
        // equal.
        if (!Intrinsics.areEqual(this.image, bitmapPainter.image) || !IntOffset.h(this.srcOffset, bitmapPainter.srcOffset) || !IntSize.e(this.srcSize, bitmapPainter.srcSize) || !r0.d(this.filterQuality, bitmapPainter.filterQuality)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals with the multiplier 31, so equal painters hash
        // alike.
        return (((((this.image.hashCode() * 31) + IntOffset.k(this.srcOffset)) * 31) + IntSize.f(this.srcSize)) * 31) + r0.e(this.filterQuality);
    }

    @Override
    public String toString() {
        return "BitmapPainter(image=" + this.image + ", srcOffset=" + IntOffset.n(this.srcOffset) + ", srcSize=" + IntSize.g(this.srcSize) + ", filterQuality=" + r0.f(this.filterQuality) + ')';
    }
}
