/*
 * Base fragment that caches its root view and secondary button once the view exists, makes this
 * fragment the button's click listener and re-lays the bottom panel. The visibility setters switch
 * the action bar and secondary button between VISIBLE and GONE, so hidden views take no layout
 * space.
 */
package app.ui8;

import android.view.View;
import android.widget.FrameLayout;

import app.resid.Ids;

public abstract class BaseViewFragment extends FormFragment {
    public View rootView;
    public View secondaryView;

    public void setActionVisible(boolean isVisible) {
        View actionView = getActionBarView();
        if (actionView != null) {
            actionView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public final View getActionBarView() {
        // Looks up the view under rootView on every call, so onViewCreated must have run first;
        // setActionVisible copes with a layout that has no action bar.
        return this.rootView.findViewById(Ids.actionBar);
    }

    public void setSecondaryVisible(boolean isVisible) {
        View mView = this.secondaryView;
        if (mView != null) {
            mView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        this.rootView = rootView;
        this.secondaryView = rootView.findViewById(Ids.secondaryButton);
        this.secondaryView.setOnClickListener(this);
        // Runs after rootView is assigned, because adjustBottomPanel searches under it.
        adjustBottomPanel();
    }

    // Anchors the bottom panel to the bottom centre of its parent.
    public final void adjustBottomPanel() {
        View view = this.rootView.findViewById(Ids.bottomPanel);
        if (view != null) {
            // -2 is WRAP_CONTENT for both width and height, and 81 is Gravity.BOTTOM (80) combined
            // with CENTER_HORIZONTAL (1).
            view.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 81));
        }
    }
}
