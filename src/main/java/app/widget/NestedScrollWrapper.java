/*
 * Replaces the outermost ScrollView above a view with a NestedScrollWrapper. The wrapper keeps the
 * same slot, layout params, background and child. It changes touch handling so it never intercepts
 * events from its children. Down and cancel events are still fed to the scrolling logic while
 * intercepting, so that logic sees each gesture start and abort. Events that reach the wrapper
 * directly are processed and always consumed.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;

public class NestedScrollWrapper extends ScrollView {

    public NestedScrollWrapper(Context context) {
        super(context);
    }

    /**
     * The loop continues after a match, so the outermost ScrollView wins; a view that is itself a
     * ViewParent counts as a candidate too.
     */
    public static ScrollView findScrollView(View view) {
        ScrollView scrollView = null;
        ViewParent parent = view instanceof ViewParent ? (ViewParent) view : view.getParent();
        while (parent != null) {
            if (parent instanceof ScrollView) {
                scrollView = (ScrollView) parent;
            }
            parent = parent.getParent();
        }
        return scrollView;
    }

    public static void wrapInScrollView(View view) {
        ScrollView scrollView = null;
        ViewParent parent = view instanceof ViewParent ? (ViewParent) view : view.getParent();
        ViewParent scrollViewParent = null;
        while (parent != null) {
            if (parent instanceof ScrollView) {
                scrollView = (ScrollView) parent;
                scrollViewParent = parent.getParent();
            }
            parent = parent.getParent();
        }
        if (scrollView != null) {
            ViewGroup scrollViewParentGroup = (ViewGroup) scrollViewParent;
            int scrollViewPosition = scrollViewParentGroup.indexOfChild(scrollView);
            NestedScrollWrapper ourScrollView = new NestedScrollWrapper(view.getContext());
            ourScrollView.setLayoutParams(scrollView.getLayoutParams());
            ourScrollView.setFillViewport(true);
            ourScrollView.setBackgroundDrawable(scrollView.getBackground());
            View child = scrollView.getChildAt(0);
            // The child is detached from the old ScrollView first, because a view can have only
            // one parent at a time.
            scrollView.removeAllViews();
            ourScrollView.addView(child);
            scrollViewParentGroup.removeView(scrollView);
            // Inserting at the old index keeps the sibling order unchanged.
            scrollViewParentGroup.addView(ourScrollView, scrollViewPosition);

        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
                super.onTouchEvent(ev);
                break;
        }
        // Never intercepts, so child views keep receiving the whole gesture.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        return true;
    }
}
