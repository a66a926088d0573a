/*
 * Keeps the DEVICE_ROOTED setting in step with a root check that runs as a queued task on init and
 * on each periodic refresh. The IS_DEVICE_ROOTED command answers from the stored setting, not from
 * a fresh check.
 */
package com.quanorix.commoncore.core.module.modules;

import com.quanorix.commoncore.androidapi.RootTools;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.core.helpers.NativeEnvironmentRegister;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.taskworker.QueueableTask;
import com.quanorix.framework.taskworker.TasksHelper;

public class DeviceRootModule extends ModuleBase {

	@Handler(declaredIn = CmdCode.class, key = "IS_DEVICE_ROOTED")
	public boolean isDeviceRooted() {
		// Returns the last stored result; before any check has completed, this is whatever the
		// setting already holds.
		return SettingsHelper.get(SettingKey.DEVICE_ROOTED).booleanValue();
	}

	@Override
	public void onInit() {
		super.onInit();
		checkDeviceRooted();
	}

	@Override
	public void onPeriodicRefresh() {
		super.onPeriodicRefresh();
		checkDeviceRooted();
	}

	public final void checkDeviceRooted() {
		QueueableTask.Operation<Boolean> operation = new QueueableTask.Operation<Boolean>() {
			@Override
			public Boolean performOperation() {
				RootTools rootTools = ApplicationComponents.getAndroidApi(RootTools.class);
				return rootTools.isDeviceRooted();
			}
		};
		operation.setListener(new QueueableTask.OperationListener<Boolean>() {
			@Override
			public void onSuccess(Boolean result) {
				// The setting is rewritten and NativeEnvironmentRegister told only on a change, so
				// refreshes giving the same result do nothing further.
				if (SettingsHelper.get(SettingKey.DEVICE_ROOTED) != result) {
					SettingsHelper.set(SettingKey.DEVICE_ROOTED, result);
					ApplicationComponents.getServiceModule(NativeEnvironmentRegister.class).onDeviceRootedChanged(result);
				}
			}
		});

		TasksHelper.processTask(new QueueableTask(DeviceRootModule.class), operation);
	}

}
