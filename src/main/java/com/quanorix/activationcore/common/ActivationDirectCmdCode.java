/*
 * Declares typed handles for the activation module's direct commands, each built by a factory
 * method inherited from DirectCmdCodeFactory from a string in the nested Key interface. The first
 * type argument of each item is its payload type and the second its result type, and NoData fills
 * a slot the command does not use. Callers pass one of these constants, and its key string
 * identifies the command.
 */
package com.quanorix.activationcore.common;

import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.framework.commands.DirectCmdCodeFactory;
import com.quanorix.framework.commands.DirectCmdCodeItem;
import com.quanorix.framework.commands.NoData;

/**
 * Contains module-level direct commands.
 */
public class ActivationDirectCmdCode extends DirectCmdCodeFactory {

    //
    // Direct commands
    //

    public static final DirectCmdCodeItem<NoData, Boolean> IS_ACTIVATION_TYPE_AVALIABLE =
            newCodeNoParams(Key.IS_ACTIVATION_TYPE_AVALIABLE, Boolean.class);

    /**
     * Takes an ActivationData payload and declares no result; the trial, WITH_UP, WITH_KEY and
     * virtual-upgrade items below use the same pairing and differ only in key.
     */
    public static final DirectCmdCodeItem<ActivationData, NoData> ACTIVATION_ACTIVATE =
            newCodeNoResult(Key.ACTIVATION_ACTIVATE, ActivationData.class);
    /**
     * Deactivate and resync carry neither payload nor result, so the factory needs only the key.
     */
    public static final DirectCmdCodeItem<NoData, NoData> ACTIVATION_DEACTIVATE = newCodeNoParamsNoResult(Key.ACTIVATION_DEACTIVATE);
    public static final DirectCmdCodeItem<NoData, NoData> ACTIVATION_RESYNC = newCodeNoParamsNoResult(Key.ACTIVATION_RESYNC);

    public static final DirectCmdCodeItem<ActivationData, NoData> ACTIVATION_ACTIVATE_TRIAL =
            newCodeNoResult(Key.ACTIVATION_ACTIVATE_TRIAL, ActivationData.class);
    public static final DirectCmdCodeItem<ActivationData, NoData> ACTIVATION_ACTIVATE_WITH_UP =
            newCodeNoResult(Key.ACTIVATION_ACTIVATE_WITH_UP, ActivationData.class);
    public static final DirectCmdCodeItem<ActivationData, NoData> ACTIVATION_ACTIVATE_WITH_KEY =
            newCodeNoResult(Key.ACTIVATION_ACTIVATE_WITH_KEY, ActivationData.class);
    public static final DirectCmdCodeItem<ActivationData, NoData> ACTIVATION_ACTIVATE_VIRTUAL_UPGRADE =
            newCodeNoResult(Key.ACTIVATION_ACTIVATE_VIRTUAL_UPGRADE, ActivationData.class);

    /**
     * Typed like the activate commands, with an ActivationData payload and a NoData result.
     */
    public static final DirectCmdCodeItem<ActivationData, NoData> GET_LICENSE_FILE =
            newCodeNoResult(Key.GET_LICENSE_FILE, ActivationData.class);


    //
    // Command keys
    //
    public interface Key {

        /**
         * WARNING
         * ---- -------
         * !!!   Alphabetically ordered   !!!
         * WARNING
         * ---- -------
         */
        String ACTIVATION_ACTIVATE = "ACTIVATION_ACTIVATE";
        /**
         * Each value equals its constant name. Being compile-time constant Strings, they are
         * inlined where used, so the command fields above can refer to them although Key is
         * declared later.
         */
        String ACTIVATION_ACTIVATE_TRIAL = "ACTIVATION_ACTIVATE_TRIAL";
        String ACTIVATION_ACTIVATE_VIRTUAL_UPGRADE = "ACTIVATION_ACTIVATE_VIRTUAL_UPGRADE";
        String ACTIVATION_ACTIVATE_WITH_KEY = "ACTIVATION_ACTIVATE_WITH_KEY";
        String ACTIVATION_ACTIVATE_WITH_UP = "ACTIVATION_ACTIVATE_WITH_UP";
        String ACTIVATION_DEACTIVATE = "ACTIVATION_DEACTIVATE";
        String ACTIVATION_RESYNC = "ACTIVATION_RESYNC";
        String GET_LICENSE_FILE = "GET_LICENSE_FILE";
        String IS_ACTIVATION_TYPE_AVALIABLE = "IS_ACTIVATION_TYPE_AVALIABLE";
        /**
         * WARNING
         * ---- -------
         * !!!   Alphabetically ordered   !!!
         * WARNING
         * ---- -------
         */

    }
}
