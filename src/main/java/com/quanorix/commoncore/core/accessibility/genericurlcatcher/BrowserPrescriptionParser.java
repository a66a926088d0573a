package com.quanorix.commoncore.core.accessibility.genericurlcatcher;

import com.quanorix.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the browser prescriptions: "prescriptions" holds one object per browser package, version
 * and orientation, with the fields of a BrowserPrescriptionDBItem ("browser", "package",
 * "versionCode", "support", "orientation", "urlField", "steps" as a JSON array).
 */
public class BrowserPrescriptionParser {

    /**
     * An entry without a package is skipped; the others are kept.
     */
    public static List<BrowserPrescriptionDBItem> parseBrowserJSONPrescription(JSONObject prescription) {
        List<BrowserPrescriptionDBItem> items = new ArrayList<>();
        JSONArray entries = prescription.optJSONArray("prescriptions");
        if (entries != null) {
            for (int i = 0; i < entries.length(); i++) {
                try {
                    JSONObject entry = entries.getJSONObject(i);
                    JSONArray steps = entry.optJSONArray("steps");
                    items.add(new BrowserPrescriptionDBItem(entry.optString("browser"), entry.getString("package"), entry.optInt("versionCode"),
                            entry.optString("support"), entry.optString("orientation"), entry.optString("urlField"), steps == null ? null : steps.toString()));
                } catch (JSONException e) {
                    Logger.error(BrowserPrescriptionParser.class, "parseBrowserJSONPrescription()", e);
                }
            }
        }
        return items;
    }
}
