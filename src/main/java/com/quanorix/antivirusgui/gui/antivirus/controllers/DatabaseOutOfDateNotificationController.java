/*
 * Defines the notification for an out-of-date virus database. createFragment builds the
 * notification text and adds a quick action that sends the updater command at once. getTargetPage
 * names the main antivirus page together with the navigation state from createAutoUpdateParams,
 * which sets PERFORM_DATABASE_UPDATE.
 */
package com.quanorix.antivirusgui.gui.antivirus.controllers;

import com.quanorix.antivirusgui.R;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.commongui.gui.common.notifications.NotificationQuickActionButton;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.framework.commands.CommandHelper;

/**
 * kontroler notifikácie nezaktualizovanosti virusovej databázy
 */
public class DatabaseOutOfDateNotificationController extends NotificationController {

	@Override
	public NotificationFragment createFragment() {

		// The first two text arguments are the same string resource.
		NotificationFragment notification = new NotificationFragment(
				R.string.antivirus_db_out_of_date,
				R.string.antivirus_db_out_of_date,
				R.string.antivirus_db_out_of_date_detail
		);

		notification.addQuickActionButton(R.string.antivirus_update_modules, new NotificationQuickActionButton.IQuickAction() {
			@Override
			public void call() {
				// Sends the update command directly, without opening any page.
				CommandHelper.send(CmdCode.UPDATER_UPDATE);
			}
		});

		return notification;
	}

	@Override
	public GuiModuleNavigationPath getTargetPage() {
		// The target page gets PERFORM_DATABASE_UPDATE set to true through createAutoUpdateParams.
		return GuiModuleNavigationPath.create(AntivirusPageController.class, AntivirusPageController.createAutoUpdateParams());
	}

	@Override
	public int getPriority() {
		return 40;
	}
}
