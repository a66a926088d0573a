package com.quanorix.appcontrolgui.gui.fragments;

import android.view.View;
import android.widget.TextView;

import com.quanorix.appcontrolcore.common.rule.RequiredApplicationRule;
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
		m_list = new SimpleListViewFragment<RequiredApplicationRule>(2131427459, this);
		setContentLayoutId(2131427460);
	}

	@Override
	public void bindToView(View view)
	{
		super.bindToView(view);

		m_list.bindToView(view.findViewById(2131231465));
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
		TextView textView = (TextView)itemView.findViewById(2131230851);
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
