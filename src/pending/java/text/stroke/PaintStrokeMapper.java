/*
 * Converts int cap and join codes to Android Paint.Cap and Paint.Join. Each code is tested in a
 * fixed order against values from z1_2.a and a2_2.a respectively.
 */
package text.stroke;

import android.graphics.Paint;

import p4.a2_2;
import p4.z1_2;

public abstract class PaintStrokeMapper {
    public static final Paint.Cap toPaintCap(int i) {
        z1_2.a_2 capValues = z1_2.a;
        if (z1_2.e(i, capValues.a())) {
            return Paint.Cap.BUTT;
        }
        if (z1_2.e(i, capValues.b())) {
            return Paint.Cap.ROUND;
        }
        if (z1_2.e(i, capValues.c())) {
            return Paint.Cap.SQUARE;
        }
        // A code matching none of the three values falls back to BUTT.
        return Paint.Cap.BUTT;
    }

    public static final Paint.Join toPaintJoin(int i) {
        a2_2.a_2 joinValues = a2_2.a;
        if (a2_2.e(i, joinValues.b())) {
            return Paint.Join.MITER;
        }
        if (a2_2.e(i, joinValues.c())) {
            return Paint.Join.ROUND;
        }
        if (a2_2.e(i, joinValues.a())) {
            return Paint.Join.BEVEL;
        }
        // An unmatched join code falls back to MITER.
        return Paint.Join.MITER;
    }
}
