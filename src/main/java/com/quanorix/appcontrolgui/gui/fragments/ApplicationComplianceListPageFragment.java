/*
 * Lists ApplicationCompliance entries, one row per package. Each row's name comes from the
 * PackageManager service and its icon from InstalledApplicationUiHelper. The fragment is its own
 * row adapter. bindToView creates and attaches the list, and setItems must come after it. setItems
 * turns a null list into an empty one, so the list is cleared instead of being handed null.
 */
package com.quanorix.appcontrolgui.gui.fragments;

import com.quanorix.appcontrolgui.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.appcontrolcore.common.ApplicationCompliance;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.android.AndroidListViewFragment;
import com.quanorix.commongui.gui.controls.listview.android.SimpleAndroidListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.helpers.InstalledApplicationUiHelper;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;

import java.util.Collections;
import java.util.List;

public class ApplicationComplianceListPageFragment extends PageContentFragment implements IListViewFragment.IDataAdapter<ApplicationCompliance> {

    /**
     * Null until bindToView; setItems and onBindItem both dereference it.
     */
    public AndroidListViewFragment<ApplicationCompliance> m_itemsListFragment;

    public ApplicationComplianceListPageFragment() {
        setContentLayoutId(R.layout.app_control_layout_items_list);
    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);
        m_itemsListFragment = new SimpleAndroidListViewFragment<ApplicationCompliance>(R.layout.app_control_layout_simple_item_list, this);
        // The loading indicator is enabled before the list is bound to its view.
        m_itemsListFragment.setShowLoadingIndicator(true);
        m_itemsListFragment.bindToView(rootView.findViewById(R.id.items_list));
        // Duplicate records are hidden, and this is set only after the list has been bound to
        // items_list.
        m_itemsListFragment.setShowDuplicitRecords(false);
    }

    public IListViewFragment<ApplicationCompliance> getListViewFragment() {
        return m_itemsListFragment;
    }

    public void setItems(List<ApplicationCompliance> items) {
        if(items != null) {
            m_itemsListFragment.setItems(items);
        } else {
            // Collections.emptyList returns a shared immutable list, which is enough because it is
            // only handed over for display.
            List<ApplicationCompliance> emptyList = Collections.emptyList();
            m_itemsListFragment.setItems(emptyList);
        }
    }

    @Override
    public void onBindItem(ApplicationCompliance item, View view, IListViewFragment.BindingDirection direction) {
        // The service is looked up again on every row bind rather than kept in a field.
        PackageManager pm = AndroidApiServiceManager.get(PackageManager.class);
        String appName = pm.getAppName(item.getPackageName());
        TextView itemText = (TextView)view.findViewById(R.id.caption);
        // The icon line that follows passes the package name together with the list's current
        // scrolling state to the helper.
        itemText.setText(appName);

        ((ImageView)view.findViewById(R.id.caption_icon)).setImageDrawable(InstalledApplicationUiHelper.getAppDrawable(item.getPackageName(),m_itemsListFragment.isScrolling()));

        // The marker is shown only for items with an exception; otherwise the timing view is
        // hidden.
        if(item.hasException()){
            // Both branches set the visibility of item_timing, so a row bound again for an item
            // without an exception does not keep the earlier marker.
            TextView itemTiming = (TextView)view.findViewById(R.id.item_timing);
            itemTiming.setVisibility(View.VISIBLE);
            itemTiming.setText(R.string.has_exceptions);
        } else {
            view.findViewById(R.id.item_timing).setVisibility(View.GONE);
        }

        // Runs after the caption, icon and marker are filled.
        RTLHelper.revertView(view);
    }
}
