/*
 * Abstract SpacedLayout subclass that adds selected and pending index fields, each starting at -1.
 */
package app.layout;

import android.content.Context;
import android.util.AttributeSet;

public abstract class IndexedLayout extends SpacedLayout {
    public int selectedIndex = -1;
    public int pendingIndex = -1;

    public IndexedLayout() {
    }

    public IndexedLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
