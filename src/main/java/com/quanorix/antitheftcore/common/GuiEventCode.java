/*
 * Extends the common GUI event codes with two anti-theft events that carry NoData: one for an
 * unknown SIM being inserted and one for a required overlay display permission.
 */
package com.quanorix.antitheftcore.common;

import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;

/**
 * GuiEvent extension
 */
public class GuiEventCode extends com.quanorix.commontools.common.GuiEventCode {

	/**
	 * Extending the parent Key interface means this Key exposes both the inherited key strings and
	 * the two added here.
	 */
	public interface Key extends com.quanorix.commontools.common.GuiEventCode.Key {

		String UNKNOWN_SIM_INSERTED = "UNKNOWN_SIM_INSERTED";
		String UI_DISPLAY_OVERLAY_PERMISSION_REQUIRED = "UI_DISPLAY_OVERLAY_PERMISSION_REQUIRED";
	}

	public static final EventCodeItem<NoData> UNKNOWN_SIM_INSERTED = EventCodeFactory.newEventCode(Key.UNKNOWN_SIM_INSERTED);

	public static final EventCodeItem<NoData> UI_DISPLAY_OVERLAY_PERMISSION_REQUIRED = EventCodeFactory.newEventCode(Key.UI_DISPLAY_OVERLAY_PERMISSION_REQUIRED);
}
