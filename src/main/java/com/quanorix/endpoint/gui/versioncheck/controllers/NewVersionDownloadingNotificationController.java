/*
 * Shows an information notification with the download progress of a new app version. The progress
 * starts from the last data of the progress event. Each later progress event updates the field,
 * pushes the value into the current fragment and refreshes the notification. createFragment also
 * applies the stored value, so a fragment created later starts at the latest progress.
 */
package com.quanorix.endpoint.gui.versioncheck.controllers;

import com.quanorix.commongui.gui.common.notifications.ActionNotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.endpoint.R;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

/**
 * Notification for showing progress of app new version downloading
 */
public class NewVersionDownloadingNotificationController extends ActionNotificationController {

	public int m_progress;

	public NewVersionDownloadingNotificationController() {
		m_progress = CommandHelper.getLastEventData(GuiEventCode.NOTIFICATION_DOWNLOADING_NEW_VERSION_PROGRESS_CHANGED);
	}

	/**
	 * Bound by the annotation to the progress event. The field is written before the fragment so
	 * that createFragment stays in step with what is shown.
	 */
	@Handler(key = "NOTIFICATION_DOWNLOADING_NEW_VERSION_PROGRESS_CHANGED", declaredIn = GuiEventCode.class)
	private void onProgressChange(int progress) {
		m_progress = progress;
		NotificationFragment fragment = getFragment();
		fragment.setProgress(m_progress);
		refresh(true);
	}

	@Override
	public NotificationFragment createFragment() {
		NotificationFragment fragment = new NotificationFragment(R.string.version_check_downloading,
				R.string.version_check_header,
				R.string.version_check_downloading
		);
		fragment.setProgress(m_progress);
		return fragment;
	}

	@Override
	public NotificationController.NotificationType getNotificationType() {
		return NotificationController.NotificationType.INFORMATION;
	}

	@Override
	public int getPriority() {
        return 0;
	}
}
