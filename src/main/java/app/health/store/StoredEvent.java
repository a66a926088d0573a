/*
 * Mutable record of one stored event: a key, an optional value, an integer status and a timestamp,
 * exposed both as public fields and through getters and setters.
 */
package app.health.store;

public class StoredEvent {

    public String key;
    
    public String value;

    public int status;
    
    public long timestamp;

    public StoredEvent(String key, String value, long timestamp) {
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
    }

    /**
     * Leaves value null; status stays 0 here as in every constructor, since none of them sets it.
     */
    public StoredEvent(String key, long time) {
        this(key, null, time);
    }

    /**
     * Leaves all fields at their defaults (null and 0) so setters can fill them in.
     */
    public StoredEvent() {
    }

    public String getKey() {
        return key;
    }

    public int getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
