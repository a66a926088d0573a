/*
 * Paints soft shadows on a Canvas: a radial-gradient wedge for corners and a linear-gradient band
 * for edges. Both fade across three shades that setBaseColor derives from one base color with
 * alpha values 68, 20 and 0. Each draw method refills the static color and stop arrays, builds a
 * gradient shader and draws under the supplied matrix. The arrays are shared by every instance,
 * and both draw methods change the caller's bounds rectangle in place.
 */
package ui.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import colors.ColorMath;

public class ShadowDrawer {
    /**
     * linearColors has the same length, three, and is refilled on every drawLinearShadow call.
     */
    public static final float[] linearStops = new float[]{0, 0.5f, 1};
    public static final int[] linearColors = new int[linearStops.length];

    public static final int[] radialColors = new int[4];
    /**
     * Each drawArcShadow call overwrites slots 1 and 2 from the shadow size; only slots 0 and 3
     * keep these initial values.
     */
    public static final float[] radialStops = new float[]{0, 0, 0.5f, 1};

    public final Paint paint;
    public final Paint clipPaint;
    public final Paint linearPaint;
    public final Paint arcPaint;
    public final Path path = new Path();

    public int shadowStartColor;
    public int shadowMidColor;
    public int shadowEndColor;

    public ShadowDrawer() {
        this(Color.BLACK);
    }

    public ShadowDrawer(int color) {
        this.paint = new Paint();
        this.clipPaint = new Paint();
        this.clipPaint.setColor(Color.TRANSPARENT);
        // Must run after paint is created, because setBaseColor sets paint's color.
        this.setBaseColor(color);
        this.arcPaint = new Paint(Paint.DITHER_FLAG);
        this.arcPaint.setStyle(Paint.Style.FILL);
        // Copies arcPaint's dither flag and fill style, so it has to be built after arcPaint is
        // configured.
        this.linearPaint = new Paint(arcPaint);
    }

    public Paint getPaint() {
        return paint;
    }

    public void setBaseColor(int baseColor) {
        shadowStartColor = ColorMath.withAlpha(baseColor, 68);
        shadowMidColor = ColorMath.withAlpha(baseColor, 20);
        shadowEndColor = ColorMath.withAlpha(baseColor, 0);
        paint.setColor(shadowStartColor);
    }

    public void drawArcShadow(Canvas canvas, Matrix matrix,
                              RectF bounds, int shadowSize, float start, float sweep) {
        // A negative sweep reverses the gradient and skips clipping out the inner arc.
        boolean reversed = sweep < 0;
        if (reversed) {
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = shadowEndColor;
            radialColors[2] = shadowMidColor;
            radialColors[3] = shadowStartColor;
        } else {
            path.rewind();
            path.moveTo(bounds.centerX(), bounds.centerY());
            path.arcTo(bounds, start, sweep);
            path.close();
            // Grows bounds outward by shadowSize on every side so the gradient reaches past the
            // arc. This alters the caller's RectF.
            bounds.inset(-shadowSize, -shadowSize);
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = shadowStartColor;
            radialColors[2] = shadowMidColor;
            radialColors[3] = shadowEndColor;
        }
        float radius = bounds.width() / 2;
        if (radius <= 0f) {
            return;
        }
        // With radius 20 and shadowSize 5, stop0 is 0.75 and the mid stop is 0.875. The start
        // color therefore begins at 75% of the radius and fades to the end color at the rim.
        float stop0 = 1.0f - (shadowSize / radius);
        radialStops[1] = stop0;
        radialStops[2] = ((1.0f - stop0) / 2) + stop0;
        RadialGradient gradient = new RadialGradient(bounds.centerX(), bounds.centerY(),
                radius, radialColors, radialStops, Shader.TileMode.CLAMP);
        arcPaint.setShader(gradient);

        canvas.save();
        canvas.concat(matrix);
        // Scales the vertical axis by height over width, for example 0.5 for 40 by 20 bounds, so
        // the drawing fits non-square bounds.
        canvas.scale(1, bounds.height() / bounds.width());
        if (!reversed) {
            // Clipping out the closed wedge keeps the shadow off the shape's own area. The
            // following draw uses a transparent paint.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, clipPaint);
        }
        canvas.drawArc(bounds, start, sweep, true, arcPaint);
        canvas.restore();
    }

    public void drawLinearShadow(Canvas canvas, Matrix matrix, RectF bounds, int shadowSize) {
        // These steps keep the bottom edge and raise the top by shadowSize. For example, top 10,
        // bottom 30 and size 4 become top 6, bottom 30.
        bounds.bottom += shadowSize;
        bounds.offset(0, -shadowSize);
        // The colors run from the end shade at the top to the start shade at the bottom, so the
        // band is darkest along the original bottom edge.
        linearColors[0] = shadowEndColor;
        linearColors[1] = shadowMidColor;
        linearColors[2] = shadowStartColor;
        LinearGradient gradient = new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom,
                linearColors, linearStops, Shader.TileMode.CLAMP);
        linearPaint.setShader(gradient);

        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(bounds, linearPaint);
        canvas.restore();
    }
}
