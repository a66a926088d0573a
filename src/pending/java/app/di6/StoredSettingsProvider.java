/*
 * Turns a PreferenceReader's JSON map into a Store for one scope. getStore walks the map's entries
 * and emits one Store.Entry per string or per qualifying array element, so one key can yield
 * several entries.
 */
package app.di6;

import config.store.Scope2;
import config.store.ScopedStore;
import config.store.Store;

import collections.UriCodec;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import json.JsonArray;
import json.JsonString;
import json.JsonValue;
import json.JsonValues;

import app.backup.PreferenceReader;
import app.backup.PreferenceSnapshotKt;

public final class StoredSettingsProvider
implements ScopedStore {
    public final PreferenceReader storage;
    public final Scope2 context;

    public StoredSettingsProvider(PreferenceReader storage, Scope2 context) {
        this.storage = storage;
        this.context = context;
    }

    @Override
    public Scope2 getScope() {
        return this.context;
    }

    /**
     * Arrays become one multi-valued entry per element that has a string "value" field. Elements
     * without one are skipped, and each element must be a JSON object. A string becomes a single
     * entry. Any other kind throws IllegalStateException.
     */
    @Override
    public Store getStore() {
        List entries = UriCodec.newList();
        // The reader is wrapped again on every call, so each getStore builds its entries from the
        // reader's current map.
        for (Iterator iterator = PreferenceSnapshotKt.wrap(this.storage).getMap().entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            JsonValue value = (JsonValue) entry.getValue();
            if (value instanceof JsonArray) {
                Iterable items = (Iterable) value;
                ArrayList values = new ArrayList<>();
                for (JsonValue item : (Iterable<JsonValue>) items) {
                    JsonValue valueElement = (JsonValue) JsonValues.asJsonObject(item).get("value");
                    JsonString jsonString;
                    String text;
                    // Text is kept only when the "value" field exists and its string form is
                    // non-null.
                    if (valueElement != null && (jsonString = JsonValues.asJsonString(valueElement)) != null) {
                        text = jsonString.getValue();
                    } else {
                        text = null;
                    }
                    if (text != null) {
                        values.add(text);
                    }
                }
                for (String text : (ArrayList<String>) values) {
                    // The true flag marks the entry as multi-valued. For example, key "tags" with
                    // [{"value":"a"},{"value":"b"}] yields two entries for "tags", "a" then "b".
                    entries.add(new Store.Entry(key, true, text));
                }
                continue;
            }
            if (value instanceof JsonString) {
                // The two-argument entry is the single-valued form.
                entries.add(new Store.Entry(key, JsonValues.asJsonString(value).getValue()));
                continue;
            }
            // Numbers, booleans, objects and JSON null all land here, so one unsupported key
            // aborts the whole store.
            Intrinsics.throwIllegalState("Unsupported property: " + key);
            return null;
        }
        // Entries keep the map's iteration order.
        List immutableEntries = UriCodec.toImmutableList(entries);
        return new Store(immutableEntries);
    }
}
