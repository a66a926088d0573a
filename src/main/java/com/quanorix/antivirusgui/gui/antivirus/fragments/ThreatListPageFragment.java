package com.quanorix.antivirusgui.gui.antivirus.fragments;

import com.quanorix.antivirusgui.R;
import android.view.View;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

import java.util.List;

/**
 * Base class for fragment showing list of found threats.
 */
public abstract class ThreatListPageFragment<T extends FoundThreat> extends MenuPageFragment
{
    /**
     * Item container used as data source for simple list view.
     */
    public SimpleListViewFragment<T> m_itemsListFragment;

    /**
     * Container for list holder (empty or filled) fragment.
     */
    public View m_listLayout;

    /**
     * Container with menu caption for threats header.
     */
    public View m_threatsGroup;

    @Override
    public void bindToView(View view)
    {
        super.bindToView(view);

        // Captured at bind time; onListItemsChanged looks the group up again from getView().
        m_threatsGroup = view.findViewById(R.id.threat_found_group);

        m_listLayout = view.findViewById(R.id.list_placeholder_view);

        // Each row is bound through DataAdapter, which calls bindThreatItem. Subclasses can change
        // the row layout through getThreatItemLayoutId.
        m_itemsListFragment = new SimpleListViewFragment<T>(getThreatItemLayoutId(), new DataAdapter());
        m_itemsListFragment.bindToView(view.findViewById(R.id.threats_listview));
        // Single selection only, unlike the multi-select whitelist lists.
        m_itemsListFragment.setMultiSelect(false);
        m_itemsListFragment.setShowDuplicitRecords(true);
    }

    /**
     * Returns all found threats.
     */
    public List<T> getFoundThreats()
    {
        return m_itemsListFragment.getAllItems();
    }

    /**
     * Returns count of all found threats.
     */
    public int getFoundThreatsCount()
    {
        return m_itemsListFragment.getAllItemsCount();
    }

    /**
     * Return {@code SimpleListViewFragment} which is used to back-off fragment with threats items
     *
     * @return {@code SimpleListViewFragment}.
     */
    public SimpleListViewFragment<T> getListViewFragment()
    {
        return m_itemsListFragment;
    }

    /**
     * Bind a new threat item to the threat item view.
     *
     * @param item found threat item
     * @param item_view item view.
     */
    public void bindThreatItem(T item, View item_view)
    {
        FoundThreatUIHelper.bindUnresolvedThreatsList(item, item_view, false);

        // Applied after the row content is bound.
        RTLHelper.revertView(item_view);
    }

    /**
     * Inserts selected item into list of threats.
     */
    public void insertItem(T item)
    {
        // Check for duplicates.
        if (!m_itemsListFragment.containsItem(item))
        {
            m_itemsListFragment.addItem(item, true);

            onListItemsChanged();
        }
    }

    /**
     * Callback for every list items change.
     */
    public void onListItemsChanged()
    {
        // Rule: the list placeholder is visible only while at least one threat is listed.
        int threatsCount = getFoundThreatsCount();
        final boolean hasItems = threatsCount > 0;

        // Does nothing before bindToView has set the list layout.
        if (null != m_listLayout)
        {
            m_listLayout.setVisibility(!hasItems ? View.GONE : View.VISIBLE);

            View threatsMenuGroup = getView().findViewById(R.id.threat_found_group);
            m_threatsGroup = threatsMenuGroup;
            if (null != m_threatsGroup)
            {
                // The header reads "threat detected" if any listed item contains a detection,
                // otherwise "threat warning". An empty list gets the warning header.
                initializeMenuHeader(m_threatsGroup,
                        FoundThreatUIHelper.containsDetection(getFoundThreats()) ? R.string.header_threat_detected : R.string.header_threat_warning);
            }
        }
    }

    /**
     * Class which provides binding to item to view in list view.
     */
    public class DataAdapter implements IListViewFragment.IDataAdapter<T>
    {

        @Override
        public void onBindItem(T item, View itemView, IListViewFragment.BindingDirection bindingDirection)
        {
            bindThreatItem(item, itemView);
        }
    }

    /**
     * Remove the specified item from the list of threats.
     *
     * @param item found threat to remove
     */
    public void removeItem(T item)
    {
        m_itemsListFragment.removeItem(item);
        onListItemsChanged();
    }

    @Override
    public void onDestroy()
    {
        // Releases the list fragment created in bindToView.
        m_itemsListFragment.destroy();
    }

    /**
     * Sets items to the list under the files header.
     *
     * @param items items to be used in list
     */
    public void setFilesItems(List<T> items)
    {
        m_itemsListFragment.setItems(items);
        onListItemsChanged();
        // After onListItemsChanged, which sets the header from the detection state.
        initializeMenuHeader(m_threatsGroup, R.string.header_files);
    }

    /**
     * Shows data with which was fragment started
     *
     * @param items items to be shown in fragment UI
     */
    public void setItems(List<T> items)
    {
        m_itemsListFragment.setItems(items);
        onListItemsChanged();
    }

    /**
     * Returns resource id of layout for found threat item.
     *
     * @return layout id.
     */
    public int getThreatItemLayoutId()
    {
        return R.layout.item_unresolved_threat;
    }
}
