/*
 * Reports device status to the MDM server and runs the remote restart task. Each report is a batch
 * of transfer clients sent through sendCommands: a DeviceInformationItem, a VirusDbReport when the
 * updater module has valid database info, and a SecurityProductReport with the app name and build
 * version. The RESTART_PENDING flag in the value store is shared state: sendDeviceInfo sets it
 * true, and the product report's listener sets it false in onFailure. onInit registers the two
 * task types and schedules restartIfPending, which resends while the flag is set or credentials
 * are missing. Enrollment changes switch the two update-event handlers on and off.
 */
package app.mdm;

import com.quanorix.commoncore.core.module.modules.updater.UpdaterModule;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;

import com.quanorix.framework.commands.CommandHelper;

import app.scan2.StatusWrapper;

import java.util.LinkedList;
import java.util.List;

import mdm.commands.MdmCommands;
import mdm.commands.MdmEvents;
import mdm.config.MdmSettingKeys;
import mdm.transfer.TransferClient;
import mdm.transfer.TransferClient.TransferListener;
import mdm.transfer.TransferClient.TransferState;

import state.StatusCode;

import mdm.model.MdmTask;

import app.quarantine3.VirusDbReport;
import app.quarantine3.DeviceInformationItem;
import app.quarantine3.SecurityProductReport;

import app.events3.EventKeys;

import app.devicepolicy.DeviceAdminPolicy;
import antivirus.DatabaseWarningModule;
import app.auth.SessionManager;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.framework.android.BuildInfo;
import common.ColorUtils;
import app.scheduler.HandlerDispatcher;

public class DeviceInfoController extends MdmTaskHandler {
	/**
	 * Inactive at first; onEnrollmentChanged turns handling of this event key on only while the
	 * device is enrolled.
	 */
	@InactiveHandler
	@Handler(declaredIn = MdmEvents.class, key = "APPLICATION_ALREADY_UPDATED")
	private void onApplicationAlreadyUpdated() {
		sendDeviceInfo(null);
	}

	/**
	 * Virus database info exists only when the updater module is also a DatabaseWarningModule; any
	 * other module gives null, which sendDeviceInfo checks before building a report.
	 */
	private StatusWrapper getModuleUpdateResult() {
		UpdaterModule module = (UpdaterModule) getModule(UpdaterModule.class);
		if (module instanceof DatabaseWarningModule) {
			return ((DatabaseWarningModule) module).getVirusDatabaseInfo();
		}

		return null;
	}

	@InactiveHandler
	@Handler(declaredIn = MdmEvents.class, key = "MODULES_UPDATE_FINISHED")
	private void onModulesUpdateFinished(StatusCode statusCode) {
		// The single-report batch is sent only when the finished update's status code isNone; any
		// other status sends nothing.
		if (statusCode.isNone()) {
			List<TransferClient> commands = new LinkedList<TransferClient>();
			commands.add(new VirusDbReport(getModuleUpdateResult()));

			sendCommands(commands);
		}
	}

	@Handler(declaredIn = MdmCommands.class, key = "MDM_RESTART_DEVICE_TASK")
	public void restartDevice(MdmTask task) {
		// The reboot runs only when the device admin policy reports enabled: the task is marked
		// running and restartDeviceNow is posted with a 5000 ms delay (1000*5). Otherwise the task
		// is finished with NO_VALUE at once. In both branches executeTask(task) runs afterwards.
		if (((DeviceAdminPolicy)getModule(DeviceAdminPolicy.class)).isEnabled2()) {
			task.markRunning();
			HandlerDispatcher.getInstance().postDelayed(DeviceInfoController.this::restartDeviceNow, 1000*5);
		} else {
			task.finish(ColorUtils.NO_VALUE);
		}
		executeTask(task);
	}

	public final void restartDeviceNow() {
		((DeviceAdminPolicy)getModule(DeviceAdminPolicy.class)).reboot();
	}

	public final void restartIfPending() {
		// Resends when either the pending flag is true or the session has no credentials, and in
		// both cases only while enrolled.
		if (((Boolean) getValueStore().get(MdmSettingKeys.RESTART_PENDING) || ((SessionManager) getDependency(SessionManager.class)).hasNoCredentials()) &&
				isEnrolled()) {
			sendDeviceInfo(null);
		}
	}

	public final void sendDeviceInfo(String text) {
		// The flag is set before the batch is built, so it stays true unless the product report's
		// onFailure callback later clears it.
		getValueStore().set(MdmSettingKeys.RESTART_PENDING, Boolean.valueOf(true));
		List<TransferClient> commands = new LinkedList<TransferClient>();
		// The text is null for event-driven and periodic reports, or the task argument when called
		// from getDeviceInfo.
		commands.add(new DeviceInformationItem(text));
		StatusWrapper updateResult = getModuleUpdateResult();
		// A null or invalid update result leaves the batch at two clients instead of three.
		if (updateResult != null && updateResult.isValid()) {
			commands.add(new VirusDbReport(getModuleUpdateResult()));
		}
		PackageManager source = (PackageManager) getDependency(PackageManager.class);
		SecurityProductReport removeProductLock = new SecurityProductReport(source.getAppName(source.getPackageName()), BuildInfo.getBuildVersion());
		commands.add(removeProductLock);
		// Only this report carries a listener; onSuccess leaves the flag unchanged.
		removeProductLock.setListener(new TransferListener() {

			@Override
			public void onFailure(TransferClient sender) {
				getValueStore().set(MdmSettingKeys.RESTART_PENDING, Boolean.valueOf(false));
			}

			@Override
			public void onSuccess(TransferClient sender, TransferState result) {
			}

		});
		sendCommands(commands);
	}

	public final void scheduleRestartCheck() {
		// restartIfPending is handed to the shared HandlerDispatcher through post2 rather than
		// being called directly from onInit.
		HandlerDispatcher.getInstance().post2(DeviceInfoController.this::restartIfPending);
	}

	@Handler(declaredIn = MdmCommands.class, key = "MDM_GET_DEVICE_INFO_TASK")
	public void getDeviceInfo(MdmTask task) {
		 sendDeviceInfo(task.getArgument());
	}

	@Override
	public void onInit() {
		super.onInit();
		// Maps the server's task type names to the command keys whose handlers are declared above.
		registerTaskType("DeviceInformation", MdmCommands.MDM_GET_DEVICE_INFO_TASK);
		registerTaskType("RestartDevice", MdmCommands.MDM_RESTART_DEVICE_TASK);
		scheduleRestartCheck();
	}

	@Override
	public void onPeriodicRefresh() {
		super.onPeriodicRefresh();
		// Periodic reports go out only while enrolled.
		if (isEnrolled()) {
			sendDeviceInfo(null);
		}
	}

	@Override
	public void onEnrollmentChanged(boolean enrolled) {
		// Both update-event handlers follow the enrollment state, so neither fires while
		// unenrolled.
		CommandHelper.setCommandHandlingActive(this, EventKeys.applicationAlreadyUpdated, enrolled);
		CommandHelper.setCommandHandlingActive(this, EventKeys.modulesUpdateFinished, enrolled);
	}
}
