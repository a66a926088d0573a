/*
 * Declares one command code that takes no data and returns a List, built by the factory's
 * no-parameter helper and keyed by the string held in Key.
 */
package com.quanorix.antivirusgui.gui.common;

import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;

import java.util.List;

public class AntivirusGuiCmdCode extends CmdCodeFactory {

	public static interface Key {
		String GET_ANTIVIRUS_SETTINGS_MENU_DESCRIPTORS = "GET_ANTIVIRUS_SETTINGS_MENU_DESCRIPTORS";
	}

	public static final CmdCodeItem<NoData, List> GET_ANTIVIRUS_SETTINGS_MENU_DESCRIPTORS = newCodeNoParams(Key.GET_ANTIVIRUS_SETTINGS_MENU_DESCRIPTORS, List.class);
}
