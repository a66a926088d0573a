/*
 * Builds a menu page of two clickable items, each given a title and a status line, from numeric
 * layout, view and string resource ids.
 */
package com.quanorix.appcontrolgui.gui.fragments;

import android.view.View;

import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusFragment;

public class ChooseNameTypePageFragment extends MenuPageFragment
{
	public ChooseNameTypePageFragment()
	{
		setContentLayoutId(2131427450);
	}

	@Override
	public void bindToView(View view)
	{
		super.bindToView(view);
		// The cast requires initializeMenuItem to return a MenuItemStatusFragment for these rows,
		// because setStatusText is called on the result.
		MenuItemStatusFragment itemFragment = (MenuItemStatusFragment)initializeMenuItem(view.findViewById(2131230867), 2131559201);
		itemFragment.setIsClickable(true);
		itemFragment.setStatusText(2131559202);

		itemFragment = (MenuItemStatusFragment)initializeMenuItem(view.findViewById(2131230870), 2131559205);
		itemFragment.setIsClickable(true);
		itemFragment.setStatusText(2131559206);
	}
}
