/*
 * Writes a Store's entries into an ExportBuilder for one Scope2 when attach is called. Entries are
 * first reduced to one per key, keeping the first and preserving their order. List entries are
 * then written as lists of strings, and the rest go through SettingsSupport.writeSetting.
 */
package app.di6;

import app.backup.ExportBuilder;
import config.store.ScopedAttachable;
import config.store.Scope2;
import config.store.Store;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class ResultCollector implements ScopedAttachable {
  public final ExportBuilder exportBuilder;

  public final Scope2 scope;

  public ResultCollector(ExportBuilder exportBuilder, Scope2 scope) {
    exportBuilder.getClass();
    scope.getClass();
    this.exportBuilder = exportBuilder;
    this.scope = scope;
  }

  /**
   * Each list item is written under the fixed key "value"; the Unit return fits the Kotlin
   * two-argument lambda that putList expects.
   */
  public static final Unit putListItem(ExportBuilder builder, String item) {
    builder.getClass();
    item.getClass();
    builder.putString("value", item);
    return Unit.INSTANCE;
  }

  @Override
  public Scope2 getScope() {
    return this.scope;
  }

  @Override
  public void attach(Store store) {
    store.getClass();
    Iterable entries = store.getEntries();
    entries.getClass();
    // Keep only the first entry for each key.
    HashSet keys = new HashSet<>();
    ArrayList<Store.Entry> distinct = new ArrayList<>();
    for (Object item : entries) {
      // HashSet.add returns false for a key already seen, so for keys [x, y, x] the list becomes
      // [first x, y].
      if (keys.add(((Store.Entry) item).getKey())) {
        distinct.add((Store.Entry) item);
      }
    }

    for (Store.Entry entry : distinct) {
      String id = entry.getKey();
      boolean isList = entry.isListItem();
      ExportBuilder builder = this.exportBuilder;
      // List entries fetch all values for the key from the store instead of using the entry's own
      // value, and the continue skips the single-value path.
      if (isList) {
        id.getClass();
        List values = store.getValues(id);
        values.getClass();
        builder.putList(id, values, (listBuilder, item) -> putListItem((ExportBuilder) listBuilder, (String) item));
        continue;
      }
      id.getClass();
      // Any entry that is not a list item is handed to writeSetting with its single value.
      SettingsSupport.writeSetting(builder, id, entry.getValue());
    }
  }
}
