/*
 * Usage log page with a list of UsageLogItem rows showing app name, usage duration and icon, plus
 * a filter menu item that opens a picker of LogFilterInterval values. The fragment is its own row
 * adapter, and selection changes go to a listener supplied through setOnSelectionChangedListener.
 * showFilterIntervalPicker keeps the picker it creates in a field, so that onSaveState can dismiss
 * it before the base class saves state.
 */
package com.quanorix.appcontrolgui.gui.fragments;

import com.quanorix.appcontrolgui.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.appcontrolcore.common.UsageLogItem;
import com.quanorix.appcontrolgui.common.entities.LogFilterInterval;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commongui.androidapi.DateTimeUtils;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.fragments.BaseItemPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemAttachedPickerFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.android.AndroidListViewFragment;
import com.quanorix.commongui.gui.controls.listview.android.SimpleAndroidListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.helpers.InstalledApplicationUiHelper;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;

import java.util.Collections;
import java.util.List;

public class ApplicationUsageLogFragment extends MenuPageFragment implements IListViewFragment.IDataAdapter<UsageLogItem> {
    public AndroidListViewFragment<UsageLogItem> m_itemsListFragment;
    public View m_root;
    /**
     * Holds the most recently created picker; null before the first showFilterIntervalPicker call
     * and replaced on each later one.
     */
    public MenuItemAttachedPickerFragment<LogFilterInterval> m_picker;

    public ApplicationUsageLogFragment() {
        setContentLayoutId(R.layout.app_control_page_usage_log);
    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);
        // Stored so that showFilterIntervalPicker can show the picker within this page's root
        // view.
        m_root=rootView;
        initializeMenuItem(rootView.findViewById(R.id.filter_apps_menu_item), R.string.usage_log_usage_period, R.drawable.logy_filtrovat);

        // Uses the choice variant of the row layout, unlike the other list pages.
        m_itemsListFragment = new SimpleAndroidListViewFragment<UsageLogItem>(R.layout.app_control_layout_simple_item_list_choice, this);
        m_itemsListFragment.setShowLoadingIndicator(true);
        m_itemsListFragment.bindToView(rootView.findViewById(R.id.items_list));
        // Multi-select is switched off and duplicates hidden, both after the list has been bound
        // to items_list.
        m_itemsListFragment.setMultiSelect(false);
        m_itemsListFragment.setShowDuplicitRecords(false);
    }

    @Override
    public void onSaveState(StateWriter<FragmentStateKey> stateWriter) {
        // An open picker is dismissed before the base class saves state; the null check covers the
        // case where no picker was ever shown.
        if (m_picker != null) {
            m_picker.dismiss();
        }
        super.onSaveState(stateWriter);
    }

    public void setItems(List<UsageLogItem> items) {
        // A null list becomes an empty one, so the list is cleared rather than being handed null.
        if(items != null) {
            m_itemsListFragment.setItems(items);
        } else {
            List<UsageLogItem> emptyList = Collections.emptyList();
            m_itemsListFragment.setItems(emptyList);
        }
    }

    public void setOnSelectionChangedListener(IListViewFragment.OnSelectionChangedListener<UsageLogItem> listener) {
        // Needs bindToView first, because the list fragment is created there.
        m_itemsListFragment.setOnSelectionChangedListener(listener);
    }

    public void setUsagePeriod(LogFilterInterval usagePeriod) {
        // The status shows the interval's own string resource.
        getMenuItemStatus(R.id.filter_apps_menu_item).setStatusText(usagePeriod.getStringId());
    }

    public void showFilterIntervalPicker(List<LogFilterInterval> intervals, LogFilterInterval currentInterval, BaseItemPickerFragment.OnItemSelectedListener<LogFilterInterval> itemSelectedListener) {
        // A fresh picker on each call; the field now refers to this one, which is the one
        // onSaveState dismisses.
        m_picker = new MenuItemAttachedPickerFragment<LogFilterInterval>();
        m_picker.setHeaderText(R.string.usage_log_change_time);
        // show receives the menu item to attach to, its title string, the choices, the preselected
        // interval and the root view.
        m_picker.show(getMenuItemStatus(R.id.filter_apps_menu_item), R.string.usage_log_usage_period, intervals, currentInterval, m_root);
        // The selection listener is registered after show has been called.
        m_picker.setOnItemChangedListener(itemSelectedListener);
    }

    @Override
    public void onBindItem(UsageLogItem item, View view, IListViewFragment.BindingDirection direction) {
        // The app name is looked up through the PackageManager service by package name, again for
        // every row.
        PackageManager pm = AndroidApiServiceManager.get(PackageManager.class);
        String appName = pm.getAppName(item.getPackageName());
        TextView itemText = (TextView)view.findViewById(R.id.caption);
        itemText.setText(appName);

        ViewUtils.setText(view, R.id.item_timing, DateTimeUtils.formatTimeDurationDynamic(item.getUsage()));
        // The timing view is always made visible here, since every log item has a usage duration
        // to show.
        view.findViewById(R.id.item_timing).setVisibility(View.VISIBLE);
        ((ImageView)view.findViewById(R.id.caption_icon)).setImageDrawable(InstalledApplicationUiHelper.getAppDrawable(item.getPackageName(),m_itemsListFragment.isScrolling()));

        RTLHelper.revertView(view);
    }
}
