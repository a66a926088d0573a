/*
 * Declares the antitheft command codes. CmdCodeFactory binds each string in Key to a typed
 * CmdCodeItem whose two generic types are the parameter and result types that CommandHelper
 * carries.
 */
package com.quanorix.endpoint.antitheft.core.common;

import com.quanorix.endpoint.antitheft.core.common.entities.SmsCommand;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;

public class CmdCode extends com.quanorix.commoncore.common.CmdCode {
	public interface Key extends com.quanorix.commontools.common.CmdCode.Key {
		String ANTITHEFT_SET_ACTIVE = "ANTITHEFT_SET_ACTIVE";
		String ANTITHEFT_IS_ACTIVE = "ANTITHEFT_IS_ACTIVE";
		String ANTITHEFT_SEND_SMS_COMMAND = "ANTITHEFT_SEND_SMS_COMMAND";
		String ANTITHEFT_LOAD_ALL_SMS_LOGS = "ANTITHEFT_LOAD_ALL_SMS_LOGS";
	}
	
	/**
	 * Takes a Boolean parameter and returns NoData, so newCodeNoResult is given only the parameter
	 * class.
	 */
	public static final CmdCodeItem<Boolean, NoData> ANTITHEFT_SET_ACTIVE = CmdCodeFactory.newCodeNoResult(Key.ANTITHEFT_SET_ACTIVE, Boolean.class);
	/**
	 * Takes no parameter and yields a Boolean result, so only the result class is passed.
	 */
	public static final CmdCodeItem<NoData, Boolean> ANTITHEFT_IS_ACTIVE = CmdCodeFactory.newCodeNoParams(Key.ANTITHEFT_IS_ACTIVE, Boolean.class);
    /**
     * The parameter is an SmsCommand holding type, token, message and sender.
     */
    public static final CmdCodeItem<SmsCommand, NoData> ANTITHEFT_SEND_SMS_COMMAND = CmdCodeFactory.newCodeNoResult(Key.ANTITHEFT_SEND_SMS_COMMAND, SmsCommand.class);
    /**
     * Carries neither a parameter nor a result.
     */
    public static final CmdCodeItem<NoData, NoData> ANTITHEFT_LOAD_ALL_SMS_LOGS = CmdCodeFactory.newCodeNoParamsNoResult(Key.ANTITHEFT_LOAD_ALL_SMS_LOGS);
}
