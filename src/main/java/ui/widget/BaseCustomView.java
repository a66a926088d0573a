/*
 * Abstract base whose two constructors both call Object's constructor; the second accepts a
 * Context and AttributeSet but ignores them.
 */
package ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public abstract class BaseCustomView {

    public BaseCustomView() {
        super();
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        super();
    }
}
