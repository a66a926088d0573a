/*
 * Draws text made of several paragraphs onto a canvas and stacks them vertically by moving the
 * canvas down by each paragraph's height after drawing it. drawDecorated places all drawing
 * between canvas.s() and canvas.i(). It uses drawSimple for one paragraph or a y1_2 brush. For an
 * s1_2 brush it builds one shader sized to the widest paragraph and the total height, and moves
 * the shader's local matrix as it goes. Any other brush type throws NoWhenBranchMatchedException.
 */
package textlayout;

import android.graphics.Matrix;
import android.graphics.Shader;

import java.util.List;

import p4.a0_2;
import p4.b0_2;
import p4.c0_2;
import p4.s1_2;
import p4.u1_2;
import p4.y1_2;

import ui.text.paragraph.x_2;

public abstract class SpanDrawer {
    public static final void drawDecorated(s5.o_2 paragraphs, c0_2 canvas, a0_2 brush, float alpha, u1_2 shadow, androidx.compose.ui.text.style.TextDecoration decoration, r4.g_2 drawStyle, int blendMode) {
        canvas.s();
        // Zero or one paragraph needs no shared shader, so the brush is used as it is.
        if (paragraphs.B().size() <= 1) {
            drawSimple(paragraphs, canvas, brush, alpha, shadow, decoration, drawStyle, blendMode);
        } else if (brush instanceof y1_2) {
            drawSimple(paragraphs, canvas, brush, alpha, shadow, decoration, drawStyle, blendMode);
        } else if (brush instanceof s1_2) {
            List list = paragraphs.B();
            int size = list.size();
            float width = 0.0f;
            float height = 0.0f;
            for (int i3 = 0; i3 < size; i3++) {
                x_2 paragraph = (x_2) list.get(i3);
                // Heights are summed and widths take the maximum; for example, paragraphs 100 by
                // 20 and 80 by 30 give a size of 100 by 50.
                height += paragraph.e().c();
                width = Math.max(width, paragraph.e().e());
            }
            // One shader spans all paragraphs; its matrix is shifted as each paragraph is drawn.
            Shader shader = ((s1_2) brush).b(o4.k_2.d(((long) Float.floatToRawIntBits(width) << 32) | (4294967295L & Float.floatToRawIntBits(height))));
            final Matrix matrix = new Matrix();
            shader.getLocalMatrix(matrix);
            List list2 = paragraphs.B();
            int size2 = list2.size();
            for (int i4 = 0; i4 < size2; i4++) {
                x_2 paragraph = (x_2) list2.get(i4);
                paragraph.e().z(canvas, b0_2.a(shader), alpha, shadow, decoration, drawStyle, blendMode);
                // After each paragraph the canvas moves down by its height c(), and the shader's
                // local matrix is set to move up by that same height.
                canvas.d(0.0f, paragraph.e().c());
                matrix.setTranslate(0.0f, -paragraph.e().c());
                shader.setLocalMatrix(matrix);
            }
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        canvas.i();
    }

    public static final void drawSimple(s5.o_2 paragraphs, c0_2 canvas, a0_2 brush, float alpha, u1_2 shadow, androidx.compose.ui.text.style.TextDecoration decoration, r4.g_2 drawStyle, int blendMode) {
        List list = paragraphs.B();
        int size = list.size();
        for (int i3 = 0; i3 < size; i3++) {
            x_2 paragraph = (x_2) list.get(i3);
            // Each paragraph is drawn at the current origin and then the canvas moves down, so the
            // canvas ends lower by the total height; for example, heights 20 and 30 leave it 50
            // lower.
            paragraph.e().z(canvas, brush, alpha, shadow, decoration, drawStyle, blendMode);
            canvas.d(0.0f, paragraph.e().c());
        }
    }
}
