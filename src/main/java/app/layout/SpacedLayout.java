/*
 * Abstract BaseCustomView base that adds horizontal and vertical spacing fields. Both constructors
 * set them to 0, and the two-argument constructor passes the context and attributes to
 * BaseCustomView.
 */
package app.layout;

import android.content.Context;
import android.util.AttributeSet;

import ui.widget.BaseCustomView;

public abstract class SpacedLayout extends BaseCustomView {
    public int horizontalSpacing;
    public int verticalSpacing;

    public SpacedLayout() {
        this.horizontalSpacing = 0;
        this.verticalSpacing = 0;
    }

    public SpacedLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.horizontalSpacing = 0;
        this.verticalSpacing = 0;
    }
}
