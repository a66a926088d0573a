/*
 * Tabbed blacklist settings page that hosts the name, category and permission blacklist
 * controllers, each bound to a tab button id in the tabs layout.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolgui.R;
import com.quanorix.commongui.gui.common.controllers.TabbedPageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;

public class BlocklistSettingsController
		extends TabbedPageController
{
	/**
	 * The values follow the order in which the constructor adds the sub pages.
	 */
	static public int NAME_TAB = 0;
	static public int CATEGORY_TAB = 1;
	static public int PERMISSION_TAB = 2;

	public BlocklistSettingsController()
	{
		setButtonsLayoutId(R.layout.tabs_block);
		addSubPage(NameBlacklistController.class, R.id.tab_blacklist);
		addSubPage(CategoryBlacklistController.class, R.id.tab_category_blacklist);
		addSubPage(PermissionsBlacklistController.class, R.id.tab_permissions_blacklist);
	}

	@Override
	public void onAttachToFragment(PageFragment rootFragment)
	{
		super.onAttachToFragment(rootFragment);
		setHeader(R.string.title_blacklist);
	}
}
