/*
 * Page that inflates the scan layout and hands it to a list controller with its toolbar shown. It
 * switches between two states. In the expanded state the summary and actions are gone, the list
 * wraps its content and the header is clickable. In the normal state those views are visible and
 * the list fills its parent. Clicking the header returns to the normal state.
 */
package app.ui8;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.resid.Ids;
import app.resid.Layouts;
import com.quanorix.commongui.gui.common.fragments.CommonListFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragmentImp;
import com.quanorix.framework.commands.IEventHandler;

public class ScanPageFragment extends PageFragmentImp implements IEventHandler, View.OnClickListener {
  public View rootView;

  @Override
  public boolean isLoading() {
    // Always reports that nothing is loading.
    return false;
  }

  /**
   * true gives the expanded state and false the normal one. rootView must already exist, so this
   * works only between createPageView and clearRootView.
   */
  public void setDetailsExpanded(boolean visible) {
    View hideView2 = rootView.findViewById(Ids.scan_summary);
    hideView2.setVisibility(visible ? View.GONE : View.VISIBLE);
    View hideView = rootView.findViewById(Ids.scan_actions);
    hideView.setVisibility(visible ? View.GONE : View.VISIBLE);

    View list = rootView.findViewById(Ids.scan_list);

    // The cast requires the list's parent in the layout to be a RelativeLayout.
    ViewGroup.LayoutParams params = list.getLayoutParams();
    ((RelativeLayout.LayoutParams) params).height = (visible ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
    list.setLayoutParams(params);
    View clickableHeader = rootView.findViewById(Ids.scan_header);
    clickableHeader.setClickable(visible);
  }

  /**
   * Does nothing when no view was created or it was already cleared.
   */
  public void clearRootView() {
    if (rootView != null) {
      detachContentView();
      rootView = null;
    }
  }

  @Override
  public View createPageView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated with a null parent, so the layout root's own layout_ attributes are not applied.
    rootView = inflater.inflate(Layouts.fragment_scan_page, null);
    setContentView(rootView);
    CommonListFragment containerController = new CommonListFragment(rootView);
    containerController.setToolbarVisible(true);
    setHost(containerController);
    View clickable = rootView.findViewById(Ids.scan_header);
    clickable.setOnClickListener(this);
    // not clickable until the details are expanded
    clickable.setClickable(false);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    releaseResources();
  }

  @Override
  public void onClick(View v) {
    setDetailsExpanded(false);
  }

}
