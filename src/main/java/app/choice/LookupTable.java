/*
 * Pairs each string in one array with the int at the same index of a second array in a HashMap,
 * tagged with a version; a repeated string keeps its last value.
 */
package app.choice;

import java.util.HashMap;
import java.util.Map;

public class LookupTable {
    public int version;
    public Map values;

    public LookupTable(int version, String[] strArr, int[] iArr) {
        this.version = version;
        this.values = new HashMap();
        for (int i = 0; i < strArr.length; i++) {
            this.values.put(strArr[i], Integer.valueOf(iArr[i]));
        }
    }

    public Map getValues() {
        return this.values;
    }
}
