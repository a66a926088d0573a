/*
 * Holds a raw HashMap together with the long time stored in field ts.
 */
package app.data;

import java.util.HashMap;

public class TimedData {

    public long ts;
    public HashMap data;

    public TimedData(long time, HashMap data) {
        this.data = data;
        this.ts = time;
    }

    public HashMap getData() {
        return data;
    }

    public long getTimestamp() {
        return ts;
    }
}
