/*
 * Decides whether a named telemetry event may be sent, using the remote "telemetry_settings" JSON.
 * start subscribes once, each emission goes through applySettings to replace mode and eventNames,
 * and isEventAllowed reads those two fields. Until valid settings arrive, the mode is NOT_SET and
 * every event passes.
 */
package telemetry2;

import com.quanorix.framework.android.IAndroidApi;
import app.remoteconfig.RemoteConfigRepository;
import com.quanorix.utilities.StringUtils;
import logging.LogManager;
import reactive.Subscription;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TelemetryFilter implements IAndroidApi {
    public final String version;
    public final RemoteConfigRepository settingsProvider;
    public Set eventNames = new HashSet();
    public FilterMode mode = FilterMode.NOT_SET;
    public Subscription settingsSubscription;

    public TelemetryFilter(String str, RemoteConfigRepository remoteConfigRepository) {
        this.version = str;
        this.settingsProvider = remoteConfigRepository;
    }

    public void start() {
        // The null check keeps repeated start calls from adding more subscriptions.
        if (this.settingsSubscription == null) {
            this.settingsSubscription = this.settingsProvider.observeJson("telemetry_settings")
                    .subscribe(obj -> applySettings((JSONObject) obj));
        }
    }

    /**
     * In EXCLUDED mode a name passes unless it is listed, and in INCLUDED mode it passes only if
     * listed. In NOT_SET mode everything passes.
     */
    public boolean isEventAllowed(String str) {
        if (this.mode == FilterMode.EXCLUDED) {
            return true ^ this.eventNames.contains(str);
        }
        if (this.mode == FilterMode.INCLUDED) {
            return this.eventNames.contains(str);
        }
        return true;
    }

    // Keeps only the event names whose rule's version pattern matches this build's version.
    public void applySettings(JSONObject jSONObject) {
        try {
            String optString = jSONObject.optString("mode", "");
            // A missing or empty mode leaves both the mode and the rules untouched.
            if (!StringUtils.isNullOrEmpty(optString)) {
                this.mode = FilterMode.fromValue(optString);
                // An unrecognised mode still falls through to rule parsing, but NOT_SET then makes
                // isEventAllowed ignore the set.
                if (this.mode == FilterMode.NOT_SET) {
                    LogManager.getInstance().forClass(TelemetryFilter.class).log("f7056b4ae869a5b00e7f82558e55b50d3cfb92aa0696c60707c7e5b3b15dfd0e");
                }
                JSONArray optJSONArray = jSONObject.optJSONArray("rules");
                // With no "rules" array, the previous event set is kept.
                if (optJSONArray != null) {
                    // The set is built apart from the field, so a JSONException partway through
                    // leaves the old set in place. The mode, however, has already changed by then.
                    HashSet hashSet = new HashSet();
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        JSONObject rule = optJSONArray.getJSONObject(i);
                        // Pattern.matches needs the whole version to match. For example,
                        // "1\\.2\\..*" matches "1.2.5" but not "11.2.5".
                        if (Pattern.matches(rule.getString("version_pattern"), this.version)) {
                            hashSet.add(rule.getString("event_name"));
                        }
                    }
                    this.eventNames = hashSet;
                }
            }
        } catch (JSONException e) {
            LogManager.getInstance().forClass(TelemetryFilter.class).withThrowable(e).log("98270149d28c77538609d0b84b9d77a4ad5ed8c45036cb1d307c5aeb2e8c6701");
        }
    }

    public enum FilterMode {
        INCLUDED,
        EXCLUDED,
        NOT_SET;

        /**
         * Returns a new array on each call, in declaration order.
         */
        public static FilterMode[] allModes() {
            return new FilterMode[]{INCLUDED, EXCLUDED, NOT_SET};
        }

        /**
         * Matching is case-sensitive, so "Included" maps to NOT_SET.
         */
        public static FilterMode fromValue(String str) {
            switch (str) {
                case "included":
                    return INCLUDED;
                case "excluded":
                    return EXCLUDED;
                default:
                    return NOT_SET;
            }
        }
    }
}
