/*
 * Turns configuration JSON text into BrowserConfigurations, going from the root object down to
 * browser entries, their versions and each version's strategies. Each level handles errors
 * differently. The root returns null, browser and version lists stop at the first bad entry and
 * keep the earlier ones, and strategy lists skip only the bad entry. Unknown device or strategy
 * names fall back to UNKNOWN or UNSUPPORTED, and errors are logged rather than thrown.
 */
package app.browser;

import content.ContentSource;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.accessibility.matching.MatchingStrategy.MatchType;

import com.quanorix.commoncore.androidapi.DeviceInfo.DeviceType;

import com.quanorix.logger.loggerv2.Logger;

public abstract class ConfigParser {
    /**
     * An explicit "blocking" value is upper-cased with Locale.ROOT and must name a LaunchMode, so
     * "activity_with_intent" gives ACTIVITY_WITH_INTENT; an unknown value throws
     * IllegalArgumentException, which parseBrowsers catches. Without the key, SOCIAL apps get
     * ACTIVITY and all others IN_APP.
     */
    public static LaunchMode parseLaunchMode(JSONObject jSONObject, ContentSource contentSource) throws JSONException {
        if (jSONObject.has("blocking")) {
            return LaunchMode.valueOf(jSONObject.getString("blocking").toUpperCase(Locale.ROOT));
        }
        return contentSource == ContentSource.SOCIAL ? LaunchMode.ACTIVITY : LaunchMode.IN_APP;
    }

    /**
     * Upper-cases with Locale.ROOT before the lookup, so letter case in the JSON does not matter;
     * an unknown name is logged and becomes UNKNOWN instead of failing the version.
     */
    public static DeviceType parseDevice(String str) {
        try {
            return DeviceType.valueOf(str.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            Logger.asError().set(e).log("41790ac9186fbb06d8cdde50879081e85d20729e692fb9fd87b7cc9182605e34");
            return DeviceType.UNKNOWN;
        }
    }

    /**
     * Unlike parseDevice, matches the name exactly with no case change, so a different spelling or
     * case becomes UNSUPPORTED.
     */
    public static MatchType parseStrategy(String str) {
        try {
            return MatchType.valueOf(str);
        } catch (IllegalArgumentException e) {
            Logger.asError().set(e).log("fd9927d7ad5bf66104635806aa2b26f1e24f01613cbcf75286b8be05cd376209");
            return MatchType.UNSUPPORTED;
        }
    }

    /**
     * Requires an int "version" and an array "browserConfigurations"; any failure, including text
     * that is not JSON, logs the version read so far (-1 if not yet read) and returns null, which
     * callers must handle.
     */
    public static BrowserConfigurations parseConfigurations(String str) {
        int i = -1;
        try {
            JSONObject jSONObject = new JSONObject(str);
            i = jSONObject.getInt("version");
            JSONArray jSONArray = jSONObject.getJSONArray("browserConfigurations");
            return new BrowserConfigurations(i, parseBrowsers(jSONArray));
        } catch (Exception e) {
            Logger.asError().set(ConfigParser.class).set(e).set("Configuration version", i).log("729be3c675b90e24641f5fd814729583e191be106e751a0c8b1c987849979585");
            return null;
        }
    }

    /**
     * versionCode is optional and 0 when absent, while "devices" and "strategies" are required;
     * hasAntiphishing defaults to false and hasFullSupport to true. The EnumSet drops repeats, so
     * two unknown device names add UNKNOWN only once. A failure in any entry ends the loop and
     * keeps the earlier versions.
     */
    public static LinkedList<VersionInfo> parseVersions(JSONArray jSONArray) {
        LinkedList linkedList = new LinkedList();
        try {
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                int optInt = jSONObject.optInt("versionCode");
                JSONArray jSONArray2 = jSONObject.getJSONArray("devices");
                EnumSet noneOf = EnumSet.noneOf(DeviceType.class);
                for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                    noneOf.add(parseDevice(jSONArray2.getString(i2)));
                }
                JSONArray jSONArray3 = jSONObject.getJSONArray("strategies");
                boolean optBoolean = jSONObject.optBoolean("hasAntiphishing", false);
                boolean optBoolean2 = jSONObject.optBoolean("hasFullSupport", true);
                linkedList.add(new VersionInfo(optInt, noneOf, parseStrategies(jSONArray3), optBoolean, optBoolean2));
            }
        } catch (Exception e) {
            Logger.asError().set(ConfigParser.class).set(e).log("f6b8a9f09f7f52243f738748cb5fa3d194b5c5dd30039824d651dc53784c2162");
        }
        return linkedList;
    }

    public static LinkedList<BrowserConfig> parseBrowsers(JSONArray jSONArray) {
        LinkedList linkedList = new LinkedList();
        try {
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                // A missing appType means BROWSER; an unknown one throws, which ends the loop and
                // drops this browser and every later one.
                ContentSource valueOf = jSONObject.has("appType") ? ContentSource.valueOf(jSONObject.getString("appType").toUpperCase(Locale.ROOT)) : ContentSource.BROWSER;
                LaunchMode parseLaunchMode = parseLaunchMode(jSONObject, valueOf);
                // "package", "name" and "versions" are required; sinceAndroid falls back to 0.
                BrowserConfig browserConfig = new BrowserConfig(jSONObject.getString("package"), jSONObject.getString("name"), valueOf, parseVersions(jSONObject.getJSONArray("versions")), parseLaunchMode, jSONObject.has("sinceAndroid") ? jSONObject.getInt("sinceAndroid") : 0);
                linkedList.add(browserConfig);
            }
        } catch (Exception e) {
            Logger.asError().set(ConfigParser.class).set(e).log("5c16f8bb0d15bc841fc26b242c50b8da2e41ba99eda04d2f68578078782ecb30");
        }
        return linkedList;
    }

    public static LinkedList<StrategyConfig> parseStrategies(JSONArray jSONArray) {
        MatchType parseStrategy;
        LinkedList linkedList = new LinkedList();
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                parseStrategy = parseStrategy(jSONObject.getString("strategy"));
                // A strategy without "version" counts as version 1.
                int i2 = jSONObject.has("version") ? jSONObject.getInt("version") : 1;
                ArrayList arrayList = new ArrayList();
                if (jSONObject.has("configurations")) {
                    JSONArray jSONArray2 = jSONObject.getJSONArray("configurations");
                    for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                        // Each configuration object becomes Properties of strings via toString(),
                        // so {"depth": 3} gives depth = "3", and nested values become their JSON
                        // text.
                        Properties properties = new Properties();
                        JSONObject jSONObject2 = jSONArray2.getJSONObject(i3);
                        Iterator<String> keys = jSONObject2.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            properties.put(next, jSONObject2.get(next).toString());
                        }
                        arrayList.add(properties);
                    }
                }
                linkedList.add(new StrategyConfig(parseStrategy, i2, arrayList));
            } catch (Exception e) {
                Logger.asError().set(ConfigParser.class).set(e).log("47fb58353eb885edf3b41536c484249e4c35da4d391d8f5271b0a14a30207594");
            }
        }
        return linkedList;
    }
}
