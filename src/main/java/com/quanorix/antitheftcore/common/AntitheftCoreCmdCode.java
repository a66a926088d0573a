/*
 * Declares the antitheft core's command codes. Each constant binds a string from the nested Key
 * interface to its parameter and result types: the first type argument is the parameter, the
 * second the result, and NoData marks where there is none. The codes cover reading and trusting
 * the current SIM, managing trusted SIMs and admin contacts, and processing an SMS command. They
 * also cover the siren and display message, generating the SIM-changed SMS text, and three wipe
 * variants. A sender passes a code with a value of its parameter type and reads back a result of
 * its result type.
 */
package com.quanorix.antitheftcore.common;

import android.util.Pair;

import com.quanorix.antitheftcore.common.entities.TrustedContact;
import com.quanorix.antitheftcore.common.entities.TrustedSim;
import com.quanorix.commontools.common.entities.Message;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;

import java.util.List;

public class AntitheftCoreCmdCode extends CmdCodeFactory {
	
	/**
	 * These three take no parameter; the current SIM's IMSI comes back as a String, and the
	 * trusted and ready checks as Boolean.
	 */
	public static final CmdCodeItem<NoData, String> ANTITHEFT_GET_CURRENT_SIM_IMSI = newCodeNoParams(Key.ANTITHEFT_GET_CURRENT_SIM_IMSI, String.class);
	public static final CmdCodeItem<NoData, Boolean> ANTITHEFT_IS_CURRENT_SIM_TRUSTED = newCodeNoParams(Key.ANTITHEFT_IS_CURRENT_SIM_TRUSTED, Boolean.class);
	public static final CmdCodeItem<NoData, Boolean> ANTITHEFT_IS_CURRENT_SIM_READY = newCodeNoParams(Key.ANTITHEFT_IS_CURRENT_SIM_READY, Boolean.class);

	//trusted SIM
	public static final CmdCodeItem<TrustedSim, NoData> ANTITHEFT_ADD_TRUSTED_SIM = newCodeNoResult(Key.ANTITHEFT_ADD_TRUSTED_SIM, TrustedSim.class);
	/**
	 * Needs no TrustedSim argument, unlike the add code above, and returns nothing.
	 */
	public static final CmdCodeItem<NoData, NoData> ANTITHEFT_ADD_CURRENT_SIM_AS_TRUSTED = newCodeNoParamsNoResult(Key.ANTITHEFT_ADD_CURRENT_SIM_AS_TRUSTED);
	public static final CmdCodeItem<TrustedSim, NoData> ANTITHEFT_UPDATE_TRUSTED_SIM = newCodeNoResult(Key.ANTITHEFT_UPDATE_TRUSTED_SIM, TrustedSim.class);
	/**
	 * Takes an Integer and returns a single TrustedSim.
	 */
	public static final CmdCodeItem<Integer, TrustedSim> ANTITHEFT_GET_TRUSTED_SIM = newCode(Key.ANTITHEFT_GET_TRUSTED_SIM, Integer.class, TrustedSim.class);
	/**
	 * The result type is the raw List, so element types are not checked by the code item and
	 * callers must cast.
	 */
	public static final CmdCodeItem<NoData, List> ANTITHEFT_GET_TRUSTED_SIMS = newCodeNoParams(Key.ANTITHEFT_GET_TRUSTED_SIMS, List.class);
	public static final CmdCodeItem<NoData, Integer> ANTITHEFT_GET_COUNT_TRUSTED_SIMS = newCodeNoParams(Key.ANTITHEFT_GET_COUNT_TRUSTED_SIMS, Integer.class);
	public static final CmdCodeItem<TrustedSim, NoData> ANTITHEFT_REMOVE_TRUSTED_SIM = newCodeNoResult(Key.ANTITHEFT_REMOVE_TRUSTED_SIM, TrustedSim.class);

	/**
	 * The Boolean parameter switches SIM matching on or off; no result comes back.
	 */
	public static final CmdCodeItem<Boolean, NoData> ANTITHEFT_SET_SIM_MATCHING_ACTIVE = newCodeNoResult(Key.ANTITHEFT_SET_SIM_MATCHING_ACTIVE, Boolean.class);
	
	// trusted contact	
	public static final CmdCodeItem<TrustedContact, NoData> ANTITHEFT_ADD_ADMIN_CONTACT = newCodeNoResult(Key.ANTITHEFT_ADD_TRUSTED_CONTACT, TrustedContact.class);
	/**
	 * The admin contact codes use the TRUSTED_CONTACT key strings, so each admin name and its
	 * trusted-contact key address the same command. GET_ADMIN_CONTACT is the only admin code with
	 * a key of its own.
	 */
	public static final CmdCodeItem<TrustedContact, NoData> ANTITHEFT_UPDATE_ADMIN_CONTACT = newCodeNoResult(Key.ANTITHEFT_UPDATE_TRUSTED_CONTACT, TrustedContact.class);
	/**
	 * Takes an Integer and returns a single TrustedContact.
	 */
	public static final CmdCodeItem<Integer, TrustedContact> ANTITHEFT_GET_ADMIN_CONTACT = newCode(Key.ANTITHEFT_GET_ADMIN_CONTACT, Integer.class, TrustedContact.class);
	/**
	 * Raw List result, as with trusted SIMs; callers cast the elements.
	 */
	public static final CmdCodeItem<NoData, List> ANTITHEFT_GET_ADMIN_CONTACTS = newCodeNoParams(Key.ANTITHEFT_GET_TRUSTED_CONTACTS, List.class);
	public static final CmdCodeItem<NoData, Integer> ANTITHEFT_GET_COUNT_ADMIN_CONTACTS = newCodeNoParams(Key.ANTITHEFT_GET_COUNT_TRUSTED_CONTACTS, Integer.class);
	public static final CmdCodeItem<TrustedContact, NoData> ANTITHEFT_REMOVE_ADMIN_CONTACT = newCodeNoResult(Key.ANTITHEFT_REMOVE_TRUSTED_CONTACT, TrustedContact.class);
	
	//Antitheft
	public static final CmdCodeItem<Message, Boolean> ANTITHEFT_PROCESS_SMS_COMMAND = newCode(Key.ANTITHEFT_PROCESS_SMS_COMMAND, Message.class, Boolean.class);

	//Sirene
	public static final CmdCodeItem<Integer, Boolean> ACTIVATE_SIREN = newCode(Key.ACTIVATE_SIREN, Integer.class, Boolean.class);
	/**
	 * The parameter is a raw Pair, so its component types are not checked by the code item.
	 */
	public static final CmdCodeItem<Pair, NoData> ANTITHEFT_DISPLAY_MESSAGE = newCodeNoResult(Key.ANTITHEFT_DISPLAY_MESSAGE, Pair.class);

	/**
	 * No parameter; the generated SMS text comes back as a String.
	 */
	public static final CmdCodeItem<NoData, String> GENERATE_SMS_SIM_CHANGED = newCodeNoParams(Key.GENERATE_SMS_SIM_CHANGED, String.class);
	
	/**
	 * All three wipe commands take no parameter and return no result, so a sender gets no outcome
	 * through the command result.
	 */
	public static final CmdCodeItem<NoData, NoData> WIPE_PERFORM_FULL_WIPE = newCodeNoParamsNoResult(Key.WIPE_PERFORM_FULL_WIPE);
	public static final CmdCodeItem<NoData, NoData> WIPE_PERFORM_QUICK_WIPE_AND_FACTORY_RESET = newCodeNoParamsNoResult(Key.WIPE_PERFORM_QUICK_WIPE_AND_FACTORY_RESET);
	public static final CmdCodeItem<NoData, NoData> WIPE_PERFORM_FACTORY_RESET_IMMEDIATELY = newCodeNoParamsNoResult(Key.WIPE_PERFORM_FACTORY_RESET_IMMEDIATELY);

	
	/**
	 * Each string equals its constant's name. Constant String fields of an interface are
	 * compile-time constants, so the outer class initializers can use them regardless of
	 * declaration order.
	 */
	public interface Key {
			public static final String ANTITHEFT_ADD_TRUSTED_SIM = "ANTITHEFT_ADD_TRUSTED_SIM";
			public static final String ANTITHEFT_ADD_CURRENT_SIM_AS_TRUSTED = "ANTITHEFT_ADD_CURRENT_SIM_AS_TRUSTED";
			public static final String ANTITHEFT_UPDATE_TRUSTED_SIM = "ANTITHEFT_UPDATE_TRUSTED_SIM";
			public static final String ANTITHEFT_GET_TRUSTED_SIM = "ANTITHEFT_GET_TRUSTED_SIM";
			public static final String ANTITHEFT_GET_TRUSTED_SIMS = "ANTITHEFT_GET_TRUSTED_SIMS";
			public static final String ANTITHEFT_GET_COUNT_TRUSTED_SIMS = "ANTITHEFT_GET_COUNT_TRUSTED_SIMS";
			public static final String ANTITHEFT_REMOVE_TRUSTED_SIM = "ANTITHEFT_REMOVE_TRUSTED_SIM";
			public static final String ANTITHEFT_IS_CURRENT_SIM_TRUSTED = "ANTITHEFT_IS_CURRENT_SIM_TRUSTED";
			public static final String ANTITHEFT_IS_CURRENT_SIM_READY = "ANTITHEFT_IS_CURRENT_SIM_READY";
			public static final String ANTITHEFT_SET_SIM_MATCHING_ACTIVE = "ANTITHEFT_SET_SIM_MATCHING_ACTIVE";
			public static final String ANTITHEFT_GET_CURRENT_SIM_IMSI = "ANTITHEFT_GET_CURRENT_SIM_IMSI";

			/**
			 * These trusted-contact keys are the ones the admin contact codes above are built
			 * from.
			 */
			public static final String ANTITHEFT_ADD_TRUSTED_CONTACT = "ANTITHEFT_ADD_TRUSTED_CONTACT";
			public static final String ANTITHEFT_GET_TRUSTED_CONTACTS = "ANTITHEFT_GET_TRUSTED_CONTACTS";
			public static final String ANTITHEFT_GET_COUNT_TRUSTED_CONTACTS = "ANTITHEFT_GET_COUNT_TRUSTED_CONTACTS";
			public static final String ANTITHEFT_REMOVE_TRUSTED_CONTACT = "ANTITHEFT_REMOVE_TRUSTED_CONTACT";
			public static final String ANTITHEFT_UPDATE_TRUSTED_CONTACT = "ANTITHEFT_UPDATE_TRUSTED_CONTACT";
			/**
			 * The only contact key with no TRUSTED_ counterpart; it backs
			 * ANTITHEFT_GET_ADMIN_CONTACT.
			 */
			public static final String ANTITHEFT_GET_ADMIN_CONTACT = "ANTITHEFT_GET_ADMIN_CONTACT";
			
			public static final String ANTITHEFT_PROCESS_SMS_COMMAND = "ANTITHEFT_PROCESS_SMS_COMMAND";

			public static final String ACTIVATE_SIREN = "ACTIVATE_SIREN";
			public static final String ANTITHEFT_DISPLAY_MESSAGE = "ANTITHEFT_DISPLAY_MESSAGE";
			public static final String GENERATE_SMS_SIM_CHANGED = "GENERATE_SMS_SIM_CHANGED";
			
			/**
			 * Each wipe key is used by exactly one wipe code, with no parameter and no result.
			 */
			public static final String WIPE_PERFORM_FULL_WIPE = "WIPE_PERFORM_FULL_WIPE";
			public static final String WIPE_PERFORM_QUICK_WIPE_AND_FACTORY_RESET = "WIPE_PERFORM_QUICK_WIPE_AND_FACTORY_RESET";
			public static final String WIPE_PERFORM_FACTORY_RESET_IMMEDIATELY = "WIPE_PERFORM_FACTORY_RESET_IMMEDIATELY";
	}

}
