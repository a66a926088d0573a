/*
 * Builds an ongoing, attention-type notification telling the user that a new app version can be
 * downloaded. The base ActionNotificationController takes its behaviour from these overrides.
 * createFragment supplies the title, header and detail texts. A click runs the nested parcelable
 * action, which sends the download command. Because suppressAfterClick returns false, the
 * notification is not suppressed after a click, and it is kept out of the notification center.
 */
package com.quanorix.endpoint.gui.versioncheck.controllers;

import android.os.Parcelable;

import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commongui.gui.common.controllers.NotificationPriority;
import com.quanorix.commongui.gui.common.notifications.ActionNotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationAction;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.endpoint.R;
import com.quanorix.framework.commands.CommandHelper;

/**
 * Notification for paid users that a new app version exists and can be downloaded
 */
public class NewVersionAvailableNotificationController extends ActionNotificationController {

	/**
	 * The public CREATOR field is what Android's Parcelable contract requires to rebuild this
	 * action from a Parcel, here created by class.
	 */
	public static class VersionCheckDownloadAction extends NotificationAction {
		public static final Parcelable.Creator<VersionCheckDownloadAction> CREATOR = new AbstractParcelCreator<>(VersionCheckDownloadAction.class);

		@Override
		public void onAction() {
            CommandHelper.send(CmdCode.VERSION_CHECK_DOWNLOAD_FROM_ESET_SERVER);
		}
	}

	@Override
	public boolean suppressAfterClick() {
		return false;
	}

	@Override
	public NotificationFragment createFragment() {
		return new NotificationFragment(
				R.string.version_check_new_version,
				R.string.version_check_header,
				R.string.mdm_install_own_update_detail
		);
	}

	@Override
	public int getPriority() {
        return NotificationPriority.NEW_VERSION_AVAILABLE;
	}

	@Override
	public boolean isEnabledShowInNotificationCenter() {
		return false;
	}

	@Override
	public boolean isOngoing() {
		return true;
	}

	@Override
	public NotificationController.NotificationType getNotificationType() {
		return NotificationController.NotificationType.ATTENTION;
	}

	@Override
	public NotificationAction getOnNotificationClickAction() {
		return new VersionCheckDownloadAction();
	}
}
