package com.quanorix.appcontrolgui.gui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.appcontrolcore.common.ApplicationCompliance;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.android.AndroidListViewFragment;
import com.quanorix.commongui.gui.controls.listview.android.SimpleAndroidListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.helpers.InstalledApplicationUiHelper;

import java.util.List;

/**
 * Lists installed applications, marking compliant ones that have an exception.
 */
public class InstalledApplicationsListFragment extends PageContentFragment implements IListViewFragment.IDataAdapter<ApplicationCompliance>
{
	public AndroidListViewFragment<ApplicationCompliance> m_installedAppsListFragment;

	public InstalledApplicationsListFragment()
	{
		setContentLayoutId(2131427454);
	}

	@Override
	public void bindToView(View view)
	{
		super.bindToView(view);

		// Uses the same row layout and list container ids as OutOfComplianceAppsFragment.
		m_installedAppsListFragment = new SimpleAndroidListViewFragment<ApplicationCompliance>(2131427467, this);
		m_installedAppsListFragment.setShowLoadingIndicator(true);
		m_installedAppsListFragment.bindToView(view.findViewById(2131231368));
	}

	@Override
	public void onBindItem(ApplicationCompliance item, View itemView, IListViewFragment.BindingDirection direction)
	{
		TextView textView = (TextView)itemView.findViewById(2131231336);
		textView.setText(item.getApplicationName());
		ImageView icon = (ImageView)itemView.findViewById(2131231147);

		// The current scroll state is passed along with the package name when fetching the icon.
		icon.setImageDrawable(InstalledApplicationUiHelper.getAppDrawable(item.getPackageName(), m_installedAppsListFragment.isScrolling()));
		TextView exceptionTextView = (TextView)itemView.findViewById(2131231581);
		// Hidden first so a reused row does not keep the label of a previous item; shown only for
		// compliant apps with an exception.
		exceptionTextView.setVisibility(View.GONE);
		if(item.isCompliant() && item.hasException())
		{
			exceptionTextView.setVisibility(View.VISIBLE);
			exceptionTextView.setText(2131559220);
		}
		// Applied after all row views are filled.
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
