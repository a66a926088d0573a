/*
 * Declares the activation module's regular command items on top of those inherited from the
 * common-core CmdCode. Each item is made by a static CmdCodeFactory method from a Key string. A
 * NoParams factory gives a NoData payload, a NoResult factory gives a NoData result, and the Class
 * argument fixes the remaining slot. The items form three groups: ECP activation commands with a
 * descriptor or list payload, purchase and renewal actions with no data, and queries answering
 * with a Boolean.
 */
package com.quanorix.activationcore.common;

import com.quanorix.activationcore.newlicensing.entities.ECPActivationDescriptor;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;

import java.util.List;

public class CmdCode extends com.quanorix.commoncore.common.CmdCode {

    /**
     * Takes an ECPActivationDescriptor and declares no result; ECP_LICENSING_ACTIVATE below has
     * the same signature under its own key.
     */
    public static final CmdCodeItem<ECPActivationDescriptor, NoData> ECP_ACTIVATION_ACTIVATE = CmdCodeFactory.newCodeNoResult(Key.ECP_ACTIVATION_ACTIVATE, ECPActivationDescriptor.class);

    /**
     * The payload is declared as a raw List, so the compiler does not check its element type;
     * sender and handler must agree on what the list holds.
     */
    public static final CmdCodeItem<List, NoData> ECP_ACTIVATION_REGISTER = CmdCodeFactory.newCodeNoResult(Key.ECP_ACTIVATION_REGISTER, List.class);

    /**
     * ECP cancel and deactivate carry no payload and declare no result.
     */
    public static final CmdCodeItem<NoData, NoData> ECP_ACTIVATION_CANCEL = CmdCodeFactory.newCodeNoParamsNoResult(Key.ECP_ACTIVATION_CANCEL);

    public static final CmdCodeItem<NoData, NoData> ECP_ACTIVATION_DEACTIVATE = CmdCodeFactory.newCodeNoParamsNoResult(Key.ECP_ACTIVATION_DEACTIVATE);

    public static final CmdCodeItem<NoData, NoData> ACTIVATION_OPEN_UP_CONVERTER_PAGE = CmdCodeFactory.newCodeNoParamsNoResult(Key.ACTIVATION_OPEN_UP_CONVERTER_PAGE);

    /**
     * Boolean queries such as this one take no payload and are typed to answer with a Boolean.
     */
    public static final CmdCodeItem<NoData, Boolean> IS_ENABLED_SHOW_LICENSE_INFO = CmdCodeFactory.newCodeNoParams(Key.IS_ENABLED_SHOW_LICENSE_INFO, Boolean.class);

    // renewal command codes
    public static final CmdCodeItem<NoData, Boolean> IS_RENEW_AVAILABLE = CmdCodeFactory.newCodeNoParams(Key.IS_RENEW_AVAILABLE, Boolean.class);
    /**
     * Buying and renewing carry no payload and declare no result; whether they apply is asked
     * through the separate IS_RENEW_AVAILABLE and IS_BUY_ALLOWED queries.
     */
    public static final CmdCodeItem<NoData, NoData> BUY_LICENSE = CmdCodeFactory.newCodeNoParamsNoResult(Key.BUY_LICENSE);
    public static final CmdCodeItem<NoData, NoData> RENEW_LICENSE = CmdCodeFactory.newCodeNoParamsNoResult(Key.RENEW_LICENSE);


    public static final CmdCodeItem<NoData, Boolean> IS_BUY_ALLOWED = CmdCodeFactory.newCodeNoParams(Key.IS_BUY_ALLOWED, Boolean.class);
    /**
     * Typed as a query: it takes no payload and declares a Boolean result.
     */
    public static final CmdCodeItem<NoData, Boolean> REFRESH_AUTO_RENEWAL_SUBSCRIPTION_ACTIVE = CmdCodeFactory.newCodeNoParams(Key.REFRESH_AUTO_RENEWAL_SUBSCRIPTION_ACTIVE, Boolean.class);
    public static final CmdCodeItem<ECPActivationDescriptor, NoData> ECP_LICENSING_ACTIVATE = CmdCodeFactory.newCodeNoResult(Key.ECP_LICENSING_ACTIVATE, ECPActivationDescriptor.class);
    /**
     * Uses the same key string as ActivationDirectCmdCode.GET_LICENSE_FILE, but this one is a
     * CmdCodeItem whose payload is an ECPActivationDescriptor rather than ActivationData.
     */
    public static final CmdCodeItem<ECPActivationDescriptor, NoData> GET_LICENSE_FILE = CmdCodeFactory.newCodeNoResult(Key.GET_LICENSE_FILE, ECPActivationDescriptor.class);
    public static final CmdCodeItem<NoData, Boolean> IS_FRONTEND_ACTIVATION_IN_PROGRESS = CmdCodeFactory.newCodeNoParams(Key.IS_FRONTEND_ACTIVATION_IN_PROGRESS, Boolean.class);
    public static final CmdCodeItem<NoData, NoData> LOAD_AMAZON_USER_ID = CmdCodeFactory.newCodeNoParamsNoResult(Key.LOAD_AMAZON_USER_ID);
    /**
     * Monthly and yearly purchases are separate no-data commands rather than one command with a
     * parameter, so each needs its own key.
     */
    public static final CmdCodeItem<NoData, NoData> BUY_SUBSCRIPTION_MONTHLY = CmdCodeFactory.newCodeNoParamsNoResult(Key.BUY_SUBSCRIPTION_MONTHLY);
    public static final CmdCodeItem<NoData, NoData> BUY_SUBSCRIPTION_YEARLY = CmdCodeFactory.newCodeNoParamsNoResult(Key.BUY_SUBSCRIPTION_YEARLY);
    public static final CmdCodeItem<NoData, NoData> AMAZON_RETRY_ACTIVATION = CmdCodeFactory.newCodeNoParamsNoResult(Key.AMAZON_RETRY_ACTIVATION);

    //
    // Command keys
    //

    public interface Key extends com.quanorix.commontools.common.CmdCode.Key {
        /**
         * WARNING
         * ---- -------
         * !!!   Alphabetically ordered   !!!
         * WARNING
         * ---- -------
         */
        String ACTIVATION_OPEN_UP_CONVERTER_PAGE = "ACTIVATION_OPEN_UP_CONVERTER_PAGE";
        /**
         * These constants join those inherited from the commontools CmdCode.Key interface; a name
         * declared here with the same name as an inherited one would hide it.
         */
        String AMAZON_RETRY_ACTIVATION = "AMAZON_RETRY_ACTIVATION";
        String BUY_LICENSE = "BUY_LICENSE";
        String BUY_SUBSCRIPTION_MONTHLY = "BUY_SUBSCRIPTION_MONTHLY";
        String BUY_SUBSCRIPTION_YEARLY = "BUY_SUBSCRIPTION_YEARLY";
        String ECP_ACTIVATION_ACTIVATE = "ECP_ACTIVATION_ACTIVATE";
        String ECP_ACTIVATION_CANCEL = "ECP_ACTIVATION_CANCEL";
        String ECP_ACTIVATION_DEACTIVATE = "ECP_ACTIVATION_DEACTIVATE";
        String ECP_ACTIVATION_REGISTER = "ECP_ACTIVATION_REGISTER";
        String ECP_LICENSING_ACTIVATE = "ECP_LICENSING_ACTIVATE";
        String GET_LICENSE_FILE = "GET_LICENSE_FILE";
        String IS_BUY_ALLOWED = "IS_BUY_ALLOWED";
        String IS_ENABLED_SHOW_LICENSE_INFO = "IS_ENABLED_SHOW_LICENSE_INFO";
        String IS_FRONTEND_ACTIVATION_IN_PROGRESS = "IS_FRONTEND_ACTIVATION_IN_PROGRESS";
        String IS_RENEW_AVAILABLE = "IS_RENEW_AVAILABLE";
        String LOAD_AMAZON_USER_ID = "LOAD_AMAZON_USER_ID";
        String REFRESH_AUTO_RENEWAL_SUBSCRIPTION_ACTIVE = "REFRESH_AUTO_RENEWAL_SUBSCRIPTION_ACTIVE";
        String RENEW_LICENSE = "RENEW_LICENSE";
        /**
         * WARNING
         * ---- -------
         * !!!   Alphabetically ordered   !!!
         * WARNING
         * ---- -------
         */
    }
}
