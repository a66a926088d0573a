/*
 * Derives the antivirus tile, main-page and settings statuses from the last recorded events, the
 * threat list, the update-server settings and the read-files permission. It publishes each status
 * only when it changes. onInit registers this module for the status-affecting events and for the
 * two update settings, then computes both statuses once. After that, any of those events or
 * setting changes recomputes them.
 */
package com.quanorix.antivirusgui.gui.guimodules;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.antivirusgui.gui.antivirus.fragments.FoundThreatUIHelper;
import com.quanorix.antivirusgui.gui.common.AntivirusPermissions;
import com.quanorix.commoncore.core.helpers.PermissionsHelper;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.common.TileStatus;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.ISettingsChangeListener;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsChangeType;
import com.quanorix.framework.settings.SettingsHelper;

import java.util.List;

public class AntivirusStatusGuiModule extends GuiModuleBase implements ISettingsChangeListener {

	public TileStatus getDatabaseOutOfDateStatus() {
		return TileStatus.SECURITY_RISK;
	}

	/**
	 * Asks the command provider for the current unresolved threats. A null result counts as no
	 * threats (NORMAL); otherwise FoundThreatUIHelper rates the list.
	 */
	public ItemStatus getThreatsItemStatus() {

		//default
		ItemStatus status = ItemStatus.ATTENTION_REQUIRED;

		List result = getCommandProvider().send(CmdCode.ANTIVIRUS_GET_CURRENT_UNRESOLVED_THREATS).getResult();
		if (result != null) {
			status = FoundThreatUIHelper.getThreatsItemStatus(result);
		} else {
			//we do not have any threats.
			status = ItemStatus.NORMAL;
		}

		return status;
	}

	/**
	 * @return true for security risk status
	 */
	public boolean isLocalMirrorAddressSecurityRisk() {
		//local mirror is enabled and mirror address is null
		return SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_DB_UPDATE_SERVER).equals(2)
				&& SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_UPDATE_MIRROR) == null;

	}

	@Override
	public void onInit() {
		// Registers this module with the command provider for the listed event codes, covering
		// scan, threat, database, protection and permission changes.
		getCommandProvider().registerRuntimeHandler(this, GuiEventCode.REEVALUATE_STATUS,
				com.quanorix.antiviruscore.common.GuiEventCode.ON_DEMAND_SCAN_STATE_CHANGED, EventCode.UNRESOLVED_THREADS_FOUND,
				EventCode.DATABASE_OUT_OF_DATE, EventCode.REALTIME_PROTECTION_ACTIVE_CHANGED,
				com.quanorix.commoncore.common.EventCode.PERMISSION_GRANTED,
				com.quanorix.antiviruscore.common.GuiEventCode.ANTIVIRUS_UNRESOLVED_THREATS_CHANGED,
				EventCode.UNRESOLVED_THREADS_FOUND, GuiEventCode.PERMISSIONS_REFRESHED);
		// These two settings feed isLocalMirrorAddressSecurityRisk, so changing either must
		// trigger a recompute.
		getSettingsProvider().registerSettingsChangeListener(AntivirusSettingKey.ANTIVIRUS_DB_UPDATE_SERVER, this);
		getSettingsProvider().registerSettingsChangeListener(AntivirusSettingKey.ANTIVIRUS_UPDATE_MIRROR, this);

		// Computes both statuses immediately, so they reflect the state at start-up before any
		// event arrives.
		reevaluateTileStatus();
		reevaluateAntivirusSettingsStatus();
	}

	@Handler(declaredIn = EventCode.class, key = "REALTIME_PROTECTION_ACTIVE_CHANGED")
	public void onRealtimeProtectionActiveChanged(Boolean isRealtimeProtectionActive) {
		reevaluateAntivirusSettingsStatus();
	}

	@Override
	public void onSettingChanged(SettingKeyItem<? extends Object> key, Object value, SettingsChangeType event) {
		reevaluateTileStatus();
		reevaluateAntivirusSettingsStatus();
	}

	public final void reevaluateAntivirusSettingsStatus() {

		// Requires an explicit TRUE from the last real-time protection event; a missing event
		// (null) therefore yields SECURITY_RISK here.
		Boolean isActive = Boolean.TRUE.equals(CommandHelper.getLastEventData(EventCode.REALTIME_PROTECTION_ACTIVE_CHANGED)) &&
				!isLocalMirrorAddressSecurityRisk();

		CommandHelper.fireEventIfChanged(com.quanorix.antiviruscore.common.GuiEventCode.ANTIVIRUS_SETTINGS_STATUS_CHANGED,
				isActive ? ItemStatus.NORMAL : ItemStatus.SECURITY_RISK);
	}

	@Handler(declaredIn = com.quanorix.antiviruscore.common.GuiEventCode.class, key = "REEVALUATE_STATUS")
	public void reevaluateTileStatus() {

		TileStatus tileStatus = TileStatus.NORMAL;

		if (!Boolean.FALSE.equals(CommandHelper.getLastEventData(EventCode.REALTIME_PROTECTION_ACTIVE_CHANGED)) &&
				!isLocalMirrorAddressSecurityRisk()) {
			if (Boolean.TRUE.equals(CommandHelper.getLastEventData(EventCode.DATABASE_OUT_OF_DATE))) {
				tileStatus = getDatabaseOutOfDateStatus();
			} else if (Boolean.TRUE.equals(CommandHelper.getLastEventData(EventCode.UNRESOLVED_THREADS_FOUND))) {
				//check status via threat controller
				ItemStatus status = getThreatsItemStatus();
				switch (status) {
				case SECURITY_RISK:
					tileStatus = TileStatus.SECURITY_RISK;
					break;
				case NORMAL:
					tileStatus = TileStatus.NORMAL;
					break;
				// Any other item status, including ATTENTION_REQUIRED, becomes ATTENTION_REQUIRED
				// on the tile.
				default:
					tileStatus = TileStatus.ATTENTION_REQUIRED;
				}
			} else {
				if (!PermissionsHelper.checkPermissions(AntivirusPermissions.PERMISSION_READ_FILES)) {
					tileStatus = TileStatus.SECURITY_RISK;
				}
			}
		} else {
			tileStatus = TileStatus.SECURITY_RISK;
		}

		// Publishes the tile status and its item-status form for the main page; each event fires
		// only when its value changed.
		CommandHelper.fireEventIfChanged(com.quanorix.antiviruscore.common.GuiEventCode.ANTIVIRUS_TILE_STATUS_CHANGED, tileStatus);
		CommandHelper.fireEventIfChanged(com.quanorix.antiviruscore.common.GuiEventCode.ANTIVIRUS_PAGE_MAIN_STATUS_CHANGED,
				tileStatus.toItemStatus());
	}
}
