/*
 * Handles device-level remote tasks from the management server: location, lock, siren, unlock,
 * wipe and message. Most handlers first check the synced management feature flags and reject the
 * task through the enrollment controller when they are off. Otherwise they send a command and
 * report the task through the inherited task queue. A location task sends two requests, a fast fix
 * and a balanced one, and tracks both in a pending set. updateLocationFlag switches the
 * location-found handler on when that set gains its first request and off when it empties, and
 * enrollment changes also toggle that handler.
 */
package app.mdm;

import android.os.Build;
import android.util.Pair;

import app.antitheft3.AntiTheftEvents;
import app.antitheft3.AntiTheftKeys;
import app.config6.CommandKeys;
import app.devicepolicy.DeviceAdminPolicy;
import app.events3.EventKeys;
import app.events3.RequestKeys;
import com.quanorix.commoncore.common.entities.DeviceLocation;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;

import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.CommandHelper;

import mdmtasks.MdmTaskKeys;

import location.LocationRequest2;
import location.LocationResult2;

import locationmode.LocationRequest;

import mdmsettings.MdmSettingKeys;

import tasks.MdmTask;

import mdm.settings.SyncSettings;
import mdm.settings.SyncSettings.SyncFeature;

import logs.LogCode;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

import com.quanorix.utilities.StringUtils;

import transfer.TransferTask;

import app.quarantine3.LocationItem;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public class DeviceTaskHandler extends MdmTaskHandler {
	/**
	 * Last value that updateLocationFlag passed to setCommandHandlingActive for the location-found
	 * event, kept so it only calls again on a change.
	 */
	public boolean locationActive;

	/**
	 * Location requests sent and not yet answered, for every location task at once.
	 * onLocationFound matches each result against this set by equality.
	 */
	public Set pendingLocationRequests;

	public DeviceTaskHandler() {
		locationActive = false;
		pendingLocationRequests = new HashSet();
	}

	/**
	 * The task is queued before either request is sent, so onLocationFound can find it by name in
	 * the snapshot. Both requests carry the task name, and onLocationFound compares the request's
	 * provider with task names.
	 */
	@Handler(declaredIn = MdmTaskKeys.class, key = "MDM_GET_DEVICE_LOCATION_TASK")
	private void getDeviceLocation(MdmTask aDeviceLocationTask) {
		if (this.isDeviceManagementEnabled()) {
			this.enqueueTask(aDeviceLocationTask);
			String aTaskName = aDeviceLocationTask.getName();
			LocationRequest2 aFastRequest = new LocationRequest2(aTaskName, LocationRequest.FAST_FIX);
			this.requestLocation(aFastRequest);
			LocationRequest2 aBalancedRequest = new LocationRequest2(aTaskName, LocationRequest.BALANCED);
			this.requestLocation(aBalancedRequest);
		} else {
			this.rejectTask(aDeviceLocationTask);
		}
	}

	/**
	 * Reads the synced DEVICE_LOCK feature flag; the siren handler is gated by the same flag.
	 */
	private boolean isDeviceLockAllowed() {
		SyncSettings aSettingsManager = (SyncSettings) this.getService(SyncSettings.class);
		return aSettingsManager.isFeatureEnabled(SyncFeature.DEVICE_LOCK);
	}

	@Handler(declaredIn = MdmTaskKeys.class, key = "MDM_LOCK_DEVICE_TASK")
	private void lockDevice(MdmTask aTask) {
		// Completes the task when the lock command returns true and marks it FAILED otherwise. In
		// both cases executeTask reports the result.
		if (this.isDeviceManagementEnabled() && this.isDeviceLockAllowed()) {
			Boolean result = (Boolean) CommandHelper.send(CommandKeys.deviceLockLock, 5).getResult();
			if (result.booleanValue()) {
				aTask.complete();
			} else {
				aTask.setStatus(LogCode.FAILED);
			}
			this.executeTask(aTask);
		} else {
			this.rejectTask(aTask);
		}
	}

	@Handler(declaredIn = MdmTaskKeys.class, key = "MDM_START_SIREN_TASK")
	private void startSiren(MdmTask aTask) {
		// Uses the device-lock flag, not a siren-specific one, together with the management flag.
		if (this.isDeviceManagementEnabled() && this.isDeviceLockAllowed()) {
			Boolean result = (Boolean)CommandHelper.send(AntiTheftKeys.activateSiren, 5).getResult();
			if (result.booleanValue()) {
				aTask.complete();
			} else {
				aTask.setStatus(LogCode.FAILED);
			}
			this.executeTask(aTask);
		} else {
			this.rejectTask(aTask);
		}
	}

	/**
	 * Runs without checking any feature flag. It sends addCurrentSimAsTrusted and the lock cancel,
	 * then reports the task complete at once without reading either command result.
	 */
	@Handler(declaredIn = MdmTaskKeys.class, key = "MDM_UNLOCK_DEVICE_TASK")
	private void unlockDevice(MdmTask aTask) {
		CommandHelper.send(AntiTheftKeys.addCurrentSimAsTrusted);
		CommandHelper.send(CommandKeys.deviceLockCancelLock);
		aTask.complete();
		this.executeTask(aTask);
	}

	/**
	 * Queues the task and starts the wipe. The task is settled later by onWipeFinished, not here.
	 */
	@Handler(declaredIn = MdmTaskKeys.class, key = "MDM_WIPE_DEVICE_TASK")
	private void wipeDevice(MdmTask aTask) {
		if (this.isDeviceManagementEnabled()) {
			this.dispatchCommand(aTask, AntiTheftKeys.performQuickWipeAndFactoryReset);
		} else {
			this.rejectTask(aTask);
		}
	}

	/**
	 * Walks a snapshot copy of the queue, so cancelTask can change the queue during the loop. The
	 * inner do-while skips each task whose type is neither EraseDevice nor EnterpriseWipe. Every
	 * match is settled and cancelled, and the method returns when the snapshot runs out.
	 */
	@Handler(declaredIn = AntiTheftEvents.class, key = "WIPE_FINISHED")
	private void onWipeFinished() {
		Iterator iterator = this.getTaskSnapshot().iterator();

		while(true) {
			MdmTask aTask;
			boolean taskDone;
			do {
				if (!iterator.hasNext()) {
					return;
				}

				aTask = (MdmTask)iterator.next();
				taskDone = aTask.getType().equals("EraseDevice");
			} while(!taskDone && !aTask.getType().equals("EnterpriseWipe"));

			// On Android 14 and later the wipe is reported as unsupported while device admin is not active
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
				DeviceAdminPolicy deviceAdminPolicy = (DeviceAdminPolicy) getService(DeviceAdminPolicy.class);
				// With admin inactive the task is marked UNSUPPORTED instead of complete. It is
				// still cancelled below, and cancelTask sends its result.
				if (!deviceAdminPolicy.isAdminActive()) {
					aTask.setStatus(LogCode.UNSUPPORTED);
				} else {
					aTask.complete();
				}
			} else {
				aTask.complete();
			}

			// cancelTask updates the stored entry and posts the task as a task command.
			this.cancelTask(aTask);
		}
	}

	@Handler(declaredIn = MdmTaskKeys.class, key = "MDM_MESSAGE_TASK")
	private void showMessage(MdmTask aTask) {
		MdmMessageObjectDict aTaskData = aTask.getData();
		if (aTaskData != null) {
			String aTitle = StringUtils.unescapeSpecialCharacters(aTaskData.getString("Title"));
			String aMessage = StringUtils.unescapeSpecialCharacters(aTaskData.getString("Text"));
			if (!StringUtils.isNullOrEmpty(aMessage)) {
				CommandHelper.send(AntiTheftKeys.displayMessage, new Pair(aTitle, aMessage));
				aTask.complete();
				this.executeTask(aTask);
			}
		}
	}

	/**
	 * Sends the same quick-wipe command as wipeDevice. The type string checked in onWipeFinished
	 * decides which queued tasks get settled.
	 */
	@Handler(declaredIn = MdmTaskKeys.class, key = "MDM_ENHANCED_WIPE_DEVICE_TASK")
	private void enhancedWipeDevice(MdmTask aTask) {
		if (this.isDeviceManagementEnabled()) {
			this.dispatchCommand(aTask, AntiTheftKeys.performQuickWipeAndFactoryReset);
		} else {
			this.rejectTask(aTask);
		}
	}

	public final boolean isDeviceManagementEnabled() {
		SyncSettings aSettings = (SyncSettings) this.getService(SyncSettings.class);
		return aSettings.isFeatureEnabled(SyncFeature.DEVICE_MANAGEMENT);
	}

	/**
	 * Starts inactive and only runs while updateLocationFlag or enrollment has switched it on. A
	 * result whose request is not in the pending set is ignored.
	 */
	@Handler(declaredIn = EventKeys.class, key = "ON_REQUEST_LOCATION_FOUND")
	@InactiveHandler
	public void onLocationFound(LocationResult2 aRequestItem) {
		if (this.pendingLocationRequests.contains(aRequestItem.getRequest())) {
			String aTaskName = aRequestItem.getRequest().getProvider();
			DeviceLocation aLocation = aRequestItem.getLocation();
			// The request is removed before the empty check below, so this answer already counts
			// as received. If the set is now empty, updateLocationFlag switches the handler off.
			this.pendingLocationRequests.remove(aRequestItem.getRequest());
			this.updateLocationFlag();
			// Finds the first queued task whose name equals the request's provider. aTask stays
			// null when no task matches.
			Iterator iterator = this.getTaskSnapshot().iterator();

			MdmTask aTask;
			do {
				if (!iterator.hasNext()) {
					aTask = null;
					break;
				}

				MdmTask iTask = (MdmTask)iterator.next();
				if (iTask.getName().equals(aTaskName)) {
					aTask = iTask;
					break;
				}
			} while(true);

			// A non-empty location is sent as a LocationItem even when no task matched. Worked
			// case: the fast fix returns empty while the balanced request is pending, so the set
			// still holds one request and nothing happens. When the balanced request then returns
			// empty, the set is empty and the task gets NOT_FOUND.
			if (!aLocation.isEmpty()) {
				LinkedList aCommands = new LinkedList();
				aCommands.add(new LocationItem(aLocation));
				this.sendCommands(aCommands);
				if (aTask != null) {
					aTask.complete();
					this.cancelTask(aTask);
				}
			} else if (this.pendingLocationRequests.isEmpty() && aTask != null) {
				// no request of this task has delivered a location
				aTask.setStatus(LogCode.NOT_FOUND);
				this.cancelTask(aTask);
			}
		}

	}

	/**
	 * Sends the REJECTED result straight to the enrollment controller as a TransferTask without
	 * going through the task queue, so a rejected task is never stored.
	 */
	public final void rejectTask(MdmTask aTask) {
		aTask.setStatus(LogCode.REJECTED);
		MdmEnrollmentController controller = (MdmEnrollmentController) this.getDependency(MdmEnrollmentController.class);
		TransferTask aTransferTask = new TransferTask(aTask);
		controller.sendTaskResult(aTransferTask);
	}

	/**
	 * The request is added and the flag updated before the async request goes out, so the result
	 * handler is already active when an answer arrives.
	 */
	public final void requestLocation(LocationRequest2 aRequest) {
		this.pendingLocationRequests.add(aRequest);
		this.updateLocationFlag();
		CommandHelper.send(RequestKeys.positionGetLocationAsync, aRequest);
	}

	/**
	 * Queues the task and fires the command with no argument. The task is settled later by
	 * whichever event handler receives the outcome.
	 */
	public final void dispatchCommand(MdmTask aTask, CmdCodeItem aEvent) {
		this.enqueueTask(aTask);
		CommandHelper.send(aEvent);
	}

	/**
	 * Example: adding the first request turns the flag from false to true and enables the handler.
	 * Removing the last request turns it back to false, and every other change makes no call.
	 */
	public final void updateLocationFlag() {
		boolean aNewLocationFlag = !this.pendingLocationRequests.isEmpty();
		if (this.locationActive != aNewLocationFlag) {
			CommandHelper.setCommandHandlingActive(this, EventKeys.onRequestLocationFound, Boolean.valueOf(aNewLocationFlag));
			this.locationActive = aNewLocationFlag;
		}

	}

	@Override
	public void onInit() {
		super.onInit();
		this.setTaskQueue(new TaskQueue(MdmSettingKeys.DEVICE_TASK_QUEUE));
		this.registerTaskType("DeviceLocation", MdmTaskKeys.DEVICE_LOCATION_TASK);
		this.registerTaskType("Siren", MdmTaskKeys.SIREN_TASK);
		this.registerTaskType("DeviceLock", MdmTaskKeys.DEVICE_LOCK_TASK);
		this.registerTaskType("Unlock", MdmTaskKeys.UNLOCK_TASK);
		this.registerTaskType("EnterpriseWipe", MdmTaskKeys.ENTERPRISE_WIPE_TASK);
		this.registerTaskType("EraseDevice", MdmTaskKeys.ERASE_DEVICE_TASK);
		this.registerTaskType("Message", MdmTaskKeys.MESSAGE_TASK);
	}

	@Override
	public void onEnrollmentChanged(boolean aIsEnrolled) {
		CommandHelper.setCommandHandlingActive(this, EventKeys.onRequestLocationFound, Boolean.valueOf(aIsEnrolled));
	}
}
