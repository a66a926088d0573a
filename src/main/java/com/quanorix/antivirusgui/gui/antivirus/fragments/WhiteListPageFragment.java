/*
 * Shows ignored threats in two separately headed lists, one for applications and one for files.
 * bindToView builds a non-clickable header and a multi-select list for each group, with this
 * fragment as the item binder for both lists. setItems splits incoming entries by isApplication
 * into the two lists and toggles each group's visibility. getSelectedItems merges the selections
 * of both lists. setItems and getSelectedItems rely on bindToView having created the list
 * fragments first.
 */
package com.quanorix.antivirusgui.gui.antivirus.fragments;

import com.quanorix.antivirusgui.R;
import android.view.View;

import com.quanorix.antiviruscore.common.entities.IgnoredThreat;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;

import java.util.LinkedList;
import java.util.List;

/**
 * Fragment showing lists of ignored applications and files.
 */
public class WhiteListPageFragment extends PageContentFragment implements IListViewFragment.IDataAdapter<IgnoredThreat>
{
    public SimpleListViewFragment<IgnoredThreat> m_applicationsListFragment;

    public SimpleListViewFragment<IgnoredThreat> m_filesListFragment;

    public MenuItemFragment m_groupApplications;

    public MenuItemFragment m_groupFilesDevice;

    public WhiteListPageFragment()
    {
        setContentLayoutId(R.layout.fragment_white_list);
    }

    @Override
    public void bindToView(View view)
    {
        super.bindToView(view);

        m_groupApplications = new MenuItemFragment();
        m_groupApplications.bindToView(view.findViewById(R.id.group_applications));
        m_groupApplications.setName(R.string.header_app);
        m_groupApplications.setVisible(true);
        m_groupApplications.setIsClickable(false);

        // Both lists use the same unresolved-threat item layout and this fragment as their data
        // adapter, so onBindItem below renders the rows of both groups.
        m_applicationsListFragment = new SimpleListViewFragment<IgnoredThreat>(R.layout.item_unresolved_threat, this);
        m_applicationsListFragment.bindToView(view.findViewById(R.id.list_applications));
        // Multi-select is enabled here, whereas the threat list pages set it off, so several
        // ignore rules can be selected at once.
        m_applicationsListFragment.setMultiSelect(true);
        m_applicationsListFragment.setShowDuplicitRecords(true);

        m_groupFilesDevice = new MenuItemFragment();
        m_groupFilesDevice.bindToView(view.findViewById(R.id.group_files_device));
        m_groupFilesDevice.setName(R.string.header_files);
        m_groupFilesDevice.setVisible(true);
        m_groupFilesDevice.setIsClickable(false);

        m_filesListFragment = new SimpleListViewFragment<IgnoredThreat>(R.layout.item_unresolved_threat, this);
        m_filesListFragment.bindToView(view.findViewById(R.id.list_files_device));
        m_filesListFragment.setMultiSelect(true);
        m_filesListFragment.setShowDuplicitRecords(true);
    }

    /**
     * Returns list of created applications rules.
     */
    public SimpleListViewFragment<IgnoredThreat> getApplicationsListViewFragment()
    {
        return m_applicationsListFragment;
    }

    /**
     * Returns list of created files rules.
     */
    public SimpleListViewFragment<IgnoredThreat> getFilesListViewFragment()
    {
        return m_filesListFragment;
    }

    /**
     * Returns selected items.
     *
     * @return set of items.
     */
    public LinkedList<IgnoredThreat> getSelectedItems()
    {
        // Application selections come first, then file selections. The result is a newly built
        // list, so adding to or removing from it does not touch either list fragment's selection.
        final LinkedList<IgnoredThreat> threats = new LinkedList<IgnoredThreat>();
        threats.addAll(m_applicationsListFragment.getSelectedItems());
        threats.addAll(m_filesListFragment.getSelectedItems());
        return threats;
    }

    /**
     * Sets a list of items - files rules and applications rules.
     *
     * @param items file rules.
     */
    public void setItems(List<IgnoredThreat> items)
    {
        // A null argument is ignored entirely, leaving both lists and their headers as they were.
        // An empty list clears both lists and hides both groups.
        if (items != null)
        {
            List<IgnoredThreat> applications = new LinkedList<IgnoredThreat>();
            List<IgnoredThreat> files = new LinkedList<IgnoredThreat>();

            // Each entry goes to exactly one group by isApplication, keeping input order. For
            // example, three entries with two apps and one file give lists of sizes two and one.
            for (IgnoredThreat item : items)
            {
                if (item.isApplication())
                {
                    applications.add(item);
                }
                else
                {
                    files.add(item);
                }
            }

            m_applicationsListFragment.setItems(applications);
            m_filesListFragment.setItems(files);

            // An empty category hides its list and its header; a non-empty one shows them again.
            m_applicationsListFragment.setVisible(!applications.isEmpty());
            m_groupApplications.setVisible(!applications.isEmpty());

            m_filesListFragment.setVisible(!files.isEmpty());
            m_groupFilesDevice.setVisible(!files.isEmpty());
        }
    }

    @Override
    public void onBindItem(IgnoredThreat item, View itemView, IListViewFragment.BindingDirection bindingDirection)
    {
        String itemText;
        // Application rows are labelled with the installed app's name, looked up by package name;
        // file rows show their path.
        if (item.isApplication())
        {
            itemText = AndroidApiServiceManager.get(PackageManager.class).getAppName(item.getPackageName());
        }
        else
        {
            itemText = item.getPath();
        }

        ViewUtils.setText(itemView, R.id.file_name_virus, itemText);
        // The threat name row shows the helper's display form of the stored threat name, not the
        // raw value.
        ViewUtils.setText(itemView, R.id.threat_name, FoundThreatUIHelper.getThreatDisplayName(item.getThreatName()));

        // The icon view of the shared item layout is hidden, so whitelist rows show text only.
        ViewUtils.hide(itemView, R.id.item_icon);

        RTLHelper.revertView(itemView);
    }
}
