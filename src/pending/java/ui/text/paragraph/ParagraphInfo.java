/*
 * Places one paragraph inside a larger text: a character range from startIndex to endIndex, a line
 * range, and a vertical band from top to bottom. Its helpers translate between whole-text and
 * paragraph-local coordinates. They add startIndex, startLineIndex or top to go outward and
 * subtract them to come inward. Geometry moves only on the y axis; x always passes through
 * unchanged. equals, hashCode and toString cover all seven fields.
 */
package ui.text.paragraph;

import checks.Equality;

import drawing.ShapePath;

import geometry.Bounds;
import geometry.PackedOffset;

import ranges.RangeMath;

public final class ParagraphInfo {
    public final Paragraph paragraph;
    public final int startIndex;
    public final int endIndex;
    /**
     * Unlike the character indices, these four fields are mutable, and equals and hashCode read
     * whatever values they hold at that moment.
     */
    public int startLineIndex;
    public int endLineIndex;
    public float top;
    public float bottom;

    public ParagraphInfo(Paragraph paragraph, int startIndex, int endIndex, int startLineIndex, int endLineIndex, float top, float bottom) {
        this.paragraph = paragraph;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.startLineIndex = startLineIndex;
        this.endLineIndex = endLineIndex;
        this.top = top;
        this.bottom = bottom;
    }

    /**
     * Default-argument bridge: when bit 0 of i is set, isSelecting is forced to true, so i = 1
     * ignores the passed flag; obj is not read.
     */
    public static long getLineRange$default(ParagraphInfo paragraphInfo, long range, boolean isSelecting, int i, Object obj) {
        return paragraphInfo.getLineRange(range, (i & 1) != 0 ? true : isSelecting);
    }

    public final float getBottom() {
        return this.bottom;
    }

    public final int getEndIndex() {
        return this.endIndex;
    }

    public final int getEndLineIndex() {
        return this.endLineIndex;
    }

    public final int getLength() {
        // For startIndex 10 and endIndex 25, the length is 15.
        return this.endIndex - this.startIndex;
    }

    public final Paragraph getParagraph() {
        return this.paragraph;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParagraphInfo)) {
            return false;
        }
        ParagraphInfo paragraphInfo = (ParagraphInfo) other;
        if (!Equality.areEqual(this.paragraph, paragraphInfo.paragraph)) {
            return false;
        }
        if (this.startIndex != paragraphInfo.startIndex) {
            return false;
        }
        if (this.endIndex != paragraphInfo.endIndex) {
            return false;
        }
        if (this.startLineIndex != paragraphInfo.startLineIndex) {
            return false;
        }
        if (this.endLineIndex != paragraphInfo.endLineIndex) {
            return false;
        }
        if (Float.compare(this.top, paragraphInfo.top) != 0) {
            return false;
        }
        return Float.compare(this.bottom, paragraphInfo.bottom) == 0;
    }

    public final int getStartIndex() {
        return this.startIndex;
    }

    public final int getStartLineIndex() {
        return this.startLineIndex;
    }

    public final float getTop() {
        return this.top;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, using multiplier 31, so equal instances
        // produce equal hashes.
        return (((((((((((this.paragraph.hashCode() * 31) + Integer.hashCode(this.startIndex)) * 31) + Integer.hashCode(this.endIndex)) * 31) + Integer.hashCode(this.startLineIndex)) * 31) + Integer.hashCode(this.endLineIndex)) * 31) + Float.hashCode(this.top)) * 31) + Float.hashCode(this.bottom);
    }

    /**
     * Moves paragraph-local bounds down by top: with top 100, a local y of 5 becomes 105.
     */
    public final Bounds offsetFromTop(Bounds bounds) {
        float f = this.top;
        // packed offset: x (0) in the high 32 bits, y (top) in the low 32 bits
        return bounds.translate(PackedOffset.of((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(f) & 0xffffffffL));
    }

    /**
     * Translates the given path itself and returns that same object.
     */
    public final ShapePath applyTopOffset(ShapePath path) {
        float f = this.top;
        path.translate(PackedOffset.of((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(f) & 0xffffffffL));
        return path;
    }

    public final long getLineRange(long range, boolean isSelecting) {
        // When selecting, the empty range is returned as is, so it stays recognisable as empty
        // instead of being shifted.
        if (isSelecting) {
            SelectionUtils.Companion empty = SelectionUtils.EMPTY;
            if (SelectionUtils.isEqual(range, empty.value())) {
                return empty.value();
            }
        }
        // Both ends shift by startIndex: with startIndex 40, local range 2 to 5 becomes 42 to 45.
        int startIndex = offsetStartIndex(SelectionUtils.startOf(range));
        int endIndex = offsetStartIndex(SelectionUtils.endOf(range));
        return RangeUtils.pack(startIndex, endIndex);
    }

    public final int offsetStartIndex(int index) {
        return index + this.startIndex;
    }

    public final int offsetStartLine(int index) {
        return index + this.startLineIndex;
    }

    public final float offsetTop(float offset) {
        return offset + this.top;
    }

    public final Bounds offsetToTop(Bounds bounds) {
        // Negating top moves whole-text bounds into local space: with top 100, y 130 becomes 30.
        float f = -this.top;
        return bounds.translate(PackedOffset.of((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(f) & 0xffffffffL));
    }

    public final long offsetPoint(long position) {
        // Unpacks x from the high 32 bits and y from the low 32, lowers y by top, then repacks;
        // with top 200, point (8, 250) becomes (8, 50).
        float x = Float.intBitsToFloat((int) (position >> 32));
        float y = Float.intBitsToFloat((int) (position & 0xffffffffL)) - this.top;
        long xBits = Float.floatToRawIntBits(x);
        return PackedOffset.of(Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32);
    }

    public final int toParagraphIndex(int globalIndex) {
        // Clamps before subtracting, so the result lies between 0 and the length: with range 10 to
        // 25, index 30 gives 15, 5 gives 0 and 12 gives 2.
        return RangeMath.coerceIn(globalIndex, this.startIndex, this.endIndex) - this.startIndex;
    }

    public final int toLocalLine(int globalIndex) {
        // Unlike toParagraphIndex, this does not clamp; a line before startLineIndex gives a
        // negative result.
        return globalIndex - this.startLineIndex;
    }

    public final float toLocalTop(float y) {
        return y - this.top;
    }

    @Override
    public String toString() {
        return "ParagraphInfo(paragraph=" + this.paragraph + ", startIndex=" + this.startIndex + ", endIndex=" + this.endIndex + ", startLineIndex=" + this.startLineIndex + ", endLineIndex=" + this.endLineIndex + ", top=" + this.top + ", bottom=" + this.bottom + ')';
    }
}
