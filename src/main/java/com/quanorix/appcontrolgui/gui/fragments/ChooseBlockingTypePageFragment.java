/*
 * Builds a menu page offering three ways to block: by category, by name and by permission, listed
 * under a heading row.
 */
package com.quanorix.appcontrolgui.gui.fragments;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.quanorix.appcontrolgui.R;
import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;

public class ChooseBlockingTypePageFragment extends MenuPageFragment
{
	public ChooseBlockingTypePageFragment()
	{
		setContentLayoutId(R.layout.app_control_page_choose_blocking_type);
	}

	@Override
	public void bindToView(View view)
	{
		super.bindToView(view);
		// The heading is made a non-clickable menu item and its name text is bolded, so it reads
		// as a title rather than a choice.
		initializeMenuItem(view.findViewById(R.id.blocking_type_heading), R.string.block_by_heading).setIsClickable(false);
		((TextView)view.findViewById(R.id.blocking_type_heading).findViewById(R.id.menu_item_name)).setTypeface(Typeface.DEFAULT_BOLD);

		// Only these three rows are made clickable.
		initializeMenuItem(view.findViewById(R.id.blocking_type_category), R.string.block_by_category).setIsClickable(true);
		initializeMenuItem(view.findViewById(R.id.blocking_type_name), R.string.block_by_name).setIsClickable(true);
		initializeMenuItem(view.findViewById(R.id.blocking_type_permission), R.string.block_by_permission).setIsClickable(true);
	}
}
