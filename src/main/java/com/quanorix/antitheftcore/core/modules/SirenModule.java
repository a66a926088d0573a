/*
 * Starts a siren only after a device lock succeeds, and stops it when the device lock state
 * setting changes to 0. activateSiren sends the lock command and, on a TRUE result, startSiren
 * runs a SirenTask held in m_sirenTask. onInit registers the module for lock state changes, which
 * lead to cancelSiren. The task's message listener clears the field, and startSiren does nothing
 * while the field still holds a task.
 */
package com.quanorix.antitheftcore.core.modules;

import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.common.AntitheftEventCode;
import com.quanorix.antitheftcore.core.tasks.SirenTask;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.ISettingsChangeListener;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsChangeType;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TasksHelper;

/**
 * Responsible for siren sounding starting and stopping.
 */
public class SirenModule extends ModuleBase implements ISettingsChangeListener {
	public SirenTask m_sirenTask;

	/**
	 * Activates siren.
	 *
	 * @param lockDeviceReason Reason of device locking
	 * @return Result of activation.
	 */
	@Handler(declaredIn = AntitheftCoreCmdCode.class, key = "ACTIVATE_SIREN")
	public boolean activateSiren(int lockDeviceReason) {
		Boolean sirenResult = CommandHelper.send(CmdCode.DEVICE_LOCK_LOCK, Integer.valueOf(lockDeviceReason)).getResult();
		// The siren starts only when the lock command reports exactly TRUE; a FALSE or null result
		// leaves it silent.
		if (Boolean.TRUE.equals(sirenResult)) {
			startSiren();
		}

		return sirenResult;
	}

	/**
	 * Cancels siren task execution and post event about that.
	 */
	public final void cancelSiren() {
		// The field is not cleared here; it becomes null only when the task's listener receives -4
		// or -3, so until then startSiren will not create a new task.
		if (m_sirenTask != null) {
			m_sirenTask.cancel();
			CommandHelper.postEvent(AntitheftEventCode.ANTITHEFT_SIREN_STOPPED);
		}
	}

	@Override
	public void onInit() {
		super.onInit();
		SettingsHelper.registerSettingsChangeListener(SettingKey.DEVICE_LOCK_STATE, this);
	}

	@Override
	public void onSettingChanged(SettingKeyItem<?> key, Object value, SettingsChangeType changeType) {
		if (SettingKey.DEVICE_LOCK_STATE.equals(key) && ((Integer) value == 0)) {
			cancelSiren();
		}
	}

	/**
	 * Starts siren, posts event that it has started and executes siren task.
	 */
	public final void startSiren() {
		// Repeated activations while a task is held are ignored, and no second started event is
		// posted.
		if (m_sirenTask == null) {
			m_sirenTask = new SirenTask();
			m_sirenTask.setOnMessageListener(new TaskBase.MessageListener() {
				@Override
				public void handleMessage(int what, Object obj) {
					// task has finished
					if (what == -4 || what == -3) {
						m_sirenTask = null;
					}
				}
			});

			CommandHelper.postEvent(AntitheftEventCode.ANTITHEFT_SIREN_STARTED);
			TasksHelper.processTask(m_sirenTask);
		}
	}
}
