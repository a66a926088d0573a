package com.quanorix.commongui.gui.helpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.quanorix.logger.Logger;

/**
 * Helper pre pracu s drawable objektami
 */
public class DrawableHelper {

    /**
     * Width 0 means no border is drawn.
     */
    public static Bitmap getRoundedBitmap(Bitmap bitmap, int cornerDips) {
        return getRoundedBitmap(bitmap, cornerDips, 0, 0);
    }

    /**
     * Vrati bitmapu orezanu na stvorec a zaoblenu do kruhu
     * 
     * @param bitmap
     *            bitmapa, ktora ma byt prepocitana
     * @param cornerDips
     *            velkost vyslednej bitmapy
     * @param borderColor
     *            Farba oramovania
     * @param borderWidth
     *            Sirka oramovania
     * @return zaoblena bitmapa, pri chybe povodna bitmapa
     */
    public static Bitmap getRoundedBitmap(Bitmap bitmap, int cornerDips, int borderColor, int borderWidth) {
        Bitmap output = null;

        try {
            // cornerDips is used as the pixel side of the square output, not as a corner size. A
            // radius of cornerDips / 2 turns the square into a circle. With integer division, 45
            // gives a radius of 22 on a 45-pixel side.
            output = Bitmap.createBitmap(cornerDips, cornerDips, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawARGB(0, 0, 0, 0);
            int color = Color.parseColor("#000000");
            Paint paint = new Paint();
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            Rect rect = new Rect(0, 0, cornerDips, cornerDips);
            RectF rectF = new RectF(rect);
            canvas.drawRoundRect(rectF, cornerDips / 2, cornerDips / 2, paint);
            // SRC_IN keeps the source only where the circle was already drawn, so the mask must be
            // painted before the bitmap.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, getCropRect(bitmap.getWidth(), bitmap.getHeight()), rect, paint);

            if (borderWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(borderColor);
                paint.setStrokeWidth(borderWidth);
                // The stroke is centered on the edge, so its outer half falls outside the bitmap
                // and is cut off.
                canvas.drawRoundRect(rectF, cornerDips / 2, cornerDips / 2, paint);
            }
            return output;
        } catch (Throwable e) {
            Logger.warning(DrawableHelper.class, "Could not create rounded bitmap: ", e);
        }
        return bitmap;
    }

    /**
     * Vrati orezanu a zmensenu stvorcovu bitmapu
     * 
     * @param originalBitmap
     *            povodna bitmapa
     * @param newSize
     *            velkost strany novej bitmapy
     * @return zmensena bitmapa
     */
    public static Bitmap getScaledBitmap(Bitmap originalBitmap, int newSize) {
        // Returns the same instance when it already is a newSize square, and a new bitmap
        // otherwise, so callers cannot count on getting a copy.
        if (originalBitmap.getWidth() != newSize || originalBitmap.getHeight() != newSize) {
            int originalBitmapSizeWidth = originalBitmap.getWidth();
            int originalBitmapSizeHeight = originalBitmap.getHeight();
            Bitmap outputBitmap;
            outputBitmap = Bitmap.createBitmap(newSize, newSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(outputBitmap);
            canvas.drawBitmap(originalBitmap, getCropRect(originalBitmapSizeWidth, originalBitmapSizeHeight), new Rect(
                    0, 0, newSize, newSize), new Paint(Paint.FILTER_BITMAP_FLAG));
            return outputBitmap;
        } else {
            return originalBitmap;
        }
    }

    public static Bitmap getScaledBitmapIfLarge(Bitmap originalBitmap, int newSize) {

        // Only shrinks. A bitmap within newSize on both sides stays as it is, even if not square.
        // A 100x300 bitmap with newSize 200 becomes a 200x200 center crop.
        if (originalBitmap.getWidth() > newSize || originalBitmap.getHeight() > newSize) {
            return getScaledBitmap(originalBitmap, newSize);
        } else {
            return originalBitmap;
        }
    }

    /**
     * Vrati stredovy stvorcovy vyrez bitmapy
     * 
     * @param bitmapSizeX
     *            sirka bitmapy
     * @param bitmapSizeY
     *            vyska bitmapy
     * @return obdlznik stvorcoveho vyrezu v strede bitmapy
     */
    public static Rect getCropRect(int bitmapSizeX, int bitmapSizeY) {
        Rect newRect;

        // Takes a centered square with the shorter side. For 300x200, halfBorder is 50 and the
        // rect is (50,0,250,200). For 301x200, halfBorder is also 50, leaving the extra pixel on
        // the right. A square input goes to the else branch and gets the whole bitmap.
        if (bitmapSizeX > bitmapSizeY) {
            int halfBorder = (bitmapSizeX - bitmapSizeY) / 2;
            newRect = new Rect(halfBorder, 0, halfBorder + bitmapSizeY, bitmapSizeY);
        } else {
            int halfBorder = (bitmapSizeY - bitmapSizeX) / 2;
            newRect = new Rect(0, halfBorder, bitmapSizeX, halfBorder + bitmapSizeX);
        }

        return newRect;
    }

}
