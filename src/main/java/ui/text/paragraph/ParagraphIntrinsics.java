/*
 * Reports minimum and maximum intrinsic widths and whether right-to-left text occurs.
 */
package ui.text.paragraph;

public interface ParagraphIntrinsics {
    float getMinIntrinsicWidth();

    float getMaxIntrinsicWidth();

    boolean hasRtl();
}
