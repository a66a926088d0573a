/*
 * Keeps the anti-theft tile status in line with whether anti-theft is active.
 */
package com.quanorix.endpoint.antitheft.gui.core.guimodules;

import com.quanorix.antitheftcore.common.AntitheftEventCode;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.common.TileStatus;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.endpoint.antitheft.core.common.CmdCode;
import com.quanorix.endpoint.antitheft.core.common.EventCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

public class AntitheftStatusGuiModule extends GuiModuleBase {

	@Override
	public void onInit() {
		// Ties reevaluation to the anti-theft active change and permissions refresh events, then
		// evaluates once so the tile status is set at start without waiting for an event.
		CommandHelper.registerRuntimeHandler(this, GuiEventCode.REEVALUATE_STATUS,
				EventCode.ANTITHEFT_ACTIVE_CHANGED, GuiEventCode.PERMISSIONS_REFRESHED);
		reevaluateStatus();
	}

	@Handler(declaredIn = GuiEventCode.class, key = "REEVALUATE_STATUS")
	public void reevaluateStatus() {
		boolean antitheftActive = CommandHelper.send(CmdCode.ANTITHEFT_IS_ACTIVE).getResult();

		// An inactive result gives TURNED_OFF. fireEventIfChanged raises the tile event only when
		// the status differs from the last one, so repeated evaluations stay quiet.
		final TileStatus tileStatus = antitheftActive ? TileStatus.NORMAL : TileStatus.TURNED_OFF;

		CommandHelper.fireEventIfChanged(AntitheftEventCode.ANTITHEFT_TILE_STATUS_CHANGED, tileStatus);
	}
}
