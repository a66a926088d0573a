/*
 * Lists past imports and exports, each row showing text derived from the item's file path and its
 * formatted creation date. bindToView builds the inner list with this fragment as its item adapter
 * and binds it to the history list view. setHistoryListItems, setOnChangedSelectionListener and
 * getListViewFragment all act on that list, so they need bindToView first. Selection changes reach
 * whatever listener the caller passes in.
 */
package com.quanorix.importexportgui.gui.fragments;

import com.quanorix.importexportgui.R;
import android.view.View;
import android.widget.TextView;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commongui.androidapi.DateTimeUtils;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.ListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.importexportcore.common.entities.ImportExportHistoryItem;

import java.util.List;

public class ImportExportHistoryPageFragment extends PageContentFragment implements IListViewFragment.IDataAdapter<ImportExportHistoryItem> {
  public SimpleListViewFragment<ImportExportHistoryItem> m_historyListViewFragment;

  public ImportExportHistoryPageFragment() {
    setContentLayoutId(R.layout.import_export_history_fragment);
  }

  /**
   * Exposes the list as its ListViewFragment supertype; it is null until bindToView has run.
   */
  public ListViewFragment<ImportExportHistoryItem> getListViewFragment() {
    return m_historyListViewFragment;
  }

  public void setHistoryListItems(List<ImportExportHistoryItem> items) {
    m_historyListViewFragment.setItems(items);
  }

  @Override
  public void bindToView(View view) {
    super.bindToView(view);
    // A new list is created on each bind, so items and listeners must be set again afterwards.
    m_historyListViewFragment = new SimpleListViewFragment<>(R.layout.import_export_history_item, this);
    m_historyListViewFragment.bindToView(view.findViewById(R.id.history_list));
  }

  public void setOnChangedSelectionListener(IListViewFragment.OnSelectionChangedListener<ImportExportHistoryItem> listener) {
    m_historyListViewFragment.setOnSelectionChangedListener(listener);
  }

  @Override
  public void onBindItem(ImportExportHistoryItem item, View adapterView, IListViewFragment.BindingDirection bindingDirection) {
    TextView fileName = (TextView) adapterView.findViewById(R.id.history_item_file_name);
    fileName.setText(Tools.getFileNameFromPath(item.getFile(), false));

    TextView fileDate = (TextView) adapterView.findViewById(R.id.history_item_file_date);
    // The creation time is formatted as a date by DateTimeUtils.
    fileDate.setText(DateTimeUtils.formatDate(item.getCreatedTime()));

    // Called on the row after both text views have been filled.
    RTLHelper.revertView(adapterView);
  }
}
