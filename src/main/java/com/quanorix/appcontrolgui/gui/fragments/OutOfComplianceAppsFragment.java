/*
 * Lists the ApplicationCompliance items it is given, by name and icon, using the same row layout
 * and list view id as the installed-apps page. bindToView creates the inner Android list fragment
 * that calls onBindItem per row. getListViewFragment and setComplianceListItems therefore depend
 * on bindToView having run first.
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

public class OutOfComplianceAppsFragment extends PageContentFragment implements IListViewFragment.IDataAdapter<ApplicationCompliance>
{
	public AndroidListViewFragment<ApplicationCompliance> m_outOfComplianceListFragment;

	public OutOfComplianceAppsFragment()
	{
		setContentLayoutId(R.layout.app_control_page_out_of_compliance);
	}

	@Override
	public void bindToView(View view)
	{
		super.bindToView(view);

		m_outOfComplianceListFragment = new SimpleAndroidListViewFragment<ApplicationCompliance>(R.layout.app_control_installed_app_item, this);
		m_outOfComplianceListFragment.setShowLoadingIndicator(true);
		m_outOfComplianceListFragment.bindToView(view.findViewById(R.id.installed_apps_list));
	}

	@Override
	public void onBindItem(ApplicationCompliance item, View itemView, IListViewFragment.BindingDirection direction)
	{
		TextView textView = (TextView)itemView.findViewById(R.id.item_title);
		textView.setText(item.getApplicationName());
		ImageView icon = (ImageView)itemView.findViewById(R.id.item_icon);
		// Unlike the installed-apps rows, no exception label is touched here; the icon helper gets
		// the list's scrolling state.
		icon.setImageDrawable(InstalledApplicationUiHelper.getAppDrawable(item.getPackageName(), m_outOfComplianceListFragment.isScrolling()));
		// RTLHelper adjusts each row after its title and icon are set.
		RTLHelper.revertView(itemView);
	}

	public AndroidListViewFragment<ApplicationCompliance> getListViewFragment()
	{
		return m_outOfComplianceListFragment;
	}

	public void setComplianceListItems(List<ApplicationCompliance> applicationCompliances)
	{
		// Hands the list to the inner list fragment, which shows it through onBindItem.
		m_outOfComplianceListFragment.setItems(applicationCompliances);
	}
}
