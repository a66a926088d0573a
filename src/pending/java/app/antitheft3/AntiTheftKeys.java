/*
 * Declares the anti-theft command codes for trusted SIMs, trusted contacts, SMS command handling,
 * the siren, on-screen messages, and wipe or reset actions. Each code uses the CmdCodeFactory
 * variant that fits its shape: newCodeNoParams for queries that only return a value,
 * newCodeNoResult for commands taking one argument, newCode with two classes for an argument and a
 * result, and newCode with only a name for actions that declare neither.
 */
package app.antitheft3;

import android.util.Pair;

import app.data.SmsCommand;

import app.model2.AlertConfig;
import app.model2.SimIdentity;

import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;

import java.util.List;

public abstract class AntiTheftKeys extends CmdCodeFactory {
    public static final CmdCodeItem getCurrentSimImsi = CmdCodeFactory.newCodeNoParams("ANTITHEFT_GET_CURRENT_SIM_IMSI", String.class);

    public static final CmdCodeItem isCurrentSimTrusted = CmdCodeFactory.newCodeNoParams("ANTITHEFT_IS_CURRENT_SIM_TRUSTED", Boolean.class);

    public static final CmdCodeItem isCurrentSimReady = CmdCodeFactory.newCodeNoParams("ANTITHEFT_IS_CURRENT_SIM_READY", Boolean.class);

    public static final CmdCodeItem addTrustedSim = CmdCodeFactory.newCodeNoResult("ANTITHEFT_ADD_TRUSTED_SIM", SimIdentity.class);

    public static final CmdCodeItem addCurrentSimAsTrusted = CmdCodeFactory.newCode("ANTITHEFT_ADD_CURRENT_SIM_AS_TRUSTED");

    public static final CmdCodeItem updateTrustedSim = CmdCodeFactory.newCodeNoResult("ANTITHEFT_UPDATE_TRUSTED_SIM", SimIdentity.class);

    /**
     * Takes an Integer and returns a SimIdentity, so callers fetch one trusted SIM by a numeric
     * key.
     */
    public static final CmdCodeItem getTrustedSim = CmdCodeFactory.newCode("ANTITHEFT_GET_TRUSTED_SIM", Integer.class, SimIdentity.class);

    /**
     * The result is declared with the raw List class, so the element type is not part of this
     * code's declaration.
     */
    public static final CmdCodeItem getTrustedSims = CmdCodeFactory.newCodeNoParams("ANTITHEFT_GET_TRUSTED_SIMS", List.class);

    public static final CmdCodeItem getCountTrustedSims = CmdCodeFactory.newCodeNoParams("ANTITHEFT_GET_COUNT_TRUSTED_SIMS", Integer.class);

    public static final CmdCodeItem removeTrustedSim = CmdCodeFactory.newCodeNoResult("ANTITHEFT_REMOVE_TRUSTED_SIM", SimIdentity.class);

    public static final CmdCodeItem setSimMatchingActive = CmdCodeFactory.newCodeNoResult("ANTITHEFT_SET_SIM_MATCHING_ACTIVE", Boolean.class);

    public static final CmdCodeItem addTrustedContact = CmdCodeFactory.newCodeNoResult("ANTITHEFT_ADD_TRUSTED_CONTACT", AlertConfig.class);

    public static final CmdCodeItem updateTrustedContact = CmdCodeFactory.newCodeNoResult("ANTITHEFT_UPDATE_TRUSTED_CONTACT", AlertConfig.class);

    /**
     * Same Integer-to-object shape as getTrustedSim, but it yields an AlertConfig.
     */
    public static final CmdCodeItem getAdminContact = CmdCodeFactory.newCode("ANTITHEFT_GET_ADMIN_CONTACT", Integer.class, AlertConfig.class);

    public static final CmdCodeItem getTrustedContacts = CmdCodeFactory.newCodeNoParams("ANTITHEFT_GET_TRUSTED_CONTACTS", List.class);

    public static final CmdCodeItem getCountTrustedContacts = CmdCodeFactory.newCodeNoParams("ANTITHEFT_GET_COUNT_TRUSTED_CONTACTS", Integer.class);

    public static final CmdCodeItem removeTrustedContact = CmdCodeFactory.newCodeNoResult("ANTITHEFT_REMOVE_TRUSTED_CONTACT", AlertConfig.class);

    /**
     * The Boolean result is the only value a caller gets back from processing an SmsCommand.
     */
    public static final CmdCodeItem processSmsCommand = CmdCodeFactory.newCode("ANTITHEFT_PROCESS_SMS_COMMAND", SmsCommand.class, Boolean.class);

    /**
     * Integer argument and Boolean result. Its name string lacks the ANTITHEFT_ prefix that most
     * codes here use.
     */
    public static final CmdCodeItem activateSiren = CmdCodeFactory.newCode("ACTIVATE_SIREN", Integer.class, Boolean.class);

    /**
     * Takes a Pair argument, the same shape as the dialog command in AntiTheftDialogKeys.
     */
    public static final CmdCodeItem displayMessage = CmdCodeFactory.newCodeNoResult("ANTITHEFT_DISPLAY_MESSAGE", Pair.class);

    public static final CmdCodeItem generateSmsSimChanged = CmdCodeFactory.newCodeNoParams("GENERATE_SMS_SIM_CHANGED", String.class);

    /**
     * The three wipe codes declare neither an argument nor a result type, and share a WIPE_ prefix
     * instead of ANTITHEFT_.
     */
    public static final CmdCodeItem performFullWipe = CmdCodeFactory.newCode("WIPE_PERFORM_FULL_WIPE");

    public static final CmdCodeItem performQuickWipeAndFactoryReset = CmdCodeFactory.newCode("WIPE_PERFORM_QUICK_WIPE_AND_FACTORY_RESET");

    public static final CmdCodeItem performFactoryResetImmediately = CmdCodeFactory.newCode("WIPE_PERFORM_FACTORY_RESET_IMMEDIATELY");

}
