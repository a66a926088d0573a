/*
 * Adds one command to the shared CmdCode set: SHOW_CUSTOM_MESSAGE_DIALOG takes an
 * android.util.Pair as input and returns NoData, built by CmdCodeFactory.newCodeNoResult from a
 * key in the extended Key interface.
 */
package com.quanorix.antitheftcore.common;

import android.util.Pair;

import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;

public class GuiCmdCode extends CmdCode {

	public interface Key extends CmdCode.Key {
		public static final String SHOW_CUSTOM_MESSAGE_DIALOG = "SHOW_CUSTOM_MESSAGE_DIALOG";
	}

	/** Shows custom message dialog */
	public static final CmdCodeItem<Pair, NoData> SHOW_CUSTOM_MESSAGE_DIALOG = CmdCodeFactory.newCodeNoResult(Key.SHOW_CUSTOM_MESSAGE_DIALOG, Pair.class);

}
