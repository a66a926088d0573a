/*
 * Reads settings back from JSON. parseSettings flattens the "settings" object of every category
 * into one map from setting name to a list of raw values, and parseValues and parseResetValues
 * match those names against known SettingKeys. parsePolicy picks the source object, preferring a
 * "policy" document over a "configuration" one. It wraps the chosen object and the key-to-value
 * map in a SettingsSnapshot. The map parameter holds maps from setting name to SettingKey, and
 * names found in none of them are dropped.
 */
package settings2;

import app.guard.SettingsSnapshot;
import app.tasks.ConfigJsonHelper;
import config.store.IndexedBinding;
import config.store.ScopeBinding;
import com.quanorix.logger.Logger;
import policy.PolicyItem;
import settings.SettingKey;
import settings.SettingsRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SettingsJson {
    /**
     * Collects the "settings" objects of all categories into one map of setting name to its list of values.
     */
    public static Map parseSettings(JSONObject jSONObject) {
        // Any exception, such as a category value that has no "settings" object, stops the scan
        // and returns the names collected so far. A name that appears in two categories keeps the
        // value put last.
        HashMap hashMap = new HashMap();
        try {
            Iterator<String> it2 = jSONObject.keys();
            while (it2.hasNext()) {
                JSONObject jSONObject2 = jSONObject.getJSONObject(it2.next()).getJSONObject("settings");
                Iterator<String> it3 = jSONObject2.keys();
                while (it3.hasNext()) {
                    String next = it3.next();
                    Object obj = jSONObject2.get(next);
                    // Arrays become lists in element order, and any other value is wrapped in a
                    // one-element list, so callers can read index 0 for a scalar.
                    if (obj instanceof JSONArray) {
                        hashMap.put(next, toList(((JSONArray) obj)));
                    } else {
                        ArrayList arrayList = new ArrayList(1);
                        arrayList.add(obj);
                        hashMap.put(next, arrayList);
                    }
                }
            }
        } catch (Exception unused) {
        }
        return hashMap;
    }

    public static SettingsSnapshot parsePolicy(String str, Map map) {
        Map hashMap = new HashMap();
        JSONObject jSONObject = new JSONObject();
        // A null string or unparseable JSON leaves an empty source object and an empty map.
        if (str != null) {
            try {
                JSONObject jSONObject2 = new JSONObject(str);
                if (jSONObject2.has("policy")) {
                    JSONObject jSONObject3 = jSONObject2.getJSONObject("policy");
                    JSONObject jSONObject4 = jSONObject3.getJSONObject("data").getJSONObject("eesa");
                    jSONObject = jSONObject4;
                    hashMap = parseValues(jSONObject4, map);
                    // get throws when "data_to_reset" is missing. The catch then keeps the source
                    // and values already assigned above, so a policy without resets still returns
                    // its parsed values.
                    Object obj = jSONObject3.get("data_to_reset");
                    if (obj instanceof JSONObject) {
                        // Added after the normal values, so a key that is listed both ways ends up
                        // with the removed value.
                        hashMap.putAll(parseResetValues(((JSONObject) obj).getJSONObject("eesa"), map));
                    }
                } else if (jSONObject2.has("configuration")) {
                    JSONObject jSONObject5 = jSONObject2.getJSONObject("configuration").getJSONObject("data");
                    jSONObject = jSONObject5;
                    hashMap = parseValues(jSONObject5, map);
                }
            } catch (JSONException unused) {
            }
        }
        return new SettingsSnapshot(jSONObject, hashMap);
    }

    /**
     * Copies elements as they are; nested arrays and objects are not converted.
     */
    public static List toList(JSONArray jSONArray) throws JSONException {
        LinkedList linkedList = new LinkedList();
        for (int i = 0; i < jSONArray.length(); i++) {
            linkedList.add(jSONArray.get(i));
        }
        return linkedList;
    }

    /**
     * Marks every known setting listed in the given object with the removed value.
     */
    public static Map parseResetValues(JSONObject jSONObject, Map map) {
        SettingKey settingKey;
        HashMap hashMap = new HashMap();
        SettingKey settingKey2 = null;
        // Only the setting names are used here. Each name is looked up in the inner maps in their
        // iteration order, and the first key found gets the removed marker.
        for (Map.Entry entry : (Set<Map.Entry>) parseSettings(jSONObject).entrySet()) {
            Iterator it = map.values().iterator();
            while (true) {
                if (it.hasNext()) {
                    settingKey2 = (SettingKey) ((Map) it.next()).get(entry.getKey());
                    if (settingKey2 != null) {
                        settingKey = settingKey2;
                        break;
                    }
                } else {
                    settingKey = settingKey2;
                    break;
                }
            }
            if (settingKey != null) {
                hashMap.put(settingKey, SettingsRepository.REMOVED_VALUE);
            }
        }
        return hashMap;
    }

    /**
     * Converts the raw values of every known setting to the value type of its key.
     */
    public static Map parseValues(JSONObject jSONObject, Map map) {
        Object obj;
        HashMap hashMap = new HashMap();
        try {
            // For each name, the inner maps are searched in iteration order, and the break below
            // ends the search at the first matching key.
            for (Map.Entry entry : (Set<Map.Entry>) parseSettings(jSONObject).entrySet()) {
                Iterator it = map.values().iterator();
                while (true) {
                    if (it.hasNext()) {
                        SettingKey settingKey = (SettingKey) ((Map) it.next()).get(entry.getKey());
                        if (settingKey != null) {
                            List list = (List) entry.getValue();
                            // The key's value type picks the conversion. Indexed bindings parse
                            // the whole list, and scope bindings parse the first element as an
                            // object. Policy items are new instances filled from the whole list,
                            // and plain types read only the first element.
                            if (IndexedBinding.class.isAssignableFrom(settingKey.getValueType())) {
                                obj = ConfigJsonHelper.parseObjects(settingKey.getValueType(), list);
                            } else if (ScopeBinding.class.isAssignableFrom((Class) settingKey.getValueType())) {
                                obj = ConfigJsonHelper.parseObject(settingKey.getValueType(), (JSONObject) list.get(0));
                            } else if (PolicyItem.class.isAssignableFrom((Class) settingKey.getValueType())) {
                                // This needs an accessible no-argument constructor. A failure here
                                // is caught below and logged, and parsing ends with the values
                                // found so far.
                                PolicyItem policyItem = (PolicyItem) ((Class) settingKey.getValueType()).newInstance();
                                policyItem.readFrom(list);
                                obj = policyItem;
                            } else {
                                Object obj2 = list.get(0);
                                if (settingKey.getValueType() == Boolean.class) {
                                    // Plain values are expected as strings, which matches the
                                    // exporter. "1" becomes TRUE, "0" or any other number becomes
                                    // FALSE, and non-numeric text throws and ends parsing.
                                    obj = Integer.parseInt((String) obj2) == 1 ? Boolean.TRUE : Boolean.FALSE;
                                } else if (settingKey.getValueType() == Integer.class) {
                                    obj = Integer.parseInt((String) obj2);
                                } else {
                                    // Types other than Boolean, Integer and Long keep the raw
                                    // element; for example, a string value stays a String.
                                    obj = settingKey.getValueType() == Long.class ? Long.parseLong((String) obj2) : obj2;
                                }
                            }
                            // A null conversion result leaves the key out of the map.
                            if (obj != null) {
                                hashMap.put(settingKey, obj);
                            }
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(SettingsJson.class, "4746af2fd213b04e722b34052924b0811a54f47398794a4ea857a47e6bd815bc", e);
        }
        return hashMap;
    }
}
