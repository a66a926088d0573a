/*
 * Base for edit pages: after binding, it listens for layout changes on the root view and then
 * walks the whole view tree, asking every EditText to refresh its hint popup so popups are
 * re-shown after the layout changes, for example after the keyboard opens.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public abstract class EditPageFragment extends MenuPageFragment {

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);

        if (rootView != null) {
            rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The root view is cast to ViewGroup, so subclass layouts need a ViewGroup
                    // root.
                    recursiveHierarchyEditBoxHintRefresh((ViewGroup) view);
                }
            });
        }
    }

    /**
     * Walks children from last to first, recursing into nested groups; EditTexts without hint text
     * are skipped inside showHintPopUp.
     */
    public final void recursiveHierarchyEditBoxHintRefresh(ViewGroup viewGroup) {
        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
            View childView = viewGroup.getChildAt(i);
            if (childView instanceof ViewGroup) {
                recursiveHierarchyEditBoxHintRefresh((ViewGroup) childView);
            } else if (childView instanceof EditText) {
                EditBoxHintHelper.refreshHintPopUp(childView);
            }
        }
    }
}
