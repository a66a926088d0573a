/*
 * Holds a set of strings, filled from a list of string values and written back as a JSON array.
 */
package app.brivivia;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.quanorix.logger.loggerv2.Logger;
import org.json.JSONException;
import org.json.JSONStringer;
import policy.PolicyItem;

public class StringSetSetting implements PolicyItem {

    public final Set urls;

    public StringSetSetting() {
        this.urls = new HashSet();
    }



    @Override // policy.PolicyItem
    public void read(List list) {
        if (list.size() > 0) {
            int i = 0;
            try {
                // Each element is cast to String, and the first non-string stops the loop with an
                // error log while earlier entries are kept. Example: ["a", 5, "b"] adds only "a".
                while (i < list.size()) {
                    this.urls.add((String) list.get(i));
                    i++;
                }
            } catch (ClassCastException e) {
                Logger.asError().set(e).log("dbb4dadea6b9550bf329e93de8690a03aaad0e7c072c9beabb7b22c26e82a320");
            }
        }
    }


    @Override // policy.PolicyItem
    public void write(JSONStringer jSONStringer) {
        try {
            // Entries come out in HashSet order, and duplicates from read were already merged.
            jSONStringer.array();
            for (String str : (Set<String>) this.urls) {
                jSONStringer.value(str);
            }
            jSONStringer.endArray();
        } catch (JSONException e) {
            Logger.asError().set(e).log("e2fb13d05cab57cfed0eb5acb5967ed75bd217e72af2c0137f270bc73e4c9dd0");
        }
    }

    public Set getUrls() {
        return this.urls;
    }
}
