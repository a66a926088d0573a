/*
 * Produces square and circular bitmaps from images of any shape. Each operation takes the centred
 * square of the source from centeredSquareRect and draws it scaled into a new ARGB_8888 bitmap of
 * the target size. circleCropWithBorder also masks that square to a circle and can stroke a ring
 * around it.
 */
package app.support2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public abstract class BitmapUtils {

  public static Bitmap createBitmap(int width, int height) {
    return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
  }

  /**
   * Gives the largest square centred in a width x height image; for example, 100x60 gives diff 20
   * and Rect(20, 0, 80, 60). With an odd difference, the integer division shifts the square one
   * pixel toward the origin: 101x60 still starts at 20.
   */
  public static Rect centeredSquareRect(int width, int height) {
    if (width > height) {
      int diff = (width - height) / 2;
      return new Rect(diff, 0, diff + height, height);
    } else {
      int diff = (height - width) / 2;
      return new Rect(0, diff, width, diff + width);
    }
  }

  public static Bitmap circleCrop(Bitmap avatar, int size) {
    return circleCropWithBorder(avatar, size, 0, 0);
  }

  public static Bitmap circleCropWithBorder(Bitmap avatar, int size, int borderColor, int borderSize) {
    try {
      final Bitmap output = createBitmap(size, size);
      final Canvas canvas = new Canvas(output);
      final int color = Color.parseColor("#000000");

      canvas.drawARGB(0, 0, 0, 0);
      final Paint paint = new Paint();
      paint.setColor(color);
      paint.setAntiAlias(true);
      paint.setFilterBitmap(true);
      paint.setDither(true);
      final Rect rect = new Rect(0, 0, size, size);
      final RectF rectF = new RectF(rect);
      // Draws an opaque filled circle on the cleared canvas. The SRC_IN mode set next keeps only
      // the avatar pixels that fall on it, which leaves the corners transparent.
      canvas.drawRoundRect(rectF, size / 2.0F, size / 2.0F, paint);
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      canvas.drawBitmap(avatar, centeredSquareRect(avatar.getWidth(), avatar.getHeight()), rect, paint);
      // The ring is stroked on the circle's own edge, so half of the stroke width lies outside the
      // bitmap and is clipped.
      if (borderSize > 0) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderSize);
        canvas.drawRoundRect(rectF, size / 2.0F, size / 2.0F, paint);
      }
      return output;
    } catch (Throwable ignore) {
    }
    // Any Throwable while drawing, including an OutOfMemoryError from createBitmap, returns the
    // unmodified source instead of a crop.
    return avatar;
  }

  public static Bitmap scaleToSquare(Bitmap source, int targetSize) {
    // Returns the same instance, not a copy, when the source is already targetSize square.
    if (source.getWidth() == targetSize && source.getHeight() == targetSize) {
      return source;
    }
    final int width = source.getWidth();
    final int height = source.getHeight();
    final Bitmap output = createBitmap(targetSize, targetSize);
    final Canvas canvas = new Canvas(output);
    final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    canvas.drawBitmap(source, centeredSquareRect(width, height), new Rect(0, 0, targetSize, targetSize), paint);
    return output;
  }

  public static Bitmap scaleDownTo(Bitmap source, int targetSize) {
    // Only shrinks. A source within targetSize on both sides comes back as is, even if it is not
    // square; a larger one is cropped and scaled by scaleToSquare.
    if (source.getWidth() <= targetSize && source.getHeight() <= targetSize) {
      return source;
    }
    return scaleToSquare(source, targetSize);
  }
}
