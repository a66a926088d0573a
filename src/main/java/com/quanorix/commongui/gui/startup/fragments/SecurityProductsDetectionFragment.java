/*
 * Page content that shows a loading view until a list of detected applications is supplied, then a
 * single-select list of their names and icons. bindToView creates the list and looks up the two
 * state views, so it must run before setDetectedApps. setDetectedApps fills the list and swaps the
 * loading view for the content. The list calls onBindItem back for each row it draws.
 */
package com.quanorix.commongui.gui.startup.fragments;

import com.quanorix.commoncore.R;
import android.view.View;
import android.widget.ImageView;

import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;

import java.util.List;

public class SecurityProductsDetectionFragment extends PageContentFragment implements IListViewFragment.IDataAdapter<InstalledApplication> {

	public SimpleListViewFragment<InstalledApplication> m_listViewFragment;
	public View m_loading;
    public View m_contentLoaded;

	public SecurityProductsDetectionFragment() {
		setContentLayoutId(R.layout.security_products_detection_page);
	}

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        // The fragment passes itself as the data adapter, so rows are filled by onBindItem.
        m_listViewFragment = new SimpleListViewFragment<InstalledApplication>(R.layout.list_item_ems_products, this);
        m_listViewFragment.bindToView(view.findViewById(R.id.list_layout));
        m_listViewFragment.setMultiSelect(false);

        m_loading = view.findViewById(R.id.content_loading);
        m_contentLoaded = view.findViewById(R.id.content_loaded);
    }

	/**
	 * Replaces the list items and switches from the loading view to the loaded view; nothing in
	 * this class switches back.
	 */
	public void setDetectedApps(List<InstalledApplication> detectedProducts) {
		m_listViewFragment.setItems(detectedProducts);
		m_loading.setVisibility(View.GONE);
        m_contentLoaded.setVisibility(View.VISIBLE);
	}

    @Override
    public void onBindItem(InstalledApplication item, View view, IListViewFragment.BindingDirection direction) {
        // Each row gets the application name and an icon that the package manager service looks up
        // by package name. The row is then passed to RTLHelper.revertView.
        ViewUtils.setText(view, R.id.name, item.getApplicationName());
        ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(AndroidApiServiceManager.get(PackageManager.class).getAppIcon(item.getPackageName()));
        RTLHelper.revertView(view);
    }
}
