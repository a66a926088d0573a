/*
 * Small view helpers: one shows or hides a view together with its direct children, the other
 * scrolls a list to a position once already queued UI work has run.
 */
package app.selection;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public abstract class ViewUtils {
    /**
     * A null view is ignored. Only the view and its immediate children change, and deeper
     * descendants keep their own visibility. Hiding uses GONE, so hidden views also give up their
     * layout space.
     */
    public static void setVisibilityRecursive(View view, boolean visible) {
        if (view != null) {
            if (visible) {
                view.setVisibility(View.VISIBLE);
                if (view instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) view;
                    for (int i = 0; i < vg.getChildCount(); i++) {
                        View child = vg.getChildAt(i);
                        child.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                return;
            }
            view.setVisibility(View.GONE);
            if (view instanceof ViewGroup) {
                ViewGroup vg2 = (ViewGroup) view;
                for (int index = 0; index < vg2.getChildCount(); index++) {
                    View child2 = vg2.getChildAt(index);
                    child2.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Posting defers the scroll until the UI thread reaches it after work already queued.
     * setSelectionFromTop with offset 0 then puts the item flush with the list's top edge. A null
     * list is ignored.
     */
    public static void scrollToPosition(final ListView listView, final int position) {
        if (listView != null) {
            listView.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    listView.setSelectionFromTop(position, 0);
                }
            });
        }
    }
}
