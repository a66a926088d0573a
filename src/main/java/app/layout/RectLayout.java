/*
 * Abstract SpacedLayout subclass with a mode, a gap, and two Rects for bounds and padding. The
 * Rects are final, so their coordinates are changed in place rather than the Rects being replaced.
 */
package app.layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

public abstract class RectLayout extends SpacedLayout {
    public int mode;
    public final Rect bounds;
    public final Rect padding;
    public int gap;

    public RectLayout() {
        this.bounds = new Rect();
        this.padding = new Rect();
        this.gap = 0;
    }

    public RectLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.bounds = new Rect();
        this.padding = new Rect();
        this.gap = 0;
    }

    public final void setMode(int i) {
        this.mode = i;
    }
}
