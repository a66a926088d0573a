/*
 * Listens for global layout and focus changes on a page's host view. It keeps the bottom button
 * bar usable while the soft keyboard is open. Each layout pass checks whether the keyboard is up,
 * sets the host's bottom margin and enables the button bar. When the keyboard is up and content
 * overflows, it moves the bar view into a RelativeLayout wrapper inside the scroll view. Otherwise
 * it moves the bar back into its fixed container, and in both cases refocuses the last focused
 * view. movedView, focusedView, savedBottomMargin and lastLayoutTime carry state between these
 * callbacks.
 */
package app.ui8;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Dimens;
import app.resid.Ids;
import com.quanorix.commongui.gui.common.fragments.ButtonBarFragment;
import com.quanorix.commongui.gui.common.fragments.CommonListFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.logger.Logger;

public class KeyboardInsetHelper implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnGlobalFocusChangeListener {

  public final PageFragment owner;
  public final View hostView;
  /**
   * Last focus target recorded by onGlobalFocusChanged. Moving the bar between parents can drop
   * focus, so updateLayout requests it again at the end.
   */
  public View focusedView;
  public View movedView;
  public final int bottomMarginPx = GuiResources.getDimensionFromResource(Dimens.bottom_bar_margin);
  /**
   * Null until the first setBottomMargin call, after which repeat calls with the same value are
   * skipped.
   */
  public Integer savedBottomMargin;
  /**
   * Set when the scroll wrapper is built. Focus changes within 50 ms after that are ignored,
   * because re-parenting the content can move focus.
   */
  public long lastLayoutTime;

  public KeyboardInsetHelper(PageFragment owner, View rootView) {
    this.owner = owner;
    hostView = rootView;
  }

  public final void updateLayout(boolean shouldScroll) {
    // moves the bottom bar into the scrollable content or back into its
    // non scrollable container, then restores the last focused view

    View rootView = hostView.getRootView();

    // restore movedView to non scrollable root (if any)
    if (rootView.findViewById(Ids.bottom_bar) == null) {
      // If the bar can no longer be found from the root but was moved earlier, it is put back into
      // the fixed container. It is added only if it was actually removed from a parent.
      if (movedView != null) {
        // detach
        if (detachFromParent(movedView)) {
          // attach to root
          View root = rootView.findViewById(Ids.bottom_bar_container);
          if (root instanceof ViewGroup) {
            ((ViewGroup) root).addView(movedView);
          }
        }
      }
    }

    // The bar goes into the scroll content only when the keyboard is shown and the scroll view's
    // child is taller than the scroll view itself.
    if (shouldScroll && hasOverflowingContent()) {
      View newRoot = rootView.findViewById(Ids.bottom_bar);
      if (newRoot != null) {
        // move the bottom bar into the scrollable container
        movedView = newRoot;
        RelativeLayout container = (RelativeLayout) rootView.findViewById(Ids.scroll_wrapper);
        // The wrapper is built only once; later passes find it by its scroll_wrapper id.
        if (container == null) {
          container = wrapScrollContent(hostView);
        }
        if (container != null) {
          attachBelowChild(newRoot, container, newRoot.getLayoutParams());
          // Layout rules are set before re-parenting. The view is moved only if it is not already
          // inside the wrapper.
          if (newRoot.getParent() != container && detachFromParent(newRoot)) {
            container.addView(newRoot);
          }
        }
      }
      ownerController().applyPadding(false);
    } else {
      View newRoot = rootView.findViewById(Ids.bottom_bar);
      if (newRoot != null) {
        // move the bottom bar back into the non scrollable container
        movedView = newRoot;
        View root = rootView.findViewById(Ids.bottom_bar_container);
        if (newRoot.getParent() != root && detachFromParent(newRoot)) {
          ((ViewGroup) root).addView(newRoot);
        }
      }
      ownerController().applyPadding(true);
    }
    if (focusedView != null) {
      focusedView.requestFocus();
    }
  }

  /**
   * Builds a full-size RelativeLayout with the scroll_wrapper id and puts it in the scroll view in
   * place of the scroll view's first child, which becomes the wrapper's child. A ScrollView takes
   * one direct child, so that child is removed first. With no scroll view, the wrapper goes
   * directly into a ViewGroup root. Otherwise it logs and returns null, and the caller skips the
   * move.
   */
  public final RelativeLayout wrapScrollContent(View newRoot) {
    lastLayoutTime = System.currentTimeMillis();
    RelativeLayout container;
    container = new RelativeLayout(newRoot.getContext());
    container.setLayoutParams(new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    container.setId(Ids.scroll_wrapper);
    // find container
    ScrollView scroll = findScrollView(newRoot);
    if (scroll != null) {
      // move the first child of the scroll view into the container
      if (scroll.getChildAt(0) != null) {
        View child = scroll.getChildAt(0);
        // remove
        scroll.removeView(child);
        container.addView(child);
      }
      // add container to scroll
      scroll.addView(container);
    } else if (newRoot instanceof ViewGroup) {
      ViewGroup root = (ViewGroup) newRoot;
      // no scroll view: add the container directly
      root.addView(container);
    } else {
      Logger.error(KeyboardInsetHelper.class, "5b84d1cd5569cfe94ab8220ee44895a6336c8058c4fc42d87a6df21751618e2d");
      return null;
    }
    return container;
  }

  /**
   * Places the moved view under the wrapper's first child and against the wrapper's bottom edge. A
   * first child without an id (-1) gets scroll_content, because the BELOW rule needs an id. For
   * example, an unnamed content view leads to rules ALIGN_PARENT_BOTTOM=-1 (true) and
   * BELOW=scroll_content.
   */
  public final void attachBelowChild(View movedView, RelativeLayout container, ViewGroup.LayoutParams movedParams) {
    RelativeLayout.LayoutParams layoutParams;
    if (movedParams instanceof RelativeLayout.LayoutParams) {
      layoutParams = (RelativeLayout.LayoutParams) movedParams;
    } else {
      layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    View firstChild = container.getChildAt(0);
    int firstChildId;
    if (firstChild != null) {
      firstChildId = firstChild.getId();
      if (firstChildId == -1) {
        firstChild.setId(Ids.scroll_content);
        firstChildId = Ids.scroll_content;
      }
    } else {
      firstChildId = -1;
    }
    int[] rules = layoutParams.getRules();

    // Returns early when both rules already match, so setLayoutParams does not request a new
    // layout on every global layout pass.
    if (rules[RelativeLayout.ALIGN_PARENT_BOTTOM] == -1 && rules[RelativeLayout.BELOW] == firstChildId) {
      // unchanged
      return;
    }

    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
    layoutParams.addRule(RelativeLayout.BELOW, firstChildId);

    movedView.setLayoutParams(layoutParams);
  }

  public final ButtonBarFragment ownerController() {
    return owner.getButtonBar();
  }

  /**
   * Only runs while the host view has a parent. A visible list takes priority: its height becomes
   * the bottom margin, and the button bar is disabled before the keyboard logic is reached.
   */
  @Override
  public void onGlobalLayout() {
    if (isAttached()) {
      // a visible list takes its own height as bottom margin
      CommonListFragment listHost = owner.getActionBar();
      if (listHost != null && listHost.isListVisible()) {
        setBottomMargin(listHost.getListHeight());
        if (ownerController() != null) {
          ownerController().setEnabledState(false);
        }
        return;
      }

      if (ownerController() != null) {
        boolean keyboardShown = isKeyboardShown();
        applyBottomMargin(keyboardShown);
        updateLayout(keyboardShown);
      }
    }
  }

  /**
   * The fixed bottom margin applies only while the button bar is showing and the keyboard is
   * hidden; every other case gets 0. The bar is enabled in every branch.
   */
  public final void applyBottomMargin(boolean keyboardShown) {
    if (ownerController().isShowing()) {
      if (keyboardShown) {
        setBottomMargin(0);
        ownerController().setEnabledState(true);
      } else {
        setBottomMargin(bottomMarginPx);
        ownerController().setEnabledState(true);
      }
    } else {
      setBottomMargin(0);
      ownerController().setEnabledState(true);
    }
  }

  /**
   * The saved Integer is unboxed for the comparison, so equal values skip the relayout. If the
   * host's layout params have no margins, the value is logged and still recorded.
   */
  public final void setBottomMargin(int margin) {
    // skip if already set
    if (savedBottomMargin != null && savedBottomMargin == margin) {
      return;
    }

    ViewGroup.LayoutParams params = hostView.getLayoutParams();
    if (params instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
      marginParams.bottomMargin = margin;
      hostView.setLayoutParams(marginParams);
    } else {
      Logger.error(getClass(), "877f93d761a56e6fe5441b5c5cf6fc396745129844004d163ab2d641315ce660");
    }
    savedBottomMargin = margin;
  }

  public final boolean isAttached() {
    return hostView.getParent() != null;
  }

  /**
   * Returns true only when the view was removed from a ViewGroup parent. Callers add the view
   * elsewhere only in that case.
   */
  public static boolean detachFromParent(View child) {
    if (child != null) {
      ViewParent parent = child.getParent();
      if (parent instanceof ViewGroup) {
        ((ViewGroup) parent).removeView(child);
        return true;
      }
    }
    return false;
  }

  /**
   * Prefers content_scroll and falls back to fallback_scroll. A view with either id that is not a
   * ScrollView gives null.
   */
  public static ScrollView findScrollView(View root) {
    View scrollView = root.findViewById(Ids.content_scroll);
    if (scrollView == null) {
      scrollView = root.findViewById(Ids.fallback_scroll);
    }

    return (scrollView instanceof ScrollView) ? (ScrollView) scrollView : null;
  }

  /**
   * For example, a scroll view 800 px tall with a 1200 px child overflows; with a 700 px child it
   * does not.
   */
  public final boolean hasOverflowingContent() {
    // scroll view has content larger than visible area
    ScrollView scroll = findScrollView(hostView);
    return scroll != null && scroll.getChildAt(0) != null && (scroll.getHeight() < scroll.getChildAt(0).getHeight());
  }

  /**
   * Treats the keyboard as shown when more than a third of the root height lies outside the
   * visible frame. With a 1920 px root and an 1100 px frame, 820 > 640 means shown; with a 1700 px
   * frame, 220 means hidden. The host view must have a parent here, which onGlobalLayout checks
   * first.
   */
  public final boolean isKeyboardShown() {
    Rect r = new Rect();
    View view = ((View) hostView.getParent());

    view.getWindowVisibleDisplayFrame(r);

    int screenHeight = hostView.getRootView().getHeight();
    int keypadHeight = screenHeight - (r.bottom - r.top);
    return keypadHeight > screenHeight / 3;
  }

  /**
   * Always moves the bar back to the fixed container and applies the non-scrolling padding,
   * whether or not the keyboard is shown.
   */
  public void refresh() {
    updateLayout(false);
  }

  @Override
  public void onGlobalFocusChanged(View oldFocus, View newFocus) {
    // Focus changes made less than 50 ms after wrapScrollContent are ignored, so the re-parenting
    // does not overwrite the remembered focus.
    if (isAttached() && lastLayoutTime + 50 < System.currentTimeMillis()) {
      focusedView = newFocus;
    }
  }

}
