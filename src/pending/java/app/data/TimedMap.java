/*
 * Holds a raw HashMap together with a long timestamp; the map is stored by reference, not copied.
 */
package app.data;

import java.util.HashMap;

public class TimedMap {

    public long timestamp;
    public HashMap data;

    public TimedMap(long timestamp, HashMap data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public HashMap getData() {
        return data;
    }
}
