/*
 * Keeps the current license in step with the server. On init it triggers at most one resync per
 * day for a virtual online license, and each periodic refresh schedules a resync. It also reacts
 * to unauthorized update results and to license resync events. Every resync path in this class
 * goes through tryHandleLicenseResync, which does nothing when an offline license is in use.
 * handleLicenseResync then chooses either a virtual upgrade or a license file fetch. The last
 * resync time is kept in a shared setting in milliseconds.
 */
package com.quanorix.endpoint.core.activation;

import com.quanorix.activationcore.common.ActivationDirectCmdCode;
import com.quanorix.activationcore.common.CmdCode;
import com.quanorix.activationcore.common.EventCode;
import com.quanorix.activationcore.common.ModuleAddresses;
import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.activationcore.newlicensing.modules.ActivationModuleBase;
import com.quanorix.commoncore.core.ecp.requests.EcpAnonymousDissossociateRequest;
import com.quanorix.commoncore.core.servicemodules.SchedulerServiceModule;
import com.quanorix.commoncore.entities.UpdateResult;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Utils;
import com.quanorix.mdmcore.core.settings.SettingKey;

public class EndpointActivationModule extends ActivationModuleBase {

	@Override
	public void onInit() {
		if (isSetupCompleted() && LicensingHelper.isCurrentLicenseVirtual() && isOnlineLicenseUsed()) {
			resyncLicenseOncePerDay();
		}
	}

	@Override
	public void onPeriodicRefresh() {
		if (isSetupCompleted() && isOnlineLicenseUsed()) {
			// The reset flag is true for as long as LICENSE_MIGRATED is not set.
			resyncLicenseASAPConnected(!SettingsHelper.get(com.quanorix.commoncore.core.settings.SettingKey.LICENSE_MIGRATED));
		}
	}

	public final void resetLicenseLastResyncTime() {
		SettingsHelper.set(com.quanorix.commoncore.core.settings.SettingKey.LICENSE_LAST_RESYNC_TIME, 0L);
	}

	public final void resyncLicenseASAPConnected(boolean resetTimestamp) {
		// Hands the resync to the scheduler with a zero delay instead of running it inline. The
		// online-license check happens again when the action runs.
		ServiceModulesManager.get(SchedulerServiceModule.class).scheduleActionAfter(
				() -> tryHandleLicenseResync(new ActivationData(), resetTimestamp),
				0L,
				34,
				Utils.debugTag(EndpointActivationModule.class, "TRYRES"));
	}

	@Handler(declaredIn = CmdCode.class, key = "ECP_ACTIVATION_DEACTIVATE")
	public void deactivateCurrentLicense() {
		Boolean isConnected = CommandHelper.send(com.quanorix.commoncore.common.CmdCode.ECP_IS_CONNECTED).getResult();

		if (isConnected){
			// The request is built with a null listener, so its outcome is not handled here.
			EcpAnonymousDissossociateRequest ecpDissRequest = new EcpAnonymousDissossociateRequest(null);
			CommandHelper.send(com.quanorix.commoncore.common.CmdCode.ECP_SEND_REQUEST, ecpDissRequest);
		}
	}

	public final boolean isOnlineLicenseUsed() {
		return !SettingsHelper.get(SettingKey.OFFLINE_LICENSE_IS_USED);
	}

	/**
	 * Suppose curTime is 200000000 and lastResync is 100000000: the gap of 100000000 ms exceeds
	 * 86400000, so a resync is scheduled and curTime is stored. With lastResync at 150000000 the
	 * gap of 50000000 triggers nothing. A stored time later than now is reset to 0, which forces a
	 * resync.
	 */
	public final void resyncLicenseOncePerDay() {
		long curTime = DateTimeHelper.getCurrentTime();
		long lastResync = SettingsHelper.get(com.quanorix.commoncore.core.settings.SettingKey.LICENSE_LAST_RESYNC_TIME);
		//Test for bogus timestamps in future
		if (lastResync > curTime) {
			lastResync = 0;
			resetLicenseLastResyncTime();
		}
		// one day in milliseconds
		if (curTime - lastResync > 86400000L) {
			resyncLicenseASAPConnected(true);
			// The time is stored when the resync is scheduled, not when it succeeds, so a failed
			// resync is not retried by this path until the next day.
			SettingsHelper.set(com.quanorix.commoncore.core.settings.SettingKey.LICENSE_LAST_RESYNC_TIME, curTime);
		}
	}

	@Handler(declaredIn = EventCode.class, key = "MODULES_UPDATE_FINISHED")
	public void handleInvalidCredentials(UpdateResult updateResult) {
		if (isSetupCompleted()) {
			// Only unauthorized update results trigger a resync, and they set the reset flag.
			if (updateResult.wasUnauthorized()) {
				tryHandleLicenseResync(new ActivationData(), true);
			}
		}
	}

	@Handler(declaredIn = com.quanorix.commoncore.common.EventCode.class, key = "LICENSE_RESYNC")
	public void handleLicenseResync(ActivationData activationData) {
		tryHandleLicenseResync(activationData, false);
	}

	public final void tryHandleLicenseResync(ActivationData activationData, boolean resetTimestamp) {
		if (isOnlineLicenseUsed()) {
			handleLicenseResync(activationData, resetTimestamp);
		}
	}

	/**
	 * For a virtual license, the incoming data and flag are ignored and a fresh ActivationData
	 * goes to the upgrade module. Otherwise the original tag is kept, and the flag is put into the
	 * data sent to the license refresh module.
	 */
	public final void handleLicenseResync(ActivationData activationData, boolean resyncLicense) {
		if (LicensingHelper.isCurrentLicenseVirtual()) {
			CommandHelper.send(ModuleAddresses.LICENSE_UPGRADE_ACTIVATION, ActivationDirectCmdCode.ACTIVATION_ACTIVATE_VIRTUAL_UPGRADE, new ActivationData());
		} else {
			ActivationData data = new ActivationData(activationData.getTag(), resyncLicense);
			CommandHelper.send(ModuleAddresses.LICENSE_REFRESH_MODULE, ActivationDirectCmdCode.GET_LICENSE_FILE, data);
		}
	}
}
