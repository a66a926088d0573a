/*
 * Keeps a String-to-String hash map inside QuarantinePersistentData, accessed through
 * SettingsRepository readers and writers. Writes never change the loaded map in place. Each one
 * copies the map, edits the copy and passes it to the data's copy method, which produces the value
 * to store.
 */
package app.quarantine;

import app.antivirus.QuarantinePersistentData;
import app.di6.SettingsRepository;
import com.quanorix.framework.android.IAndroidApi;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class StringMapStore implements IAndroidApi {
  public final SettingsRepository storage;

  public StringMapStore(SettingsRepository storage) {
    this.storage = storage;
  }

  public final String getValue(String key) {
    // The reader maps the data to its hash map. KeyLookup then turns that map into an Optional for
    // the key, and "" is passed along the chain for the absent case.
    return (String)this.storage.openReader(it -> readHashes((QuarantinePersistentData) it)).o(new KeyLookup(key)).c("").f();
  }

  public final void putValue(String key, String value) {
    this.storage.openWriter(it -> withHash(key, value, (QuarantinePersistentData) it)).h();
  }

  public final void removeValue(String key) {
    this.storage.openWriter(it -> withoutHash(key, (QuarantinePersistentData) it)).h();
  }

  public static Map readHashes(QuarantinePersistentData it) {
    return it.getHashes();
  }

  public static QuarantinePersistentData withHash(String key, String value, QuarantinePersistentData it) {
    // toMutableMap gives a separate map, so the original hashes are not mutated. put replaces any
    // existing value for the key.
    Map hashes = MapsKt.toMutableMap(it.getHashes());
    hashes.put(key, value);
    return it.copy(hashes);
  }

  public static QuarantinePersistentData withoutHash(String key, QuarantinePersistentData it) {
    Map hashes = MapsKt.toMutableMap(it.getHashes());
    // Removing an absent key leaves the map unchanged, but a copy is still produced and written.
    hashes.remove(key);
    return it.copy(hashes);
  }
}
