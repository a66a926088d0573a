package app.backup;

import pv0.c0_2;

public final class PreferenceSnapshot extends PreferenceReader {
    public PreferenceSnapshot(c0_2 map) {
        super(map);
    }

    /**
     * Delegates only; the snapshot reads the same map as its reader.
     */
    public final c0_2 getMap2() {
        return getMap();
    }

    public final pv0.i_2 getItem2(String key) {
        return getItem(key);
    }
}
