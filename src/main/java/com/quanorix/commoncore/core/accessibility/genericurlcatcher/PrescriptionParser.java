package com.quanorix.commoncore.core.accessibility.genericurlcatcher;

import com.quanorix.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the envelope of a prescription file: a JSON object with its "version" and the
 * prescriptions.
 */
public class PrescriptionParser {

    /**
     * Unreadable data gives an empty object, whose version is 0.
     */
    public static JSONObject getJSON(String prescriptionData) {
        try {
            return new JSONObject(prescriptionData);
        } catch (JSONException | NullPointerException e) {
            Logger.error(PrescriptionParser.class, "getJSON()", e);
            return new JSONObject();
        }
    }

    public static int getPrescriptionVersion(JSONObject prescription) {
        return prescription.optInt("version", 0);
    }
}
