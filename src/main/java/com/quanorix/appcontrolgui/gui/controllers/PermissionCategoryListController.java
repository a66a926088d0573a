/*
 * Shows the installed applications that use permissions of one category, together with the current
 * exception rules. The category arrives as controller state written by createControllerParams and
 * is read back in onRestoreState. On attach, refreshPage uses it to set the header and list header
 * and to load both lists from the core.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolcore.common.rule.AppControlRuleBase;
import com.quanorix.appcontrolcore.common.rule.ExceptionRule;
import com.quanorix.appcontrolgui.common.GuiCmdCode;
import com.quanorix.appcontrolgui.gui.fragments.ApplicationListFragment;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.logger.Logger;
import com.quanorix.securityauditgui.gui.common.entities.ApplicationPermissionsCategoryUI;

import java.util.List;

public class PermissionCategoryListController extends ListPageController<InstalledApplication> {
	public ApplicationListFragment m_fragment = new ApplicationListFragment(true);
	/**
	 * Category restored from state; when no parameter was supplied it stays null, and refreshPage
	 * then only logs an error.
	 */
	public ApplicationPermissionsCategoryUI m_category;

	public static StateWriter<ControllerStateKey> createControllerParams(ApplicationPermissionsCategoryUI category) {
		StateWriter<ControllerStateKey> stateWriter = new StateWriter<>();
		// Stored under CURRENT_ITEM_DATA, the same key that onRestoreState and onSaveState use, so
		// the category carries over when the page is rebuilt.
		stateWriter.writeEnum(ControllerStateKey.CURRENT_ITEM_DATA, category);
		return stateWriter;
	}

	@Override
	public void onAttachToFragment(PageFragment pageFragment) {
		super.onAttachToFragment(pageFragment);
		setListViewFragment(m_fragment.getListViewFragment());
		setListActionBarEnabled(false);
		refreshPage();
	}

	@Override
	public void onRestoreState(StateReader<ControllerStateKey> savedState) {
		// Base state is restored first, then the category is read from the same reader.
		super.onRestoreState(savedState);
		m_category = savedState.readEnum(ControllerStateKey.CURRENT_ITEM_DATA, ApplicationPermissionsCategoryUI.class);
	}

	@Override
	public void onSaveState(StateWriter<ControllerStateKey> stateWriter) {
		super.onSaveState(stateWriter);
		stateWriter.writeEnum(ControllerStateKey.CURRENT_ITEM_DATA, m_category);
	}

	public final void refreshPage() {
		if (m_category != null) {
			setHeader(m_category.getStringId());
			m_fragment.setListHeader(m_category.getInfoStringId());
			// Items come from the core filtered by the category's permission value; exception
			// rules are fetched in full and passed to the fragment as well.
			m_fragment.setItems((List<InstalledApplication>)CommandHelper.send(CmdCode.INSTALLED_APPS_GET_BY_PERMISSION, m_category.getCategory()).getResult());
			m_fragment.setExceptions((List<ExceptionRule>)CommandHelper.send(GuiCmdCode.GET_EXCEPTION_RULES).getResult());
		} else {
			Logger.error(ApplicationComplianceListPageController.class, "onAttachToFragment() missing input app control rule parameter");
		}
	}

	@Override
	public PageContentFragment getFragment() {
		return m_fragment;
	}
}
