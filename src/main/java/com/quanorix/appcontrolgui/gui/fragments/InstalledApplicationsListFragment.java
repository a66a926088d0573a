/*
 * Lists installed applications with their compliance state, one row per ApplicationCompliance.
 * bindToView creates the inner Android list fragment that later calls onBindItem for each row.
 * getListViewFragment and setInstalledAppsListItems therefore need bindToView to have run first.
 */
package com.quanorix.appcontrolgui.gui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.appcontrolcore.common.ApplicationCompliance;
import com.quanorix.appcontrolgui.R;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.android.AndroidListViewFragment;
import com.quanorix.commongui.gui.controls.listview.android.SimpleAndroidListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.helpers.InstalledApplicationUiHelper;

import java.util.List;

public class InstalledApplicationsListFragment extends PageContentFragment implements IListViewFragment.IDataAdapter<ApplicationCompliance>
{
	public AndroidListViewFragment<ApplicationCompliance> m_installedAppsListFragment;

	public InstalledApplicationsListFragment()
	{
		setContentLayoutId(R.layout.app_control_page_installed_apps);
	}

	@Override
	public void bindToView(View view)
	{
		super.bindToView(view);

		m_installedAppsListFragment = new SimpleAndroidListViewFragment<ApplicationCompliance>(R.layout.app_control_installed_app_item, this);
		m_installedAppsListFragment.setShowLoadingIndicator(true);
		m_installedAppsListFragment.bindToView(view.findViewById(R.id.installed_apps_list));
	}

	@Override
	public void onBindItem(ApplicationCompliance item, View itemView, IListViewFragment.BindingDirection direction)
	{
		TextView textView = (TextView)itemView.findViewById(R.id.item_title);
		textView.setText(item.getApplicationName());
		ImageView icon = (ImageView)itemView.findViewById(R.id.item_icon);

		// The list's scrolling state is passed to the icon helper, so the drawable it returns can
		// depend on whether the list is scrolling.
		icon.setImageDrawable(InstalledApplicationUiHelper.getAppDrawable(item.getPackageName(), m_installedAppsListFragment.isScrolling()));
		TextView exceptionTextView = (TextView)itemView.findViewById(R.id.item_exception_text);
		// The exception label is hidden first so a reused row view does not keep it from another
		// app. It is shown only for an app that is both compliant and has an exception.
		exceptionTextView.setVisibility(View.GONE);
		if(item.isCompliant() && item.hasException())
		{
			exceptionTextView.setVisibility(View.VISIBLE);
			exceptionTextView.setText(R.string.app_exception);
		}
		// RTLHelper adjusts the row after all its text is set.
		RTLHelper.revertView(itemView);
	}

	public AndroidListViewFragment<ApplicationCompliance> getListViewFragment() {
		return m_installedAppsListFragment;
	}
	
	public void setInstalledAppsListItems(List<ApplicationCompliance> applicationCompliances)
	{
		m_installedAppsListFragment.setItems(applicationCompliances);
	}
}
