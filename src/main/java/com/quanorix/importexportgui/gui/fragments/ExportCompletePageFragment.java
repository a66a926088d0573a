/*
 * Shows the page that ends an export: a list of installed apps, each row drawn with the app's name
 * and icon, which the caller fills and whose selection it observes. bindToView creates the inner
 * list and binds it to the layout's list view, so setFilesSharedApps, setOnSelectionListener and
 * getListViewFragment work only after it has run, as the list field is null before then. This
 * fragment is handed to the list as its IDataAdapter, and onBindItem fills each row view it is
 * given.
 */
package com.quanorix.importexportgui.gui.fragments;

import com.quanorix.importexportgui.R;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;

import java.util.List;

public class ExportCompletePageFragment extends PageContentFragment implements IListViewFragment.IDataAdapter<InstalledApplication> {
  public SimpleListViewFragment<InstalledApplication> m_filesShareApps;

  public ExportCompletePageFragment() {
    setContentLayoutId(R.layout.export_complete_page);
  }

  public SimpleListViewFragment<InstalledApplication> getListViewFragment() {
    return m_filesShareApps;
  }

  @Override
  public void bindToView(View view) {
    super.bindToView(view);

    // file shared apps
    m_filesShareApps = new SimpleListViewFragment<>(R.layout.export_file_shared_app_item, this);
    View listView = view.findViewById(R.id.file_shared_apps);
    m_filesShareApps.bindToView(listView);
  }

  public void setFilesSharedApps(List<InstalledApplication> apps) {
    m_filesShareApps.setItems(apps);
  }

  public void setOnSelectionListener(IListViewFragment.OnSelectionChangedListener<InstalledApplication> listener) {
    m_filesShareApps.setOnSelectionChangedListener(listener);
  }

  @Override
  public void onBindItem(InstalledApplication item, View adapterView, IListViewFragment.BindingDirection bindingDirection) {
    TextView nameTextView = (TextView) adapterView.findViewById(R.id.app_name);
    ImageView iconImageView = (ImageView) adapterView.findViewById(R.id.app_icon);

    nameTextView.setText(item.getApplicationName());
    // The icon is looked up by package name through the shared PackageManager service each time a
    // row is bound, not stored on the item.
    Drawable appIcon = AndroidApiServiceManager.get(PackageManager.class).getAppIcon(item.getPackageName());
    iconImageView.setImageDrawable(appIcon);

    // Called on the row only after its name and icon have been filled.
    RTLHelper.revertView(adapterView);
  }
}
