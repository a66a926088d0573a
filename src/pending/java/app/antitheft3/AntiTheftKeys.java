package app.antitheft3;

import android.util.Pair;

import app.data.SmsCommand;

import app.model2.AlertConfig;
import app.model2.SimIdentity;

import app.bus.KeyFactory2;
import app.bus.Producer;

import java.util.List;

/**
 * Going by the factory method names, the classes passed are the argument type, the result type, or
 * the argument type followed by the result type. createSimple keys carry neither.
 */
public abstract class AntiTheftKeys extends KeyFactory2 {
    public static final Producer getCurrentSimImsi = KeyFactory2.createWithResult("ANTITHEFT_GET_CURRENT_SIM_IMSI", String.class);

    public static final Producer isCurrentSimTrusted = KeyFactory2.createWithResult("ANTITHEFT_IS_CURRENT_SIM_TRUSTED", Boolean.class);

    public static final Producer isCurrentSimReady = KeyFactory2.createWithResult("ANTITHEFT_IS_CURRENT_SIM_READY", Boolean.class);

    public static final Producer addTrustedSim = KeyFactory2.createWithArgument("ANTITHEFT_ADD_TRUSTED_SIM", SimIdentity.class);

    public static final Producer addCurrentSimAsTrusted = KeyFactory2.createSimple("ANTITHEFT_ADD_CURRENT_SIM_AS_TRUSTED");

    public static final Producer updateTrustedSim = KeyFactory2.createWithArgument("ANTITHEFT_UPDATE_TRUSTED_SIM", SimIdentity.class);

    /**
     * The argument is an Integer and the result is a SimIdentity. Removal, by contrast, takes the
     * SimIdentity itself.
     */
    public static final Producer getTrustedSim = KeyFactory2.createWithArgumentAndResult("ANTITHEFT_GET_TRUSTED_SIM", Integer.class, SimIdentity.class);

    /**
     * The result is a raw List, so the element type is not checked by this key.
     */
    public static final Producer getTrustedSims = KeyFactory2.createWithResult("ANTITHEFT_GET_TRUSTED_SIMS", List.class);

    public static final Producer getCountTrustedSims = KeyFactory2.createWithResult("ANTITHEFT_GET_COUNT_TRUSTED_SIMS", Integer.class);

    public static final Producer removeTrustedSim = KeyFactory2.createWithArgument("ANTITHEFT_REMOVE_TRUSTED_SIM", SimIdentity.class);

    public static final Producer setSimMatchingActive = KeyFactory2.createWithArgument("ANTITHEFT_SET_SIM_MATCHING_ACTIVE", Boolean.class);

    public static final Producer addTrustedContact = KeyFactory2.createWithArgument("ANTITHEFT_ADD_TRUSTED_CONTACT", AlertConfig.class);

    public static final Producer updateTrustedContact = KeyFactory2.createWithArgument("ANTITHEFT_UPDATE_TRUSTED_CONTACT", AlertConfig.class);

    /**
     * The argument is an Integer and the result is an AlertConfig, the same type that the trusted
     * contact keys take.
     */
    public static final Producer getAdminContact = KeyFactory2.createWithArgumentAndResult("ANTITHEFT_GET_ADMIN_CONTACT", Integer.class, AlertConfig.class);

    public static final Producer getTrustedContacts = KeyFactory2.createWithResult("ANTITHEFT_GET_TRUSTED_CONTACTS", List.class);

    public static final Producer getCountTrustedContacts = KeyFactory2.createWithResult("ANTITHEFT_GET_COUNT_TRUSTED_CONTACTS", Integer.class);

    public static final Producer removeTrustedContact = KeyFactory2.createWithArgument("ANTITHEFT_REMOVE_TRUSTED_CONTACT", AlertConfig.class);

    /**
     * Takes a SmsCommand and yields a Boolean.
     */
    public static final Producer processSmsCommand = KeyFactory2.createWithArgumentAndResult("ANTITHEFT_PROCESS_SMS_COMMAND", SmsCommand.class, Boolean.class);

    /**
     * This name and the names of the wipe and SMS keys below lack the ANTITHEFT_ prefix. They are
     * used exactly as written.
     */
    public static final Producer activateSiren = KeyFactory2.createWithArgumentAndResult("ACTIVATE_SIREN", Integer.class, Boolean.class);

    /**
     * A raw Pair, so the types of its two elements are not checked here.
     */
    public static final Producer displayMessage = KeyFactory2.createWithArgument("ANTITHEFT_DISPLAY_MESSAGE", Pair.class);

    public static final Producer generateSmsSimChanged = KeyFactory2.createWithResult("GENERATE_SMS_SIM_CHANGED", String.class);

    /**
     * The three wipe keys take no argument and return no result.
     */
    public static final Producer performFullWipe = KeyFactory2.createSimple("WIPE_PERFORM_FULL_WIPE");

    public static final Producer performQuickWipeAndFactoryReset = KeyFactory2.createSimple("WIPE_PERFORM_QUICK_WIPE_AND_FACTORY_RESET");

    public static final Producer performFactoryResetImmediately = KeyFactory2.createSimple("WIPE_PERFORM_FACTORY_RESET_IMMEDIATELY");

}
