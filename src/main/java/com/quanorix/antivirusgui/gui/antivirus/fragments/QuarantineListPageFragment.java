/*
 * Shows quarantined files as a list page. bindToView builds a SimpleListViewFragment over the
 * quarantine file list view and makes this class its data adapter, so the list calls onBindItem
 * for each row. The list allows multiple selection and shows duplicate records. Callers reach the
 * list through getListViewFragment and drop entries with removeItemsFromList, and onDestroy
 * releases the list.
 */
package com.quanorix.antivirusgui.gui.antivirus.fragments;

import android.view.View;
import android.widget.ImageView;

import com.quanorix.antivirus.R;
import com.quanorix.antiviruscore.common.entities.FoundThreatDetailInfo;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.ListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commontools.common.entities.QuarantineFileHeader;

import java.util.List;

/**
 * Fragment with quarantine list for presentation on the page
 */
public class QuarantineListPageFragment extends PageContentFragment implements IListViewFragment.IDataAdapter<QuarantineFileHeader> {

    public ListViewFragment<QuarantineFileHeader> m_quarantineListFragment;

    public QuarantineListPageFragment() {
        setContentLayoutId(R.layout.fragment_quarantine);
    }

    @Override
    public void bindToView(View fragmentView) {
        super.bindToView(fragmentView);

        // The list fragment exists only after this line runs, so getListViewFragment,
        // removeItemsFromList and onDestroy depend on bindToView having been called.
        m_quarantineListFragment = new SimpleListViewFragment<QuarantineFileHeader>(R.layout.item_quarantine, this);
        m_quarantineListFragment.bindToView(fragmentView.findViewById(R.id.quarantineFileList));
        m_quarantineListFragment.setMultiSelect(true);
        m_quarantineListFragment.setShowDuplicitRecords(true);

    }

    @Override
    public void onBindItem(QuarantineFileHeader item, View itemView, IListViewFragment.BindingDirection direction) {
        // Rows show no icon. The label is the readable threat name parsed from the stored encoded
        // name, and the header is the file name.
        ImageView fileSystemIcon = (ImageView) itemView.findViewById(R.id.icon);
        fileSystemIcon.setVisibility(View.GONE);
        ViewUtils.setText(itemView, R.id.label1, FoundThreatDetailInfo.parse(item.getThreatName()).getThreatDisplayName());
        ViewUtils.setText(itemView, R.id.header, item.getFileName());
        RTLHelper.revertView(itemView);
    }

    /**
     * Returns List fragment for quarantine items
     */
    public ListViewFragment<QuarantineFileHeader> getListViewFragment() {
        return m_quarantineListFragment;
    }

    /*
    Removes given items from the list
     */
    public void removeItemsFromList(List<QuarantineFileHeader> items) {
        // Each entry is removed from the list one at a time.
        for (QuarantineFileHeader item : items) {
            m_quarantineListFragment.removeItem(item);
        }
    }

    @Override
    public void onDestroy() {
        // The field is null when the view was never bound, and then there is nothing to release.
        if (m_quarantineListFragment != null) {
            m_quarantineListFragment.destroy();
        }
    }
}
