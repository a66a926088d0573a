package com.quanorix.commoncore.core.accessibility.genericurlcatcher;

import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.IOUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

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

    /**
     * The text of a file of the app's assets, or null when it can't be read.
     */
    public String readFileFromAssets(String fileName) {
        try {
            return IOUtils.readStream(ApplicationComponents.getApplicationContext().getAssets().open(fileName));
        } catch (IOException e) {
            Logger.error(PrescriptionParser.class, "readFileFromAssets()", e);
            return null;
        }
    }
}
