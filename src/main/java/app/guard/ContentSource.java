/*
 * Carries content as either text or a bitmap; each constructor sets one field and leaves the other
 * null.
 */
package app.guard;

import android.graphics.Bitmap;

public class ContentSource {
    public Bitmap bitmap;
    public String text;

    public ContentSource(String text) {
        this.text = text;
    }

    public ContentSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
