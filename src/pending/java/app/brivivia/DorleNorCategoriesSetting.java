/*
 * Holds three sets of integer category ids, a black, a warn and a report list, and moves them to
 * and from JSON as a policy item. read fills each set from the array under its key in one JSON
 * object, and write emits one object with the three arrays under the same keys, so write's output
 * has the shape read expects.
 */
package app.brivivia;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import policy.PolicyItem;

public class DorleNorCategoriesSetting implements PolicyItem {

    public static final DorleNorCategoriesSetting DEFAULT = new DorleNorCategoriesSetting();

    public final Set blackList;

    public final Set reportList;

    public final Set warnList;

    public DorleNorCategoriesSetting() {
        this.blackList = new HashSet();
        this.warnList = new HashSet();
        this.reportList = new HashSet();
    }

    /**
     * Adds each entry of the array under the key to the set, parsed as a decimal int; a missing
     * key leaves the set unchanged. Example: ["3", "x", "3"] adds only 3, logs one verbose message
     * for "x", and the HashSet drops the repeat.
     */
    public static void readCategories(JSONObject jSONObject, String str, Set set) {
        if (jSONObject.has(str)) {
            try {
                JSONArray jSONArray = jSONObject.getJSONArray(str);
                for (int i = 0; i < jSONArray.length(); i++) {
                    String string = jSONArray.getString(i);
                    try {
                        set.add(Integer.parseInt(string));
                    } catch (NumberFormatException e) {
                        Logger.asType(Type.VERBOSE).set(DorleNorCategoriesSetting.class).log("aa520e08eaabbef603c213a35c8253b8616403f80cc6030b30e0a8fcb9a84e25");
                    }
                }
            } catch (JSONException e2) {
                // A JSON error ends the scan for this key, and ids added before it stay in the
                // set.
                Logger.asError().set(DorleNorCategoriesSetting.class).set(e2).log("59a991b9bfb46b0d1cdd83eaa2d2d121000392355adfbcdbe23831360a2364d4");
            }
        }
    }

    public static void writeCategories(JSONStringer jSONStringer, String str, Set set) {
        try {
            jSONStringer.key(str);
            jSONStringer.array();
            for (Integer num : (Set<Integer>) set) {
                // Each id is written as a string, so 7 becomes "7", in the set's iteration order.
                jSONStringer.value("" + num);
            }
            jSONStringer.endArray();
        } catch (JSONException e) {
            Logger.asError().set(DorleNorCategoriesSetting.class).set(e).log("ffefe0ca9cb0af2c4495494b7f5790446f935a232d265f9c5426a7ed95465419");
        }
    }


    @Override // policy.PolicyItem
    public void read(List list) {
        // Only the first element is read; an empty list changes nothing, and values are added to
        // what the sets already hold rather than replacing it.
        if (list.size() > 0) {
            try {
                JSONObject jSONObject = (JSONObject) list.get(0);
                readCategories(jSONObject, "CATEGORIES_BLACK_LIST", this.blackList);
                readCategories(jSONObject, "CATEGORIES_WARN_LIST", this.warnList);
                readCategories(jSONObject, "CATEGORIES_REPORT_LIST", this.reportList);
            } catch (ClassCastException e) {
                // Reached when the first element is not a JSONObject, in which case no set is
                // touched.
                Logger.asError().set(e).log("1296306822b1b1bf05b169cb8bc2be6a162db59c5e6569334c27ab46727d0743");
            }
        }
    }


    @Override // policy.PolicyItem
    public void write(JSONStringer jSONStringer) {
        try {
            jSONStringer.object();
            writeCategories(jSONStringer, "CATEGORIES_BLACK_LIST", this.blackList);
            writeCategories(jSONStringer, "CATEGORIES_WARN_LIST", this.warnList);
            writeCategories(jSONStringer, "CATEGORIES_REPORT_LIST", this.reportList);
            jSONStringer.endObject();
        } catch (JSONException e) {
            Logger.asError().set(DorleNorCategoriesSetting.class).set(e).log("f4a66033f077f646fbe68e71e3b52816a4535895720aea3b71089cd62d38506b");
        }
    }

    /**
     * Returns the field itself, not a copy, so changes made through it alter this setting.
     */
    public Set getBlackList() {
        return this.blackList;
    }

    public Set getReportList() {
        return this.reportList;
    }

    public Set getWarnList() {
        return this.warnList;
    }
}
