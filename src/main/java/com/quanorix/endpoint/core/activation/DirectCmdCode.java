/*
 * Extends the shared direct command catalogue with four activation commands, each built by a
 * factory from a string key in the nested Key interface plus a payload type. Three are no-result
 * direct codes whose handlers take an account descriptor, a license descriptor or a token string.
 * The offline-file code is built with the general factory and declares a Boolean result.
 */
package com.quanorix.endpoint.core.activation;

import com.quanorix.activationcore.newlicensing.entities.ECPLicenseDescriptor;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.DirectCmdCodeFactory;
import com.quanorix.framework.commands.DirectCmdCodeItem;
import com.quanorix.framework.commands.NoData;

public class DirectCmdCode extends com.quanorix.commontools.common.DirectCmdCode {

	public static final DirectCmdCodeItem<ActivationUsingAccountDescriptor, NoData> ACTIVATION_ACCOUNT_GET_LICENSES =
			DirectCmdCodeFactory.newCodeNoResult(Key.ACTIVATION_ACCOUNT_GET_LICENSES, ActivationUsingAccountDescriptor.class);

	public static final DirectCmdCodeItem<ECPLicenseDescriptor, NoData> ACTIVATION_ACCOUNT_ACTIVATE =
			DirectCmdCodeFactory.newCodeNoResult(Key.ACTIVATION_ACCOUNT_ACTIVATE, ECPLicenseDescriptor.class);

	public static final DirectCmdCodeItem<String, NoData> ACTIVATION_ACTIVATE_WITH_TOKEN =
			DirectCmdCodeFactory.newCodeNoResult(Key.ACTIVATION_ACTIVATE_WITH_TOKEN, String.class);

	public static final CmdCodeItem<String, Boolean> LICENSING_ACTIVATE_WITH_OFFLINE_FILE =
			CmdCodeFactory.newCode(Key.LICENSING_ACTIVATE_WITH_OFFLINE_FILE, String.class, Boolean.class);

	/**
	 * These strings must match the key attribute of the handler annotations, which reference these
	 * constants directly for the account and token commands.
	 */
	public interface Key extends com.quanorix.commontools.common.DirectCmdCode.Key {
		String ACTIVATION_ACCOUNT_GET_LICENSES = "ACTIVATION_ACCOUNT_GET_LICENSES";
		String ACTIVATION_ACCOUNT_ACTIVATE = "ACTIVATION_ACCOUNT_ACTIVATE";
		String ACTIVATION_ACTIVATE_WITH_TOKEN = "ACTIVATION_ACTIVATE_WITH_TOKEN";
		String LICENSING_ACTIVATE_WITH_OFFLINE_FILE = "LICENSING_ACTIVATE_WITH_OFFLINE_FILE";
	}
}
