/*
 * Tracks paths without regard to case. Two maps share the lower-cased path as key: one holds a
 * long value and the other holds the path as given. put and remove always change both maps, so
 * their key sets stay equal.
 */
package file.watch;

import java.util.HashMap;
import java.util.Set;

import com.quanorix.utilities.StringUtils;

public class PathRegistry {
    /*
     * Lower-cased path to the time it is next due, and lower-cased path to the path as given.
     */
    public final HashMap pathsByKey = new HashMap<>();

    public final HashMap originalPaths = new HashMap<>();

    public boolean contains(String file) {
        return pathsByKey.containsKey(StringUtils.toLowerCase(file));
    }

    public String getOriginal(String key) {
        return (String) originalPaths.get(key);
    }

    public Set entries() {
        return pathsByKey.entrySet();
    }

    public boolean isEmpty() {
        return pathsByKey.isEmpty();
    }

    /**
     * Putting a path again in other casing overwrites both entries, so getOriginal returns the
     * latest spelling.
     */
    public void put(String key, long timestamp) {
        String lowerCaseKey = StringUtils.toLowerCase(key);
        pathsByKey.put(lowerCaseKey, timestamp);
        originalPaths.put(lowerCaseKey, key);
    }

    public void remove(String key) {
        String lowerKey = StringUtils.toLowerCase(key);
        pathsByKey.remove(lowerKey);
        originalPaths.remove(lowerKey);

    }
}
