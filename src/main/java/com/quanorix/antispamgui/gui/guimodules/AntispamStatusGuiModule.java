/*
 * Computes one status value for the antispam tile and publishes it as a tile event and as a
 * main-page event. onInit registers the module as a runtime handler for five event codes and
 * computes the status once. The checks run in priority order. An active free feature set gives
 * PREMIUM_REQUIRED. Otherwise inactive antispam gives TURNED_OFF. Otherwise a positive new-blocked
 * count gives ATTENTION_REQUIRED. Otherwise an explicit false from the feature permission check
 * gives SECURITY_RISK. Anything else stays NORMAL.
 */
package com.quanorix.antispamgui.gui.guimodules;

import com.quanorix.antispamcore.common.EventCode;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commongui.gui.common.PermissionRegisterCmdCode;
import com.quanorix.commongui.gui.common.entities.PermissionFeature;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.common.TileStatus;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.environment.IEnvironmentInjector;

public class AntispamStatusGuiModule extends GuiModuleBase implements IEnvironmentInjector {

	public PermissionFeature m_permissionFeature;

	public AntispamStatusGuiModule(PermissionFeature permissionFeature) {
		m_permissionFeature = permissionFeature;
	}

	@Override
	public void onInit() {
		getProvider(CommandProvider.class).registerRuntimeHandler(this,
				GuiEventCode.REEVALUATE_STATUS,
				EventCode.ANTISPAM_ACTIVE_CHANGED,
				com.quanorix.commoncore.common.EventCode.PERMISSION_GRANTED,
				com.quanorix.antispamcore.common.GuiEventCode.ANTISPAM_NEW_BLOCKED_COUNT_CHANGED,
				com.quanorix.commoncore.common.EventCode.FEATURE_SET_CHANGED);

		// Computes the status once at init, so both status events carry a value before any of the
		// registered events arrives.
		reevaluateStatus();
	}


	@Handler(declaredIn = com.quanorix.antispamcore.common.GuiEventCode.class, key = "REEVALUATE_STATUS")
	public void reevaluateStatus() {
		TileStatus status = TileStatus.NORMAL;
		if (LicensingHelper.isFreeFeatureSetActive()) {
			status = TileStatus.PREMIUM_REQUIRED;
		} else {
			boolean antispamActive = getProvider(CommandProvider.class).getLastEventData(EventCode.ANTISPAM_ACTIVE_CHANGED);
			if (!antispamActive) {
				status = TileStatus.TURNED_OFF;
			} else {
				int newBlockedCallsCount = getProvider(CommandProvider.class).getLastEventData(com.quanorix.antispamcore.common.GuiEventCode.ANTISPAM_NEW_BLOCKED_COUNT_CHANGED);
				// Example: active antispam with 3 new blocked calls gives ATTENTION_REQUIRED
				// without querying permissions at all.
				if (newBlockedCallsCount > 0) {
					status = TileStatus.ATTENTION_REQUIRED;
				} else {
					Boolean permissionsGranted = getProvider(CommandProvider.class).send(PermissionRegisterCmdCode.PERMISSION_REGISTER_CHECK_FEATURE_PERMISSIONS, m_permissionFeature).getResult();
					// A null result counts as not denied and leaves NORMAL; only an explicit false
					// gives SECURITY_RISK.
					if(Boolean.FALSE.equals(permissionsGranted)) {
						status = TileStatus.SECURITY_RISK;
					} 
				}
			}
		}

		// The same status is published twice: as the tile status here, and converted by
		// toItemStatus as the main page status on the next line.
		getProvider(CommandProvider.class).fireEventIfChanged(com.quanorix.antispamcore.common.GuiEventCode.ANTISPAM_TILE_STATUS_CHANGED, status);
		getProvider(CommandProvider.class).fireEventIfChanged(com.quanorix.antispamcore.common.GuiEventCode.ANTISPAM_PAGE_MAIN_STATUS_CHANGED, status.toItemStatus());
	}
}
