/*
 * Connects external Android activities and system signals to framework commands and events.
 * Commands launch a contact picker (request code 1) or a photo pick-and-crop flow.
 * EXTERNAL_ACTIVITY_RESULT is then turned into CONTACTS_CONTACT_SELECTED or PHOTO_PICKED for codes
 * 1 and 8. On devices reporting one specific manufacturer, the first USER_VISITED_GUI event starts
 * application monitoring. Later APPLICATION_STARTED events for one specific package then kill this
 * process. The module also passes false to disableNotifications once async init finishes, and
 * shows the file manipulation problem dialog on request.
 */
package com.quanorix.commongui.gui.guimodules;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;

import com.quanorix.commoncore.androidapi.Contacts;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.Processes;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.MonitoredApplication;
import com.quanorix.commoncore.common.entities.PickedPicture;
import com.quanorix.commoncore.core.helpers.ApplicationMonitoringHelper;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.androidapi.Photo;
import com.quanorix.commongui.gui.common.controllers.FileManipulationProblemDialogController;
import com.quanorix.commongui.gui.common.notifications.NotificationManager;
import com.quanorix.commongui.helpers.IntentServicesHelper;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.common.entities.ExternalActivityResult;
import com.quanorix.commontools.common.entities.FileManipulationProblem;
import com.quanorix.commontools.common.entities.PhoneContact;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.utilities.StringUtils;

public class CommonGuiModule extends GuiModuleBase {

	/**
	 * Null until the first USER_VISITED_GUI event on a matching device creates it; once set it is
	 * never replaced or cleared here.
	 */
	public ApplicationMonitoringHelper m_applicationMonitoringHelper;


	@Override
	public void onAsyncInitFinished() {
		// When no NotificationManager instance exists yet, the call is skipped and nothing retries
		// it.
		if (NotificationManager.getInstance() != null) {
			NotificationManager.getInstance().disableNotifications(false);
		}
	}

	@Handler(declaredIn = EventCode.class, key = "EXTERNAL_ACTIVITY_RESULT")
	public void onActivityResult(final ExternalActivityResult result) {
		// Request codes must match the ones passed when the external activity was started;
		// pickContact uses 1. Any other code falls to default and is ignored here.
		switch (result.getRequestCode()) {
		case 1:
			// Contact picker result
			if (!StringUtils.isNullOrEmpty(result.getData())) {
				Contacts contacts = ApplicationComponents.getAndroidApi(Contacts.class);
				PhoneContact contact = contacts.getContact(result.getData());

				// A lookup that finds no contact is dropped without an event.
				if (contact != null) {
					CommandHelper.fireEvent(EventCode.CONTACTS_CONTACT_SELECTED, contact);
				}
			}

			break;

		case 8:
			// Photo picker result
			if (result.getResultCode() == Activity.RESULT_OK) {
				onPicturePicked(result);
			}
			break;
		default:
			break;
		}
	}

	@Handler(declaredIn = CmdCode.class, key = "CONTACTS_PICK_CONTACT")
	public void pickContact() {
		// The 1 passed here is the request code matched in onActivityResult.
		IntentServicesHelper.startExternalIntentForResult(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI.toString(), 1);
	}

	@Handler(declaredIn = CmdCode.class, key = "PHOTO_PICK_AND_CROP")
	public void pickPhoto() {
		Photo.pickAndCropPhoto();
	}

	/**
	 * Handle photo picked.
	 * <p>
	 * Fires an event with the picked picture.
	 *
	 * @param result
	 */
	public final void onPicturePicked(final ExternalActivityResult result) {

		PickedPicture pickedPhoto = Photo.getPickedPhoto(result);

		// If Photo returns no picture, no event is fired.
		if (pickedPhoto != null) {
			CommandHelper.fireEvent(EventCode.PHOTO_PICKED, pickedPhoto);
		}
	}

	@Handler(declaredIn = EventCode.class, key = "APPLICATION_STARTED")
	public void handleApplicationStarted(final MonitoredApplication monitoredApplication) {

		// Both conditions must hold. The package name is compared first, so the last
		// USER_VISITED_GUI data is read only for that one package.
		if ("com.sec.android.app.controlpanel".equals(monitoredApplication.getPackageName())
				&& CommandHelper.getLastEventData(GuiEventCode.USER_VISITED_GUI).booleanValue()) {
			// Samsung control panel started after the user visited the GUI: kill own process
			AndroidApiServiceManager.get(Processes.class).killCurrentProcess();
		}
	}

	/**
	 * Starts application monitoring on Samsung devices.
	 *
	 */
	@Handler(declaredIn = GuiEventCode.class, key = "USER_VISITED_GUI")
	public void onUserVisitedGui(final Boolean isVisited) {
		// Exact, case-sensitive comparison with the manufacturer string. The isVisited value
		// itself is not checked, so any USER_VISITED_GUI event qualifies.
		if ("samsung".equals(AndroidApiServiceManager.get(DeviceInfo.class).getManufacturer())) {
			// The null check means repeated events do not create or start a second helper.
			if (m_applicationMonitoringHelper == null) {
				m_applicationMonitoringHelper = new ApplicationMonitoringHelper<CommonGuiModule>(this);
				m_applicationMonitoringHelper.startApplicationMonitoring();
			}
		}
	}

	@Handler(declaredIn = CmdCode.class, key = "SHOW_FILE_MANIPULATION_PROBLEM_DIALOG")
	public void showUnremovableDialog(final FileManipulationProblem problem) {
		// Only the problem's type and file name are passed to the dialog parameters.
		GuiTools.showDialog(FileManipulationProblemDialogController.class, FileManipulationProblemDialogController.createParams(problem.getType(), problem.getFileName()));
	}
}
