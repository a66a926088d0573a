/*
 * Runs server update tasks. Each Update task is queued, and the updater starts only once the
 * startup wizard has finished; before that the task is marked not configured. When the modules
 * update finishes with a none or waiting status, every queued Update task is completed and a
 * DatabaseUpdateLog with the virus database version is sent. The finish handler is inactive until
 * enrollment turns it on.
 */
package app.mdm;

import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;

import com.quanorix.framework.commands.CommandHelper;

import app.scan2.StatusWrapper;

import app.events3.EventKeys;

import mdmtasks.MdmTaskKeys;

import mdmsettings.MdmSettingKeys;

import state.StatusCode;

import tasks.MdmTask;

import common.ColorUtils;

import logs.LogCode;

import app.antivirus3.AntivirusRequestKeys;

import app.logs.DatabaseUpdateLog;

import app.config6.CommandKeys;

import settings.SettingsFacade;

import app.base2.SettingsKeys;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class UpdateTaskHandler extends MdmTaskHandler {
	@Handler(declaredIn = EventKeys.class, key = "MODULES_UPDATE_FINISHED")
	@InactiveHandler
	private void onModulesUpdateFinished(StatusCode aStatus) {
		// Other status values leave the tasks queued and send no log.
		if (aStatus.isNone() || aStatus.isWaiting()) {
			// The snapshot is already a copy, so completed tasks can be cancelled while iterating
			// it.
			Iterator iterator = (new LinkedList(this.getTaskSnapshot())).iterator();

			List aCommands;
			while(iterator.hasNext()) {
				MdmTask aTask = (MdmTask)iterator.next();
				if (aTask.getType().equals("Update")) {
					aTask.complete();
					this.cancelTask(aTask);
				}
			}

			aCommands = new LinkedList();
			StatusWrapper versionInfo = this.getVersionInfo();
			// The message key and the params both carry the version. Example: a description of X
			// gives the key "${Version}=X" and maps Version to X.
			String aMessageKey = "${Version}=" + versionInfo.getDescription();
			Map<String, Object> aParams = new HashMap();
			aParams.put("Version", versionInfo.getDescription());
			aCommands.add(new DatabaseUpdateLog(LogCode.UPDATED, LogCode.GENERAL, aMessageKey, aParams));
			this.sendCommands(aCommands);
		}
	}

	private StatusWrapper getVersionInfo() {
		return (StatusWrapper) super.getSettingsManager().getValue(AntivirusRequestKeys.virusDatabaseInfo).get();
	}

	/**
	 * The task is queued before the wizard check, so the cancel below finds it in the list and
	 * reports it.
	 */
	@Handler(declaredIn = MdmTaskKeys.class, key = "MDM_UPDATE_TASK")
	private void runUpdate(MdmTask aTask) {
		this.enqueueTask(aTask);
		if ((Boolean) SettingsFacade.get(SettingsKeys.STARTUP_WIZARD_COMPLETED)) {
			CommandHelper.send(CommandKeys.updaterUpdate);
		} else {
			aTask.setStatus(ColorUtils.NOT_CONFIGURED);
			this.cancelTask(aTask);
		}

	}

	@Override
	public void onInit() {
		super.onInit();
		this.setTaskQueue(new TaskQueue(MdmSettingKeys.UPDATE_TASK_QUEUE));
		this.registerTaskType("Update", MdmTaskKeys.UPDATE_TASK);
	}

	@Override
	public void onEnrollmentChanged(boolean aIsEnrolled) {
		CommandHelper.setCommandHandlingActive(this, EventKeys.modulesUpdateFinished, Boolean.valueOf(aIsEnrolled));
	}
}
