package com.quanorix.appcontrolgui.gui.fragments;

import android.view.View;
import android.widget.TextView;

import com.quanorix.appcontrolcore.common.rule.RequiredApplicationRule;
import com.quanorix.appcontrolgui.R;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.ListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;

import java.util.List;

/**
 * Fragment with list of missing applications
 * 
 */
public class RequiredApplicationsFragment extends PageContentFragment
		implements IListViewFragment.IDataAdapter<RequiredApplicationRule>, IListViewFragment.OnSelectionChangedListener<RequiredApplicationRule>
{
	public ListViewFragment<RequiredApplicationRule> m_list;
	public ListPageController.OnItemPickedListener<RequiredApplicationRule> m_onItemPickedListener;

	public RequiredApplicationsFragment()
	{
		// The list is created here rather than in bindToView, so m_list is never null.
		m_list = new SimpleListViewFragment<RequiredApplicationRule>(R.layout.app_control_required_app_item, this);
		setContentLayoutId(R.layout.app_control_page_required_apps);
	}

	@Override
	public void bindToView(View view)
	{
		super.bindToView(view);

		m_list.bindToView(view.findViewById(R.id.required_apps_list));
		m_list.setOnSelectionChangedListener(this);
		// Applied to the whole page after the list is bound.
		RTLHelper.revertView(view);
	}

	/**
	 * Set list of missing applications
	 */
	public void setMissingApplications(List<RequiredApplicationRule> missingApplicationRules)
	{
		m_list.setItems(missingApplicationRules);
	}

	/**
	 * Set item picked listener
	 */
	public void setOnItemPickedListener(ListPageController.OnItemPickedListener<RequiredApplicationRule> onItemPickedListener)
	{
		m_onItemPickedListener = onItemPickedListener;
	}

	@Override
	public void onBindItem(RequiredApplicationRule item, View itemView, IListViewFragment.BindingDirection direction)
	{
		// applications name (title)
		TextView textView = (TextView)itemView.findViewById(R.id.application_name);
		textView.setText(item.getApplicationName());
		RTLHelper.revertView(itemView);
	}

	@Override
	public void onSelectionChanged(RequiredApplicationRule item, View view)
	{
		// Clears the selection so a picked row does not stay selected; the clearing comes back
		// here for the unselected row, which picks nothing. With no listener set, the pick is
		// ignored.
		if(!view.isSelected())
			return;
		m_list.setAllSelection(false);
		if(m_onItemPickedListener != null)
			m_onItemPickedListener.onItemPicked(item);
	}
}
