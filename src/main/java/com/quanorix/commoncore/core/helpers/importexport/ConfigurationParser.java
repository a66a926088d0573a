/*
 * Turns imported settings JSON into a map from known setting keys to typed values. parse picks the
 * document shape. parseSettings and parseSettingsToDefaultValue both use extractSettingValues to
 * flatten the category/settings tree into a map from setting name to raw values. They then look
 * each name up in the caller's category maps and either convert the values to the setting's type
 * or pair the setting with a reset marker. Failures are logged and give an empty or partly filled
 * map instead of an exception.
 */
package com.quanorix.commoncore.core.helpers.importexport;

import com.quanorix.commoncore.core.library.JSONSerializer;
import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsServiceModule;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.serializable.ISerializableItem;
import com.quanorix.utilities.serializable.ISerializableListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationParser {

    /**
     * Flattens {category: {"settings": {name: value}}} into name -> raw values and drops the
     * category names. Example: {"ui":{"settings":{"a":true,"b":[1,2]}},"x":{}} gives a -> [true]
     * and b -> [1,2]; x is skipped because it has no settings object. A name found in two
     * categories keeps the value put last. If a category value is not an object, getJSONObject
     * throws, a warning is logged and the map built so far is returned.
     */
    public final Map<String, List<Object>> extractSettingValues(JSONObject eesaJs) {
        Map<String, List<Object>> keyValueSettingMap = new HashMap<>();
        try {

            Iterator<String> catIterator = eesaJs.keys();   // iterate through categories
            while (catIterator.hasNext()) {
                String catName = catIterator.next();

                JSONObject catContent = eesaJs.getJSONObject(catName).optJSONObject("settings");
                if (catContent == null) {
                    continue;
                }

                Iterator<String> settIterator = catContent.keys();  // iterate through settings
                while (settIterator.hasNext()) {
                    final String settKey = settIterator.next();
                    final Object jsObj = catContent.get(settKey);
                    // Arrays keep all their elements; any other value is wrapped in a one-element
                    // list, so callers can read index 0.
                    if (jsObj instanceof JSONArray) {
                        // it is list
                        keyValueSettingMap.put(settKey, parseSettingList((JSONArray) jsObj));
                    } else {
                        List<Object> settInList = new ArrayList<>(1);
                        settInList.add(jsObj);
                        keyValueSettingMap.put(settKey, settInList);
                    }

                }
            }

        } catch (Exception ex) {
            Logger.warning(ConfigurationParser.class, "extractSettingValues() ex: ", ex);
        }
        return keyValueSettingMap;
    }

    /**
     * A "policy" document is checked before a "configuration" one; null content, unparsable JSON
     * or neither key gives an empty map.
     */
    public Map<SettingKeyItem<?>, Object> parse(String content, Map<SettingsCategories, Map<String, SettingKeyItem<?>>> categoriesMap) {
        Map<SettingKeyItem<?>, Object> items = new HashMap<>();

        if (content != null) {
            try {
                JSONObject jsonObj = new JSONObject(content);
                if (jsonObj.has("policy")) {

                    // Simple syntax check
                    JSONObject policyObj = jsonObj.getJSONObject("policy");

                    // Read eesa
                    items = parseSettings(
                            policyObj.getJSONObject("data").
                                    getJSONObject("eesa"), categoriesMap);

                    // Load default data to reset
                    Object defaultData = policyObj.get("data_to_reset");

                    // get throws when data_to_reset is absent; items is already assigned by then,
                    // so the catch returns the values parsed from data.eesa. Only an object value
                    // is used.
                    if (defaultData instanceof JSONObject) {
                        Map<SettingKeyItem<?>, Object> items2 = parseSettingsToDefaultValue(
                                ((JSONObject) (defaultData)).getJSONObject("eesa"), categoriesMap);

                        // putAll runs after the regular values, so a setting listed in both
                        // data.eesa and data_to_reset ends up with the reset marker.
                        items.putAll(items2);
                    }

                } else if (jsonObj.has("configuration")) {
                    // This is the layout exportSettings writes, with configuration.data holding
                    // the category objects.
                    items = parseSettings(
                            jsonObj.getJSONObject("configuration").
                                    getJSONObject("data"), categoriesMap);
                }
            } catch (JSONException e) {
                Logger.verbose(ImportExportHelper.class, "parse() ex: ", e);
            }
        }

        return items;
    }

    /**
     * Copies the elements in index order; an empty array gives an empty list.
     */
    public final List<Object> parseSettingList(JSONArray jsonArray) throws JSONException {
        List<Object> listObjects = new LinkedList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            listObjects.add(jsonArray.get(i));
        }

        return listObjects;
    }

    /**
     * The category maps are searched for each extracted name, and the raw values are converted
     * according to the setting's value type. Names that no category knows are ignored. Any
     * exception, such as a failed number parse, ends the whole loop and returns only the settings
     * converted before it.
     */
    public final Map<SettingKeyItem<?>, Object> parseSettings(JSONObject jsonEesa, Map<SettingsCategories, Map<String, SettingKeyItem<?>>> categoriesMap) {
        Map<SettingKeyItem<?>, Object> items = new HashMap<>();

        try {
            final Map<String, List<Object>> keyValueSettingMap = extractSettingValues(jsonEesa);

            for (Map.Entry<String, List<Object>> keyValueSettingEntry : keyValueSettingMap.entrySet()) {
                // find Setting Item
                for (Map<String, SettingKeyItem<?>> settings : categoriesMap.values()) {
                    SettingKeyItem<?> setting = settings.get(keyValueSettingEntry.getKey());
                    if (setting != null) {

                        // deserialize
                        Object item = null;

                        List<Object> objects = keyValueSettingEntry.getValue();

                        // List types get the whole value list; single serializable types take only
                        // the first value, which must be a JSONObject or the cast throws.
                        if (ISerializableListItem.class.isAssignableFrom(setting.getValueType())) {
                            item = JSONSerializer.deserializeListItems((Class) setting.getValueType(), objects);
                        } else if (ISerializableItem.class.isAssignableFrom(setting.getValueType())) {
                            item = JSONSerializer.deserializeItem((Class) setting.getValueType(), (JSONObject) objects.get(0));
                        } else {
                            // It's primitive
                            Object jsObject = objects.get(0);

                            // A Boolean setting accepts a JSON boolean or a value whose text is an
                            // integer: "1" gives true, 0 or 2 give false, and the string "true"
                            // throws NumberFormatException. This reads back the "1"/"0" that
                            // exportSettings writes.
                            if (setting.getValueType() == Boolean.class) {
                                if (!(jsObject instanceof Boolean)) {
                                    int i = Integer.parseInt(String.valueOf(jsObject));
                                    jsObject = (i == 1) ? Boolean.TRUE : Boolean.FALSE;
                                }
                            } else if (setting.getValueType() == Integer.class) {
                                // Integer and Long are parsed from the value's text, so quoted
                                // strings and JSON numbers both work, while 1.5 throws.
                                jsObject = Integer.parseInt(String.valueOf(jsObject));
                            } else if (setting.getValueType() == Long.class) {
                                jsObject = Long.parseLong(String.valueOf(jsObject));
                            }

                            item = jsObject;
                        }

                        if (item != null) {
                            items.put(setting, item);
                        }
                        // Stops at the first category map that holds the name, so a name present
                        // in several categories resolves to one setting.
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            Logger.error(ImportExportHelper.class, "parseConfiguration() ex: ", ex);
        }

        return items;
    }

    // Parse configuration and set specific setting to default value
    public final Map<SettingKeyItem<?>, Object> parseSettingsToDefaultValue(JSONObject eesaJs, Map<SettingsCategories, Map<String, SettingKeyItem<?>>> categoriesMap) {
        // Only the setting names are used; their values are ignored.
        Map<SettingKeyItem<?>, Object> items = new HashMap<>();

        // extract setting key/value pair
        final Map<String, List<Object>> keyValueSettingMap = extractSettingValues(eesaJs);
        SettingKeyItem<?> item = null;
        for (Map.Entry<String, List<Object>> keyValueSettingEntry : keyValueSettingMap.entrySet()) {
            // find Setting Item
            for (Map<String, SettingKeyItem<?>> settings : categoriesMap.values()) {
                item = settings.get(keyValueSettingEntry.getKey());
                if (item != null) {
                    break;
                }
            }
            if (item != null) {
                // A matched setting is paired with a new SettingsDefaultValue object instead of a
                // value of its own type.
                items.put(item, new SettingsServiceModule.SettingsDefaultValue());
            }
        }

        return items;
    }
}
