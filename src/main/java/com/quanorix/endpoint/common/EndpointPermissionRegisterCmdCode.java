/*
 * Adds permission-register command codes to those inherited from PermissionRegisterCmdCode. Each
 * item is built through the static CmdCodeFactory methods, which fix the parameter and result
 * types that a handler must accept and return.
 */
package com.quanorix.endpoint.common;

import com.quanorix.commongui.gui.common.PermissionRegisterCmdCode;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;

import java.util.List;
import java.util.Set;

public class EndpointPermissionRegisterCmdCode extends PermissionRegisterCmdCode
{
	// CmdCode roots
	public interface Key
	{
		String PERMISSION_REGISTER_GET_ALL_MISSING_PERMISSIONS = "PERMISSION_REGISTER_GET_ALL_MISSING_PERMISSIONS";
		String IS_PERMISSION_NOTIFICATION_ENABLED = "IS_PERMISSION_NOTIFICATION_ENABLED";
		String SET_PERMISSION_NOTIFICATION_ENABLED = "SET_PERMISSION_NOTIFICATION_ENABLED";
		String SET_PERMISSION_NOTIFICATION_DISABLED = "SET_PERMISSION_NOTIFICATION_DISABLED";
		String GET_REQUIRED_PERMISSION_DESCRIPTORS = "GET_REQUIRED_PERMISSION_DESCRIPTORS";
	}

	// CmdCode items		(aliases)
	public static final CmdCodeItem<NoData, List> PERMISSION_REGISTER_GET_ALL_MISSING_PERMISSIONS = CmdCodeFactory.newCodeNoParams(Key.PERMISSION_REGISTER_GET_ALL_MISSING_PERMISSIONS, List.class);
	/**
	 * Takes a String and answers with a Boolean; it is the query counterpart of the enable and
	 * disable commands below.
	 */
	public static final CmdCodeItem<String, Boolean> IS_PERMISSION_NOTIFICATION_ENABLED = CmdCodeFactory.newCode(Key.IS_PERMISSION_NOTIFICATION_ENABLED, String.class, Boolean.class);
	public static final CmdCodeItem<String, NoData> SET_PERMISSION_NOTIFICATION_ENABLED = CmdCodeFactory.newCodeNoResult(Key.SET_PERMISSION_NOTIFICATION_ENABLED, String.class);
	public static final CmdCodeItem<String, NoData> SET_PERMISSION_NOTIFICATION_DISABLED = CmdCodeFactory.newCodeNoResult(Key.SET_PERMISSION_NOTIFICATION_DISABLED, String.class);
	/**
	 * Takes no parameters and returns a raw Set, whose elements also need casting by the caller.
	 */
	public static final CmdCodeItem<NoData, Set> GET_REQUIRED_PERMISSION_DESCRIPTORS = CmdCodeFactory.newCodeNoParams(Key.GET_REQUIRED_PERMISSION_DESCRIPTORS, Set.class);
}
