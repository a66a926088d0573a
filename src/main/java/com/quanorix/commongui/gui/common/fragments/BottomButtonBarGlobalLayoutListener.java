/*
 * Places a page's bottom button bar in response to global layout and focus changes in the page's
 * view tree. On each layout pass while the page is attached, it either reserves the action bar's
 * own button height as the content's bottom margin, or detects the soft keyboard from the visible
 * window frame. In the keyboard case it offsets the content over the bar and moves the bar view.
 * The bar goes into a RelativeLayout inside the scroll container while the keyboard is up and the
 * content scrolls, and back to its default container otherwise. Because these moves can lose views
 * and focus, it keeps the last bar view and the last focused view and restores them.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.logger.Logger;

public class BottomButtonBarGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver.OnGlobalFocusChangeListener {

    public final View m_pageContent;
    public final PageFragment m_pageFragment;
    /**
     * Last bottom margin applied to the page content; it stays null until the first call, so the
     * first margin is always applied.
     */
    public Integer m_currentBottomMargins;
    /**
     * Bar height from a dimension resource, used as the content's bottom margin while the bar is
     * shown and the keyboard is hidden.
     */
    public final int m_bottomBarHeight;
    /**
     * Bar view found on an earlier pass, kept so it can be put back into the default container
     * when a later lookup no longer finds it.
     */
    public View m_lastBottomBarViewReference;
    /**
     * Set when the wrapper layout is created; focus changes within 50 ms of it are not recorded.
     */
    public long m_lastLayoutChangeTime;
    /**
     * Focus target requested again after each keyboard pass, since moving views between parents
     * can drop focus.
     */
    public View m_lastFocusedView;


    /**
     * Tries scroll_container first, then scroll_container_no_offset. Returns null when neither
     * exists or the found view is not a ScrollView.
     */
    public static ScrollView getScrollContainer(View contentView) {
        View result = contentView.findViewById(R.id.scroll_container);
        if (result == null) {
            result = contentView.findViewById(R.id.scroll_container_no_offset);
        }
        if (result instanceof ScrollView) {
            return (ScrollView) result;
        }
        return null;
    }

    /**
     * Returns false for a null view or a parent that is not a ViewGroup. Callers re-add the view
     * only on true, because addView throws for a child that still has a parent.
     */
    public static boolean removeViewFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
                return true;
            }
        }
        return false;
    }

    public BottomButtonBarGlobalLayoutListener(PageFragment pageFragment, View pageContent) {
        m_bottomBarHeight = GuiResources.getDimensionFromResource(R.dimen.action_bar_bottom_height);
        m_pageFragment = pageFragment;
        m_pageContent = pageContent;
    }

    /**
     * Builds the layout that holds the page content and the bar while the keyboard is visible. A
     * ScrollView takes one direct child, so its current child is removed and moved into the new
     * layout, which then becomes the scroll container's child. Without a scroll container the
     * layout is appended to a ViewGroup content view. Otherwise it returns null and logs an error.
     */
    public final RelativeLayout createBottomButtonsParentLayout(View contentView) {
        m_lastLayoutChangeTime = System.currentTimeMillis();
        RelativeLayout parentLayout = new RelativeLayout(contentView.getContext());
        parentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        parentLayout.setId(R.id.bottom_buttons_bar_layout_keyboard_visible);
        ScrollView scrollContainer = getScrollContainer(contentView);
        if (scrollContainer != null) {
            if (scrollContainer.getChildAt(0) != null) {
                View containerContent = scrollContainer.getChildAt(0);
                scrollContainer.removeView(containerContent);
                parentLayout.addView(containerContent);
            }
            scrollContainer.addView(parentLayout);
        } else if (contentView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) contentView;
            group.addView(parentLayout);
        } else {
            parentLayout = null;
            Logger.error(BottomButtonBarGlobalLayoutListener.class, "createBottomButtonsParentLayout() could not find top level page view group");
        }
        return parentLayout;
    }

    public final BottomButtonBarFragment getButtonBarFragment() {
        return m_pageFragment.getButtonBar();
    }

    public final void handleKeyboardChange(boolean softwareKeyboardVisible) {

        // The search runs from the root view because the bar may sit outside the page content.
        final View currentPageContentView = m_pageContent.getRootView();

        View currentPageBarView = currentPageContentView.findViewById(R.id.bottom_buttons_bar);
        // Restore here last saved ButtonBar view reference which may be lost.
        if (currentPageBarView == null && m_lastBottomBarViewReference != null) {
            if (removeViewFromParent(m_lastBottomBarViewReference)) {
                View bottomBtnBarContainer = currentPageContentView.findViewById(R.id.bottom_buttons_bar_layout);
                if (bottomBtnBarContainer instanceof ViewGroup) {
                    ((ViewGroup) bottomBtnBarContainer).addView(m_lastBottomBarViewReference);
                }
            }
        }
        // The bar moves into the wrapper only when the keyboard is up and the content is taller
        // than its scroll container, so it scrolls with the content instead of sitting above the
        // keyboard.
        if (softwareKeyboardVisible && isScrollRequired()) {
            final View buttonBar = currentPageContentView.findViewById(R.id.bottom_buttons_bar);
            if (buttonBar != null) {
                m_lastBottomBarViewReference = buttonBar;
                // Provide a parent layout reference for keyboard visible state
                RelativeLayout parentLayoutLarge;
                parentLayoutLarge = (RelativeLayout) currentPageContentView.findViewById(R.id.bottom_buttons_bar_layout_keyboard_visible);
                // The wrapper is created once and reused on later passes through its id.
                if (parentLayoutLarge == null) {
                    parentLayoutLarge = createBottomButtonsParentLayout(m_pageContent);
                }
                // First check if we are able to provide parent large layout for keyboard visible state
                if (parentLayoutLarge != null) {
                    final ViewGroup.LayoutParams buttonBarLayoutParams = buttonBar.getLayoutParams();
                    updateButtonBarLayoutParams(buttonBar, parentLayoutLarge, buttonBarLayoutParams);
                    // Skipped when the bar already sits in the wrapper, so repeated layout passes
                    // do not re-add it.
                    if (buttonBar.getParent() != parentLayoutLarge) {
                        if (removeViewFromParent(buttonBar)) {
                            parentLayoutLarge.addView(buttonBar);
                        }
                    }
                }
            }
            // Side padding without the vertical offset while the bar sits in the wrapper, and with
            // it in the default position below.
            getButtonBarFragment().refreshPadding(false);
        } else {
            final View buttonBar = currentPageContentView.findViewById(R.id.bottom_buttons_bar);
            if (buttonBar != null) {
                m_lastBottomBarViewReference = buttonBar;
                // Default bar container the bar is moved back into.
                View listener = currentPageContentView.findViewById(R.id.bottom_buttons_bar_layout);
                if (buttonBar.getParent() != listener) {
                    if (removeViewFromParent(buttonBar)) {
                        ((ViewGroup) listener).addView(buttonBar);
                    }
                }
            }
            getButtonBarFragment().refreshPadding(true);
        }
        if (m_lastFocusedView != null) {
            m_lastFocusedView.requestFocus();
        }
    }

    public final boolean isAttachedToViewHierarchy() {
        return (m_pageContent.getParent() != null);
    }

    /**
     * True only when a scroll container with a child exists and the child is taller. For example,
     * a 800 px container with a 1200 px child gives true.
     */
    public final boolean isScrollRequired() {
        ScrollView scrollContainer = getScrollContainer(m_pageContent);
        return scrollContainer != null &&
                scrollContainer.getChildAt(0) != null &&
                scrollContainer.getHeight() < scrollContainer.getChildAt(0).getHeight();
    }

    /**
     * The keyboard is taken as visible when more than a third of the root view height is hidden.
     */
    public final boolean isSoftwareKeyboardVisible() {
        boolean softwareKeyboardVisible;
        Rect frame = new Rect();
        ((View) m_pageContent.getParent()).getWindowVisibleDisplayFrame(frame);
        final int rootViewHeight = m_pageContent.getRootView().getHeight();
        // For example, with a 1920 px root and a 1000 px visible frame, the difference is 920 >
        // 640, so the keyboard counts as visible. A 1800 px frame gives 120, so it does not.
        final int heightDiff = rootViewHeight - (frame.bottom - frame.top);
        softwareKeyboardVisible = heightDiff > rootViewHeight / 3;
        return softwareKeyboardVisible;
    }

    /**
     * The margin equals the bar height only when the bar is shown and the keyboard is hidden; the
     * fragment's scroll flag follows, switching its background gradient.
     */
    public final void offsetContentOverBottomBar(boolean softwareKeyboardVisible) {
        if (getButtonBarFragment().isBarShown() && !softwareKeyboardVisible) {
            setBottomBarBottomMargin(m_bottomBarHeight);
            getButtonBarFragment().setScrollRequired(true);
        } else {
            setBottomBarBottomMargin(0);
            getButtonBarFragment().setScrollRequired(false);
        }
    }

    @Override
    public void onGlobalFocusChanged(final View oldFocus, final View newFocus) {
        // Focus changes caused by the wrapper creation just before are ignored, so the focus
        // restored later is the user's.
        if (isAttachedToViewHierarchy() &&
                m_lastLayoutChangeTime + 50 < System.currentTimeMillis()) {
                // onGlobalLayout method may remove focused view before it may get focus itself so we need to keep a last focused view here
                m_lastFocusedView = newFocus;
        }
    }

    @Override
    public void onGlobalLayout() {
        if (isAttachedToViewHierarchy()) {
            final ActionBarController controller = m_pageFragment.getActionBar();
            // When the action bar shows its own bottom buttons, their height becomes the margin,
            // the bar gradient is cleared and keyboard handling is skipped.
            if (controller != null && controller.isBottomButtonsVisible()) {
                setBottomBarBottomMargin(controller.getActionButtonsLayoutHeight());
                getButtonBarFragment().setScrollRequired(false);
            } else if (getButtonBarFragment() != null) {
                final boolean softwareKeyboardVisible = isSoftwareKeyboardVisible();
                // The margin is set before the bar is moved, both for the same keyboard reading.
                offsetContentOverBottomBar(softwareKeyboardVisible);
                handleKeyboardChange(softwareKeyboardVisible);
            }
        }
    }

    /**
     * Called on leaving the page so the bar returns to its default container.
     */
    public void onNavigateFromPage() {
        // Move the button bar back to its default layout before leaving the page
        handleKeyboardChange(false);
    }

    public final void setBottomBarBottomMargin(int margin) {
        // Unboxes the cached value, so equal margins skip layout changes. The value is cached even
        // when the layout params cannot take a margin.
        if (m_currentBottomMargins == null || m_currentBottomMargins != margin) {
            final ViewGroup.LayoutParams lp = m_pageContent.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
                marginLayoutParams.bottomMargin = margin;
                m_pageContent.setLayoutParams(marginLayoutParams);
            } else {
                Logger.error(BottomButtonBarGlobalLayoutListener.class, "setBottomBarBottomMargin - no layout params exist yet");
            }
            m_currentBottomMargins = margin;
        }
    }

    /**
     * Anchors the bar to the wrapper's bottom and below its first child, the moved page content. A
     * child without an id gets a default one, because the BELOW rule needs an id. With no child,
     * -1 is used. Rules are reapplied only when they differ, to avoid a layout request on every
     * pass.
     */
    public final void updateButtonBarLayoutParams(final View buttonBar, final RelativeLayout parentLayoutLarge, final ViewGroup.LayoutParams buttonBarLayoutParams) {
        RelativeLayout.LayoutParams layoutParams = null;
        if (buttonBarLayoutParams instanceof RelativeLayout.LayoutParams) {
            layoutParams = (RelativeLayout.LayoutParams) buttonBarLayoutParams;
        } else {
            // Params of another layout type are replaced by full-width, wrap-content
            // RelativeLayout params.
            layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        int parentBarId = -1;
        View guiContent = parentLayoutLarge.getChildAt(0);
        if (guiContent != null) {
            parentBarId = guiContent.getId();
            if (parentBarId == View.NO_ID) {
                guiContent.setId(R.id.bottom_buttons_bar_gui_content_default_id);
                parentBarId = R.id.bottom_buttons_bar_gui_content_default_id;
            }

        }
        final int[] rules = layoutParams.getRules();
        if (rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != RelativeLayout.TRUE ||
                rules[RelativeLayout.BELOW] != parentBarId) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.BELOW, parentBarId);
            buttonBar.setLayoutParams(layoutParams);
        }
    }
}
