/*
 * Keeps a status tile, and optionally an action bar, in step with the app-wide status. On attach
 * it registers for events and applies the last cached GLOBAL_STATUS_CHANGED data. After that, each
 * new event updates both views through onSetGlobalStatus. A click opens activation when the status
 * is normal and the notification center otherwise.
 */
package com.quanorix.commongui.gui.common.controllers;

import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.gui.common.fragments.ActionBarController;
import com.quanorix.commongui.gui.common.fragments.GlobalStatusTileFragment;
import com.quanorix.commontools.common.GlobalStatusData;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.common.TileStatus;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;

import java.util.List;

public class GlobalStatusTileController extends SimpleClickController implements IEventHandler {
	public GlobalStatusTileFragment m_fragment = new GlobalStatusTileFragment();
	public ActionBarController m_actionBar;

	@Override
	public GlobalStatusTileFragment getFragment() {
		return m_fragment;
	}

	/**
	 * Maps tile status to item status: ATTENTION_REQUIRED and SECURITY_RISK carry over, and
	 * anything else, including NORMAL, becomes NORMAL.
	 */
	public ItemStatus computeLocalStatus(GlobalStatusData status) {
		ItemStatus localStatus = ItemStatus.NORMAL;
		if (status.getStatus() == TileStatus.ATTENTION_REQUIRED) {
			localStatus = ItemStatus.ATTENTION_REQUIRED;
		} else if (status.getStatus() == TileStatus.SECURITY_RISK) {
			localStatus = ItemStatus.SECURITY_RISK;
		}

		return localStatus;
	}

	/**
	 * Returns target path to the root page of Notification Center.
	 *
	 * @return {@link GuiModuleNavigationPath} targetPath
	 */
	public final GuiModuleNavigationPath getNotificationsTargetPath() {
		List<?> notificationIssues = CommandHelper.getLastEventData(GuiEventCode.NOTIFICATION_ISSUES_CHANGED);
		// Builds the path from the root controller class registered for NOTIFICATION_CENTER.
		return GuiModuleNavigationPath.create(
				GuiTools.getModulesRootControllers().get(GuiModule.GuiModuleId.NOTIFICATION_CENTER)
		);
	}

	public void onAttachToFragment(GlobalStatusTileFragment fragment) {
		m_fragment = fragment;
		m_fragment.setOnFragmentClickListener(this);

		CommandHelper.registerEventHandler(this);

		// Reads the cached last value so the tile is correct without waiting for the next event.
		GlobalStatusData status = CommandHelper.getLastEventData(GuiEventCode.GLOBAL_STATUS_CHANGED);

		onSetGlobalStatus(status);
	}

	@Override()
	public void onFragmentClick(int buttonCode) {
		super.onFragmentClick(buttonCode);
		GlobalStatusData status = CommandHelper.getLastEventData(GuiEventCode.GLOBAL_STATUS_CHANGED);

		// NORMAL goes to activation; ATTENTION_REQUIRED, SECURITY_RISK and any other status go to
		// the notification center root.
		GuiModuleNavigationPath target = status.getStatus() == TileStatus.NORMAL?
				GuiModuleNavigationPath.create(GuiModule.GuiModuleId.ACTIVATION) : getNotificationsTargetPath();

		GuiTools.navigateToPage(target);
	}

	@Handler(declaredIn = GuiEventCode.class, key = "GLOBAL_STATUS_CHANGED")
	public void onSetGlobalStatus(GlobalStatusData status) {
		m_fragment.setStatus(status);

		// Updates the action bar only after setActionBar has supplied one.
		if (m_actionBar != null) {
			ItemStatus localStatus = computeLocalStatus(status);
			m_actionBar.setStatus(localStatus);
		}
	}

	public void setActionBar(ActionBarController actionBar) {
		m_actionBar = actionBar;
	}

}
