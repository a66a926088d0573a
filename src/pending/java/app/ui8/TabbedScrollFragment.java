/*
 * Page with a horizontal tab strip and a content container. bindToView finds both containers.
 * bindTab routes a tab's clicks to this fragment and captures the scroll view. selectTab moves the
 * selected flag to one tab and scrolls the strip so that tab is visible. inflateContent adds
 * layouts to the tab container, and attachChildFragment hands the content container to a child
 * page.
 */
package app.ui8;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import app.resid.Ids;
import app.resid.Layouts;

public class TabbedScrollFragment extends PageContentFragment {
    public PageHostFragment childFragment;
    public ViewGroup contentContainer;
    public View selectedTab;
    public HorizontalScrollView tabScrollView;
    public ViewGroup tabContainer;

    public TabbedScrollFragment() {
        setContentLayoutId(Layouts.tabbedScroll);
    }

    public void selectTab(int mIndex) {
        View mSelectedView = this.selectedTab;
        // Clears the previous tab's selected flag so that at most one tab stays marked.
        if (mSelectedView != null) {
            mSelectedView.setSelected(false);
        }

        // The index is used as a view id inside tabContainer and must resolve to a view, because
        // the result is used without a check.
        View mTab = this.tabContainer.findViewById(mIndex);
        this.selectedTab = mTab;
        mTab.setSelected(true);
        scrollToSelected();
    }

    // Scrolls the tab strip when the selected tab is not fully visible.
    public final void scrollToSelected() {
        // tabScrollView is set only by bindTab, so selecting a tab before any bindTab call does
        // not scroll.
        if (this.tabScrollView != null) {
            Rect rect = new Rect();
            this.selectedTab.getLocalVisibleRect(rect);
            // Tests whether the visible part spans the whole tab width, e.g. for a 100-pixel tab
            // whose visible rectangle starts at local x=40, the left edge 40 > 0 fails the test
            // and triggers a scroll.
            if (!rect.contains(0, 0, this.selectedTab.getWidth() - 1, 0)) {
                // Posting defers the scroll to the UI thread's message queue, so it runs after the
                // current call returns.
                this.tabScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        TabbedScrollFragment mFragment = TabbedScrollFragment.this;
                        // Scrolls the strip to the tab's left position within its parent, e.g. a
                        // tab at x=300 scrolls to 300.
                        mFragment.tabScrollView.smoothScrollTo(mFragment.selectedTab.getLeft(), 0);
                    }
                });
            }
        }
    }

    public void bindTab(int tabId) {
        View clickTarget = this.tabContainer.findViewById(tabId);
        // The scroll view is looked up inside tabContainer on every bindTab call; scrollToSelected
        // depends on this field.
        this.tabScrollView = (HorizontalScrollView) this.tabContainer.findViewById(Ids.tabScroll);
        clickTarget.setOnClickListener(this);
    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);
        this.tabContainer = (ViewGroup) rootView.findViewById(Ids.tabContainer);
        this.contentContainer = (ViewGroup) rootView.findViewById(Ids.contentContainer);
    }

    public void inflateContent(int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(this.tabContainer.getContext());
        // Inflated layouts are attached into tabContainer, not into contentContainer.
        inflater.inflate(layoutId, this.tabContainer, true);
    }

    public void attachChildFragment(PageHostFragment fragment) {
        this.childFragment = fragment;
        // The content container acts as the child's root, so the child finds its views inside it.
        fragment.onViewCreated(this.contentContainer);
    }
}
