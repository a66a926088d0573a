/*
 * Declares the authorization commands as typed command items, each built from a string in the
 * nested Key interface. The items cover checking whether authorization is required, authorizing
 * users, checking credentials, starting and stopping sessions, reading current access rights, and
 * managing master and admin passwords. The generic arguments of each item name its parameter type
 * first and its result type second. NoData fills whichever side a command lacks.
 */
package com.quanorix.authorization.core;

import com.quanorix.commontools.common.RequiredAccess;
import com.quanorix.commontools.common.UserAuthorizationToken;
import com.quanorix.commontools.common.entities.CurrentAccessRights;
import com.quanorix.commontools.common.entities.Password;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;
import com.quanorix.utilities.AccessRight;

public class AuthorizationCmdCode extends CmdCodeFactory {
    /**
     * Each key string equals its constant's name. A new command needs a matching entry both here
     * and among the items below.
     */
    public interface Key {
        String AUTHORIZATION_IS_AUTHORIZATION_REQUIRED = "AUTHORIZATION_IS_AUTHORIZATION_REQUIRED";
        String AUTHORIZATION_AUTHORIZE_USER = "AUTHORIZATION_AUTHORIZE_USER";
        String AUTHORIZATION_CHECK_CREDENTIALS = "AUTHORIZATION_CHECK_CREDENTIALS";
        String AUTHORIZATION_START_SESSION = "AUTHORIZATION_START_SESSION";
        String AUTHORIZATION_STOP_SESSION = "AUTHORIZATION_STOP_SESSION";
        String AUTHORIZATION_GET_CURRENT_ACCESS_RIGHTS = "AUTHORIZATION_GET_CURRENT_ACCESS_RIGHTS";
        String AUTHORIZATION_IS_AUTHORIZATION_TOKEN_SET = "AUTHORIZATION_IS_AUTHORIZATION_TOKEN_SET";
        String AUTHORIZATION_CLEAR_MASTER_PASSWORD = "AUTHORIZATION_CLEAR_MASTER_PASSWORD";
        String AUTHORIZATION_SET_MASTER_PASSWORD = "AUTHORIZATION_SET_MASTER_PASSWORD";
        String AUTHORIZATION_SET_ADMIN_PASSWORD = "AUTHORIZATION_SET_ADMIN_PASSWORD";
        String AUTHORIZATION_IS_PASSWORD_SET = "AUTHORIZATION_IS_PASSWORD_SET";
    }

    /**
     * newCode takes the key, the parameter class and the result class. Here a RequiredAccess goes
     * in and a Boolean comes back.
     */
    public static final CmdCodeItem<RequiredAccess, Boolean> AUTHORIZATION_IS_AUTHORIZATION_REQUIRED =
            CmdCodeFactory.newCode(Key.AUTHORIZATION_IS_AUTHORIZATION_REQUIRED, RequiredAccess.class, Boolean.class);

    public static final CmdCodeItem<UserAuthorizationToken, Boolean> AUTHORIZATION_AUTHORIZE_USER =
            CmdCodeFactory.newCode(Key.AUTHORIZATION_AUTHORIZE_USER, UserAuthorizationToken.class, Boolean.class);

    public static final CmdCodeItem<UserAuthorizationToken, Boolean> AUTHORIZATION_CHECK_CREDENTIALS =
            CmdCodeFactory.newCode(Key.AUTHORIZATION_CHECK_CREDENTIALS, UserAuthorizationToken.class, Boolean.class);

    /**
     * newCodeNoResult takes only a parameter class, so the result side is NoData.
     */
    public static final CmdCodeItem<AccessRight, NoData> AUTHORIZATION_START_SESSION =
            CmdCodeFactory.newCodeNoResult(Key.AUTHORIZATION_START_SESSION, AccessRight.class);

    /**
     * newCodeNoParamsNoResult gives NoData on both sides, so the key alone defines the command.
     */
    public static final CmdCodeItem<NoData, NoData> AUTHORIZATION_STOP_SESSION =
            CmdCodeFactory.newCodeNoParamsNoResult(Key.AUTHORIZATION_STOP_SESSION);

    /**
     * newCodeNoParams takes only the result class, leaving the parameter side as NoData.
     */
    public static final CmdCodeItem<NoData, CurrentAccessRights> AUTHORIZATION_GET_CURRENT_ACCESS_RIGHTS =
            CmdCodeFactory.newCodeNoParams(Key.AUTHORIZATION_GET_CURRENT_ACCESS_RIGHTS, CurrentAccessRights.class);

    /**
     * The token-set and password-set queries both take an AccessRight, so each answer is given for
     * one kind of access.
     */
    public static final CmdCodeItem<AccessRight, Boolean> AUTHORIZATION_IS_AUTHORIZATION_TOKEN_SET =
            CmdCodeFactory.newCode(Key.AUTHORIZATION_IS_AUTHORIZATION_TOKEN_SET, AccessRight.class, Boolean.class);

    public static final CmdCodeItem<NoData, NoData> AUTHORIZATION_CLEAR_MASTER_PASSWORD =
            CmdCodeFactory.newCodeNoParamsNoResult(Key.AUTHORIZATION_CLEAR_MASTER_PASSWORD);

    /**
     * The master and admin password setters share the Password parameter type and differ only by
     * key.
     */
    public static final CmdCodeItem<Password, NoData> AUTHORIZATION_SET_MASTER_PASSWORD =
            CmdCodeFactory.newCodeNoResult(Key.AUTHORIZATION_SET_MASTER_PASSWORD, Password.class);

    public static final CmdCodeItem<Password, NoData> AUTHORIZATION_SET_ADMIN_PASSWORD =
            CmdCodeFactory.newCodeNoResult(Key.AUTHORIZATION_SET_ADMIN_PASSWORD, Password.class);

    public static final CmdCodeItem<AccessRight, Boolean> AUTHORIZATION_IS_PASSWORD_SET =
            CmdCodeFactory.newCode(Key.AUTHORIZATION_IS_PASSWORD_SET, AccessRight.class, Boolean.class);

}
