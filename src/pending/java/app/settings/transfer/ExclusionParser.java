/*
 * Turns a policy JSON string into ItemRecord detection exclusions. parseExclusions walks policy,
 * then data, then standalone; parseDetections takes that object, gets
 * Settings.ExclusionsManagement.DetectionExclusions through getExclusionsArray, and maps each
 * entry's fields onto a new ItemRecord. Null input, a missing level or a JSON error gives an empty
 * list rather than an exception.
 */
package app.settings.transfer;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.quanorix.utilities.StringUtils;
import com.quanorix.logger.loggerv2.Logger;
import storage.ItemRecord;

public abstract class ExclusionParser {

	/**
	 * Maps both null and empty strings to null, so optional fields that are absent or blank are
	 * stored the same way.
	 */
	public static String nullIfEmpty(String string) {
		return StringUtils.isNullOrEmpty(string)? null: string;
	}

	public static List<ItemRecord> parseExclusions(String policy) {
		List<ItemRecord> exclusions = new LinkedList<>();
		try {
			if(policy == null) {
				return exclusions;
			}
			// optJSONObject returns null for a missing or non-object key, which each following
			// check turns into an early empty result.
			JSONObject policyJson = new JSONObject(policy).optJSONObject("policy");
			if (policyJson == null) {
				return exclusions;
			}
			policyJson = policyJson.optJSONObject("data");
			if (policyJson == null) {
				return exclusions;
			}
			policyJson = policyJson.optJSONObject("standalone");
			if (policyJson == null) {
				return exclusions;
			}
			return parseDetections(policyJson);
		} catch (final JSONException e) {
			Logger.asError().set(ExclusionParser.class).set(e).log("2b49632352b5ca0071684a209d55e7487920298180b8a6cd22183e8490eb7bfa");
		}
		return exclusions;
	}

	public static List<ItemRecord> parseDetections(JSONObject policyJson) {
		List<ItemRecord> exclusions = new LinkedList<>();
		JSONArray detections = getExclusionsArray(policyJson);
		try {
			for (int i = 0; i < detections.length(); i++) {
				// A non-object entry fails the cast and an entry without Id makes getString throw;
				// either way the catch ends the loop and the records parsed so far are returned.
				JSONObject json = (JSONObject) detections.get(i);
				ItemRecord detection = new ItemRecord();
				// optString yields an empty string for a missing key, which nullIfEmpty then turns
				// into null.
				detection.setDescription(nullIfEmpty(json.optString("Description")));
				detection.setDetail(nullIfEmpty(json.optString("FileHash")));
				detection.setLabel(json.getString("Id"));
				detection.setCategory(nullIfEmpty(json.optString("Path")));
				detection.setIdentifier(nullIfEmpty(json.optString("ThreatName")));
				exclusions.add(detection);
			}
		} catch (Exception e) {
			Logger.asError().set(ExclusionParser.class).set(e).log("6ac4acef298750e24cf1487add202a1b57d47f598aadd3fff7723387f2e5af17");
		}
		return exclusions;
	}

	public static JSONArray getExclusionsArray(JSONObject policyJson) {
		JSONObject settings = policyJson.optJSONObject("Settings");
		JSONArray exclusions = null;
		if (settings != null) {
			JSONObject exclusionsManagement = settings.optJSONObject("ExclusionsManagement");
			if (exclusionsManagement != null) {
				exclusions = exclusionsManagement.optJSONArray("DetectionExclusions");
			}
		}
		// Returns an empty array when Settings, ExclusionsManagement or the list itself is
		// missing, so parseDetections can loop without null checks.
		return exclusions == null ? new JSONArray() : exclusions;
	}
}
