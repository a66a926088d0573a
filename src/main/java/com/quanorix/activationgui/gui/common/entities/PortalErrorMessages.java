/*
 * Maps a numeric server error to a pair of string resource ids, header first and detail second,
 * for display in error dialogs. A table keyed by uppercase hex strings is built lazily on the
 * first lookup of a non-zero error. getErrorMessage converts the error to hex and drops its
 * leading digit. It then tries that text as an exact key, then its first four characters as a
 * group key, and otherwise returns the generic communication-error pair. The header and detail
 * getters each run the full lookup and take one half of the pair.
 */
package com.quanorix.activationgui.gui.common.entities;

import android.util.Pair;

import com.quanorix.commoncore.R;

import java.util.HashMap;
import java.util.Locale;

/**
 * Static class containing mappings of server error codes to error message resources.
 */
public class PortalErrorMessages {
    /**
     * Null until init runs, and getErrorMessage calls init on first need; a later call to init
     * replaces the whole table. Keys are the uppercase hex form without its first digit, either a
     * four-character group or a seven-character specific code.
     */
    public static HashMap<String,Pair<Integer,Integer>> m_errorMessages;

    public static void init() {
        m_errorMessages = new HashMap<String, Pair<Integer, Integer>>();

        // Each pair holds the header resource first and the detail resource second, matching
        // getErrorMessageHeader and getErrorMessageDetail.
        m_errorMessages.put("0514002", new Pair<Integer, Integer>(R.string.common_communication_error, R.string.web_portal_error_account_mismatch));
        m_errorMessages.put("0514003", new Pair<Integer, Integer>(R.string.common_communication_error, R.string.web_portal_error_auth_mismatch ));
        m_errorMessages.put("0104003", new Pair<Integer, Integer>(R.string.common_communication_error, R.string.web_portal_error_invalid_identification));
        m_errorMessages.put("0104001", new Pair<Integer, Integer>(R.string.common_communication_error, R.string.web_portal_error_missing_identification));
        m_errorMessages.put("0514001", new Pair<Integer, Integer>(R.string.common_communication_error, R.string.web_portal_error_nounique_name));

        // Four-character keys act as group fallbacks for any longer code that has no entry of its
        // own, and two groups may share one detail message.
        m_errorMessages.put("0502", new Pair<Integer, Integer>(R.string.common_communication_error, R.string.web_portal_error_association));
        m_errorMessages.put("0512", new Pair<Integer, Integer>(R.string.common_communication_error, R.string.web_portal_error_association));

        m_errorMessages.put("0501", new Pair<Integer, Integer>(R.string.common_communication_error, R.string.web_portal_error_authentification));
        m_errorMessages.put("0511", new Pair<Integer, Integer>(R.string.common_communication_error, R.string.web_portal_error_authentification));

        m_errorMessages.put("050F", new Pair<Integer, Integer>(R.string.common_communication_error, R.string.web_portal_error_disassociation));
        m_errorMessages.put("0518", new Pair<Integer, Integer>(R.string.common_communication_error, R.string.web_portal_error_disassociation));
        // A specific code overrides its group: this key is found by exact match before the lookup
        // falls back to its four-character group.
        m_errorMessages.put("0518004", new Pair<Integer, Integer>(R.string.common_communication_error, R.string.web_portal_error_disassociation_invalid_credentials));

        m_errorMessages.put("0104", new Pair<Integer, Integer>(R.string.common_communication_error, R.string.web_portal_error_missing_identification));

        m_errorMessages.put("051A", new Pair<Integer, Integer>(R.string.common_communication_error, R.string.activation_error_get_license_file));
        m_errorMessages.put("0515", new Pair<Integer, Integer>(R.string.common_communication_error, R.string.activation_error_activation_general));
        m_errorMessages.put("0515001",new Pair<Integer, Integer>(R.string.common_communication_error, R.string.activation_error_invalid_license_key));
        m_errorMessages.put("0515002",new Pair<Integer, Integer>(R.string.common_communication_error, R.string.activation_error_license_expired));
        m_errorMessages.put("0515003",new Pair<Integer, Integer>(R.string.common_communication_error, R.string.activation_error_not_valid_license));
        m_errorMessages.put("0515007",new Pair<Integer, Integer>(R.string.common_communication_error, R.string.activation_error_seat_already_activated));

        //Error codes for promotional code
        m_errorMessages.put("051502C",new Pair<Integer, Integer>(R.string.activation_error_promo_code_invalid_code_header, R.string.activation_error_promo_code_invalid_code));
        // Hex letters in keys must be uppercase, because the lookup text is uppercased with a
        // fixed locale before the map is searched.
        m_errorMessages.put("051502E",new Pair<Integer, Integer>(R.string.activation_error_promo_code_already_used_header, R.string.activation_error_promo_code_already_used));
        m_errorMessages.put("051502F",new Pair<Integer, Integer>(R.string.activation_error_promo_code_incorrect_header, R.string.activation_error_promo_code_incorrect));
        m_errorMessages.put("0515032",new Pair<Integer, Integer>(R.string.activation_error_promo_code_expired_header, R.string.activation_error_promo_code_expired));
        m_errorMessages.put("0515034",new Pair<Integer, Integer>(R.string.activation_error_promo_code_is_not_valid_for_this_country_header, R.string.activation_error_promo_code_is_not_valid_for_this_country));
        m_errorMessages.put("0515035",new Pair<Integer, Integer>(R.string.activation_error_promo_code_incorrect_header, R.string.activation_error_promo_code_own));
    }

    /**
     * Get message for specified error.
     *
     * @param error Error code.
     *
     * @return Resource ids for error message header and detail.
     */
    public static Pair<Integer,Integer> getErrorMessage(Long error) {
        Pair<Integer,Integer> result;

        // Default result, kept for zero and for any code whose exact key and group key are both
        // absent.
        result = new Pair<Integer, Integer>(R.string.common_communication_error, R.string.common_communication_error_detail);
        // Zero skips the table entirely, so it never triggers init.
        if (0 != error) {
            if (null == m_errorMessages)
            {
                init();
            }

            // Example: an error whose hex form is 10515099 becomes 0515099. With no exact entry,
            // the lookup falls back to group 0515 and yields the general activation message.
            String e = Long.toHexString(error);
            if (1 <= e.length()) {

                // errors are recorded without the leading hex digit
                e = e.substring(1); // remove the first digit
                e = e.toUpperCase(Locale.US); // case-insensitive

                Pair<Integer,Integer> value = m_errorMessages.get(e);
                if (null != value) {

                    result = value;

                } else if (4 <= e.length()) {

                    // fall back to the four-digit error group
                    String s = e.substring(0, 4);
                    // Only the first four characters are used, so every longer code falls into its
                    // group. Text shorter than four characters gets no fallback and keeps the
                    // default pair.
                    value = m_errorMessages.get(s);

                    if (null != value) {
                        result = value;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Get message detail for specified error.
     *
     * @param error Error code.
     *
     * @return Resource id for error message detail.
     */
    public static int getErrorMessageDetail(Long error){
    	// Runs the full lookup again, so the header and detail for one error come from two
    	// separate lookups.
    	return getErrorMessage(error).second;
    }

    /**
     * Get message header for specified error.
     *
     * @param error Error code.
     *
     * @return Resource id for error message header.
     */
    public static int getErrorMessageHeader(Long error){
    	// Same lookup as the detail getter, so both halves come from the same table entry or the
    	// same default.
    	return getErrorMessage(error).first;
    }
}
