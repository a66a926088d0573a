/*
 * Hosts one page presenter at a time in the view given to bindToView. attachPage treats the
 * container as the page's existing view, while inflatePage lets the page create its views inside
 * it. Both clear the previous page, tag the container with the screen and send PAGE_CHANGED.
 */
package app.ui8;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base3.ScreenHost;
import app.resid.Ids;
import app.support2.ViewUtils;
import com.quanorix.framework.commands.CommandHelper;
import uievents.EventType;

public class PageHostFragment extends PageContentFragment {
  public ViewGroup container;
  public PageContentFragment page;

  /**
   * The keyboard is hidden before the old views are removed. When no page is set, the container is
   * left as it is.
   */
  private void clearPage() {
    if (page != null) {
      ViewUtils.hideKeyboard(container);
      page = null;
      container.removeAllViews();
    }
  }

  @Override
  public void bindToView(final View view) {
    container = (ViewGroup) view;
  }

  public void attachPage(ScreenHost.Screen page) {
    clearPage();
    this.page = page.getPresenter();
    this.page.onViewCreated(container);
    container.setTag(Ids.tag_screen, page);
    CommandHelper.send(EventType.PAGE_CHANGED, container);
  }

  public void inflatePage(ScreenHost.Screen page) {
    clearPage();
    this.page = page.getPresenter();
    this.page.createView(LayoutInflater.from(container.getContext()), container, null);
    container.setTag(Ids.tag_screen, page);
    CommandHelper.send(EventType.PAGE_CHANGED, container);
  }
}
