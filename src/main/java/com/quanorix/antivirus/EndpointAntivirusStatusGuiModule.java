/*
 * Computes the antivirus tile status from the last data of several events and publishes it, along
 * with its item-status form for the main page, firing each event only when the value changed.
 * Checks run in a fixed priority: a running on-demand scan wins, then disabled realtime
 * protection, a risky local mirror address, an out-of-date database, unresolved threats, missing
 * file-read permission, and otherwise normal.
 */
package com.quanorix.antivirus;

import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.antivirusgui.gui.common.AntivirusPermissions;
import com.quanorix.antivirusgui.gui.guimodules.AntivirusStatusGuiModule;
import com.quanorix.commoncore.core.helpers.PermissionsHelper;
import com.quanorix.commontools.common.TileStatus;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

public class EndpointAntivirusStatusGuiModule extends AntivirusStatusGuiModule {

	@Override
	@Handler(declaredIn = GuiEventCode.class, key = "REEVALUATE_STATUS")
	public void reevaluateTileStatus() {
		TileStatus newStatus;

		if (CommandHelper.getLastEventData(GuiEventCode.ON_DEMAND_SCAN_STATE_CHANGED).booleanValue()) {
			// During a scan the progress status is combined with the threat status. For example, a
			// running scan with unresolved threats at ATTENTION_REQUIRED gives
			// BACKGROUND_PROGRESS_ATTENTION_REQUIRED, and without unresolved threats the status is
			// plain progress.
			if (CommandHelper.getLastEventData(EventCode.UNRESOLVED_THREADS_FOUND).booleanValue()) {
				// Combine the scan progress with the threat status
				switch (getThreatsItemStatus()) {
					case SECURITY_RISK:
						newStatus = TileStatus.BACKGROUND_PROGRESS_SECURITY_RISK;
						break;
					case ATTENTION_REQUIRED:
						newStatus = TileStatus.BACKGROUND_PROGRESS_ATTENTION_REQUIRED;
						break;
					default:
						newStatus = TileStatus.BACKGROUND_PROGRESS;
						break;
				}
			} else {
				newStatus = TileStatus.BACKGROUND_PROGRESS;
			}

		} else if (!CommandHelper.getLastEventData(EventCode.REALTIME_PROTECTION_ACTIVE_CHANGED).booleanValue()) {
			newStatus = TileStatus.SECURITY_RISK;
		} else if (isLocalMirrorAddressSecurityRisk()) {
			newStatus = TileStatus.SECURITY_RISK;
		} else if (CommandHelper.getLastEventData(EventCode.DATABASE_OUT_OF_DATE).booleanValue()) {
			newStatus = getDatabaseOutOfDateStatus();
		} else if (CommandHelper.getLastEventData(EventCode.UNRESOLVED_THREADS_FOUND).booleanValue()) {
			// Outside a scan, any threat status other than SECURITY_RISK or NORMAL maps to
			// ATTENTION_REQUIRED.
			switch (getThreatsItemStatus()) {
				case SECURITY_RISK:
					newStatus = TileStatus.SECURITY_RISK;
					break;
				case NORMAL:
					newStatus = TileStatus.NORMAL;
					break;
				default:
					newStatus = TileStatus.ATTENTION_REQUIRED;
					break;
			}
		} else if (!PermissionsHelper.checkPermissions(AntivirusPermissions.PERMISSION_READ_FILES)) {
			newStatus = TileStatus.SECURITY_RISK;
		} else {
			newStatus = TileStatus.NORMAL;
		}

		CommandHelper.fireEventIfChanged(GuiEventCode.ANTIVIRUS_TILE_STATUS_CHANGED, newStatus);
		CommandHelper.fireEventIfChanged(GuiEventCode.ANTIVIRUS_PAGE_MAIN_STATUS_CHANGED, newStatus.toItemStatus());
	}

}
