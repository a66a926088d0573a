/*
 * Wraps the reader's own JsonObject instance in a PreferenceSnapshot without rebuilding it.
 */
package app.backup;

public abstract class PreferenceSnapshotKt {
    public static final PreferenceSnapshot asSnapshot(PreferenceReader preferenceReader) {
        return new PreferenceSnapshot(preferenceReader.getMap());
    }
}
