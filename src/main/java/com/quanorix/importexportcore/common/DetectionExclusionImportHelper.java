/*
 * Extracts detection exclusions from an exported settings JSON string. parseDetectionExclusions
 * walks policy, data and standalone, then hands the standalone object to parseStandaloneSettings.
 * That method reads Settings, ExclusionsManagement and DetectionExclusions and builds one
 * DetectionExclusion per array entry. Parse errors are logged rather than thrown, so callers
 * always get a list, possibly empty.
 */
package com.quanorix.importexportcore.common;

import androidx.annotation.NonNull;

import com.quanorix.antivirus.detectionexclusions.DetectionExclusion;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.utilities.StringUtils;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detection exclusion import helper class.
 * Provides the methods to parse detection exclusion settings from JSON string.
 */

public class DetectionExclusionImportHelper {

    /**
     * Parse detection exclusion from JSON string.
     *
     * @param settingsJson a JSON string representation of file import-export settings.
     * @return a list of detection exclusions.
     */
    public static List<DetectionExclusion> parseDetectionExclusions(String settingsJson) {
        // Returned unchanged when the input is null or any of policy, data or standalone is
        // absent.
        List<DetectionExclusion> detectionExclusions = new LinkedList<>();

        try {
            if (settingsJson != null) {
                JSONObject json = new JSONObject(settingsJson);
                JSONObject policyObject = json.optJSONObject("policy");
                if (policyObject != null) {
                    JSONObject dataObject = policyObject.optJSONObject("data");
                    if (dataObject != null) {
                        JSONObject standaloneObject = dataObject.optJSONObject("standalone");
                        if (standaloneObject != null) {
                            // Cannot throw, since parseStandaloneSettings catches everything, so
                            // the catch below only covers malformed top-level JSON.
                            detectionExclusions = parseStandaloneSettings(standaloneObject);
                        }
                    }
                }
            }
        } catch (JSONException ex) {
            Logger logger = Logger.asError();
            logger.set(DetectionExclusionImportHelper.class);
            logger.set(ex);
            logger.log("parseDetectionExclusions()");
        }

        return detectionExclusions;
    }

    @NonNull
    public static List<DetectionExclusion> parseStandaloneSettings(JSONObject standaloneSettingsObj) {
        List<DetectionExclusion> detectionExclusions = new LinkedList<>();

        try {
            // Unlike the outer walk, getJSONObject and getJSONArray throw on a missing key, which
            // lands in the catch and yields an empty list.
            JSONArray detectionExclusionsArray = standaloneSettingsObj
                    .getJSONObject("Settings")
                    .getJSONObject("ExclusionsManagement")
                    .getJSONArray("DetectionExclusions");

            for (int i = 0; i < detectionExclusionsArray.length(); i++) {
                // A non-object entry throws ClassCastException, which is also caught; the loop
                // then stops and keeps the entries already added.
                JSONObject detectionExclusionJson = (JSONObject) detectionExclusionsArray.get(i);
                DetectionExclusion detectionExclusion = new DetectionExclusion();
                // getString throws if a key is missing, so all five keys are required for each
                // entry. For example, if the third entry lacks Path, only the first two entries
                // are returned.
                detectionExclusion.setDescription(getNonEmptyStringOrNull(detectionExclusionJson.getString("Description")));
                detectionExclusion.setFileHash(getNonEmptyStringOrNull(detectionExclusionJson.getString("FileHash")));
                detectionExclusion.setId(getNonEmptyStringOrNull(detectionExclusionJson.getString("Id")));
                detectionExclusion.setPath(getNonEmptyStringOrNull(detectionExclusionJson.getString("Path")));
                detectionExclusion.setThreatName(getNonEmptyStringOrNull(detectionExclusionJson.getString("ThreatName")));
                detectionExclusions.add(detectionExclusion);
            }
        } catch (Exception ex) {
            Logger logger = Logger.asError();
            logger.set(DetectionExclusionImportHelper.class);
            logger.set(ex);
            logger.log("parseStandaloneSettings()");
        }

        return detectionExclusions;
    }

    /**
     * Normalises empty fields to null so they are stored as absent.
     */
    public static String getNonEmptyStringOrNull(String str) {
        return StringUtils.isNullOrEmpty(str) ? null : str;
    }
}
