/*
 * Copies settings between a SettingsRepository and backup data: readSetting and loadSetting take
 * values from a PreferenceSnapshot, and saveSetting writes them through an ItemExportBuilder. All
 * three dispatch on the key's value type in the same order: IndexedBinding lists first, then
 * ScopeBinding handlers, then PolicyItem lists, and plain scalars last. A type that matches
 * several categories is therefore always handled by the earliest one. Binding and policy types are
 * created reflectively through their no-arg constructors, and reflection failures are rethrown
 * unchanged by sneakyThrow.
 */
package app.di6;

import config.store.IndexedBinding;
import config.store.Scope2;
import config.store.ScopeBinding;

import collections.CollectionUtils;
import collections.UriCodec;


import immutable.ImmutableCollections;
import app.collections.persistent.PersistentList;

import java.util.ArrayList;
import java.util.List;

import json.JsonArray;
import json.JsonCodec;
import json.JsonObject;
import json.JsonValue;
import json.JsonValues;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import logging.Log2;

import org.json.JSONObject;
import org.json.JSONStringer;

import policy.PolicyItem;

import app.backup.ExportBuilder;
import app.backup.ItemExportBuilder;
import app.backup.PreferenceReader;
import app.backup.PreferenceSnapshot;

import settings.SettingKey;
import settings.SettingsRepository;

public abstract class SettingsSupport {

    /**
     * Chooses the builder method by the value's runtime class, checked in the order shown. A null
     * value is stored as an empty string. Any other class, for example a Double or a Short,
     * matches no branch: it is logged and nothing is written for that key, so the export simply
     * lacks it.
     */
    public static final void writeSettingValue(ExportBuilder builder, String key, Object value) {
        if (value == null) {
            builder.putString(key, "");
        } else if (value instanceof String) {
            builder.putString(key, (String)value);
        } else if (value instanceof Integer) {
            builder.putInt(key, ((Integer)value).intValue());
        } else if (value instanceof Long) {
            builder.putLong(key, ((Long)value).longValue());
        } else if (value instanceof Float) {
            builder.putFloat(key, ((Float)value).floatValue());
        } else if (value instanceof Boolean) {
            builder.putBoolean(key, ((Boolean)value).booleanValue());
        } else {
            Log2.log("Unsupported setting type: ", kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(value.getClass()));
        }
    }

    /**
     * Same behaviour as writeSettingValue; it only delegates.
     */
    public static final void putSettingValue(ExportBuilder builder, String key, Object value) {
        writeSettingValue(builder, key, value);
    }

    /**
     * The type is compared by equality, so it must be a boxed class such as Integer.class;
     * int.class falls through. An unsupported type throws IllegalStateException; the load
     * methods treat null as "leave the repository unchanged".
     */
    public static final Object readSettingValue(PreferenceSnapshot snapshot, String key, Class type) {
        if (Intrinsics.areEqual(type, String.class)) {
            return snapshot.getString(key);
        }
        if (Intrinsics.areEqual(type, Integer.class)) {
            return snapshot.getInt(key);
        }
        if (Intrinsics.areEqual(type, Long.class)) {
            return snapshot.getLong(key);
        }
        if (Intrinsics.areEqual(type, Float.class)) {
            return snapshot.getFloat(key);
        }
        if (Intrinsics.areEqual(type, Boolean.class)) {
            return snapshot.getBoolean(key);
        }
        Intrinsics.throwIllegalState("Unsupported setting type: " + type);
        return null;
    }

    /**
     * Wraps the builder and scope in an ExportAttachable so the binding writes its own fields into
     * that builder. saveActionList passes it to putList, and it returns Unit to fit that lambda
     * shape.
     */
    public static Unit runAction(Scope2 scope, ExportBuilder builder, IndexedBinding binding) {
        binding.exportTo(new ExportAttachable(builder, scope));
        return Unit.INSTANCE;
    }

    /**
     * A null binding is skipped and nothing is exported for it.
     */
    public static Unit runOptionalAction(Scope2 scope, ExportBuilder builder, ScopeBinding binding) {
        if (binding != null) {
            binding.exportTo(new ExportAttachable(builder, scope));
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds one action for readActionList. The key's value type must have a no-argument
     * constructor, and the new instance is bound to a StoredSettingsProvider over the given reader
     * and scope, so its values come from that reader. Any reflection failure, including a missing
     * constructor, is rethrown as is.
     */
    public static IndexedBinding createAction(SettingKey key, Scope2 scope, PreferenceReader reader) {
        try {
            IndexedBinding binding = (IndexedBinding) key.getValueType()
                   .getDeclaredConstructor(new Class[0])
                   .newInstance(new Object[0]);
            binding.bindStore(new StoredSettingsProvider(reader, scope));
            return binding;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Same construction as createAction, for a single ScopeBinding handler read by
     * readHandlerSetting.
     */
    public static ScopeBinding createHandler(SettingKey key, Scope2 scope, PreferenceReader reader) {
        try {
            ScopeBinding binding = (ScopeBinding) key.getValueType()
                   .getDeclaredConstructor(new Class[0])
                   .newInstance(new Object[0]);
            binding.bindStore(new StoredSettingsProvider(reader, scope));
            return binding;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Checks run in this order, so a type implementing several of these interfaces takes the first
     * matching path. loadSetting and saveSetting use the same order, which keeps a saved key
     * readable by the matching load path.
     */
    public static final Object readSetting(PreferenceSnapshot snapshot, SettingKey key, Scope2 scope) {
        if (IndexedBinding.class.isAssignableFrom(key.getValueType())) {
            return readActionList(snapshot, key, scope);
        }
        if (ScopeBinding.class.isAssignableFrom(key.getValueType())) {
            return readHandlerSetting(snapshot, key, scope);
        }
        if (PolicyItem.class.isAssignableFrom(key.getValueType())) {
            return readSettingList(snapshot, key);
        }
        return readPlainSetting(snapshot, key);
    }

    /**
     * Only the load methods write to the repository, and each leaves it untouched when the
     * snapshot yields null.
     */
    public static final void loadSetting(PreferenceSnapshot snapshot, SettingsRepository repository, SettingKey key, Scope2 scope) {
        if (IndexedBinding.class.isAssignableFrom(key.getValueType())) {
            loadActionList(snapshot, repository, key, scope);
        } else if (ScopeBinding.class.isAssignableFrom(key.getValueType())) {
            loadHandlerSetting(snapshot, repository, key, scope);
        } else if (PolicyItem.class.isAssignableFrom(key.getValueType())) {
            loadListSetting(snapshot, repository, key);
        } else {
            loadPlainSetting(snapshot, repository, key);
        }
    }

    /**
     * Every branch writes an entry except plain values of unsupported types, which
     * writeSettingValue logs and skips.
     */
    public static final void saveSetting(ItemExportBuilder itemBuilder, SettingsRepository repository, SettingKey key, Scope2 scope) {
        if (IndexedBinding.class.isAssignableFrom(key.getValueType())) {
            saveActionList(itemBuilder, repository, key, scope);
        } else if (ScopeBinding.class.isAssignableFrom(key.getValueType())) {
            saveHandlerSetting(itemBuilder, repository, key, scope);
        } else if (PolicyItem.class.isAssignableFrom(key.getValueType())) {
            saveListSetting(itemBuilder, repository, key);
        } else {
            savePlainSetting(itemBuilder, repository, key);
        }
    }

    /**
     * Returns null when the snapshot has no item under the key's name; otherwise a new instance of
     * the key's PolicyItem type receives the decoded values. For example, a JSON array holding the
     * strings a and b gives the values [a, b].
     */
    public static final PolicyItem readSettingList(PreferenceSnapshot snapshot, SettingKey key) {
        try {
            List list;
            JsonValue jsonValue = snapshot.getItem(key.getName());
            if (jsonValue == null) {
                return null;
            }
            PolicyItem policyValue = (PolicyItem) key.getValueType().getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            if (jsonValue instanceof JsonObject) {
                // The object form is turned back into text and reparsed as an org.json JSONObject
                // for UriCodec.
                list = UriCodec.fromJsonObject(new JSONObject(((JsonObject) jsonValue).toString()));
            } else if (jsonValue instanceof JsonArray) {
                Iterable items = (Iterable) jsonValue;
                ArrayList values = new ArrayList<>(CollectionUtils.sizeOrDefault(items, 10));
                for (JsonValue item : (Iterable<JsonValue>) items) {
                    values.add(JsonValues.asJsonString(item).getValue());
                }
                list = values;
            } else {
                // Any other JSON value, such as a bare string or number, gives an empty list
                // rather than null, so the returned item exists but holds no values.
                list = kotlin.collections.CollectionsKt.emptyList();
            }
            policyValue.setValues(list);
            return policyValue;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final Object readPlainSetting(PreferenceSnapshot snapshot, SettingKey key) {
        String name = key.getName();
        Class type = key.getValueType();
        return readSettingValue(snapshot, name, type);
    }

    public static final ScopeBinding readHandlerSetting(PreferenceSnapshot snapshot, SettingKey key, Scope2 scope) {
        // The snapshot supplies the PreferenceReader; createHandler builds and binds the handler
        // from it.
        return (ScopeBinding) snapshot.getObject(key.getName(), reader -> createHandler(key, scope, (PreferenceReader) reader));
    }

    public static final List readActionList(PreferenceSnapshot snapshot, SettingKey key, Scope2 scope) {
        // createAction is called with each reader the snapshot supplies for this list.
        return snapshot.getList(key.getName(), reader -> createAction(key, scope, (PreferenceReader) reader));
    }

    /**
     * Unlike the other load paths, policy items go into the repository's shared settings, and
     * saveListSetting reads them back from there.
     */
    public static final void loadListSetting(PreferenceSnapshot snapshot, SettingsRepository repository, SettingKey key) {
        PolicyItem policyItem = readSettingList(snapshot, key);
        if (policyItem != null) {
            repository.getSharedSettings().set(key, policyItem);
        }
    }

    /**
     * A null result from readPlainSetting leaves any current value in place.
     */
    public static final void loadPlainSetting(PreferenceSnapshot snapshot, SettingsRepository repository, SettingKey key) {
        Object readValue = readPlainSetting(snapshot, key);
        if (readValue != null) {
            repository.set(key, readValue);
        }
    }

    public static final void loadHandlerSetting(PreferenceSnapshot snapshot, SettingsRepository repository, SettingKey key, Scope2 scope) {
        ScopeBinding readValue = readHandlerSetting(snapshot, key, scope);
        if (readValue != null) {
            repository.set(key, readValue);
        }
    }

    /**
     * List values use setList, matching getList in saveActionList.
     */
    public static final void loadActionList(PreferenceSnapshot snapshot, SettingsRepository repository, SettingKey key, Scope2 scope) {
        List readValues = readActionList(snapshot, key, scope);
        if (readValues != null) {
            repository.setList(key, readValues);
        }
    }

    /**
     * When nothing is stored, a default instance from the no-arg constructor is exported, so the
     * item is always written. The item serializes itself with a JSONStringer, and the text is
     * decoded into a JsonValue because putItem takes that form.
     */
    public static final void saveListSetting(ItemExportBuilder itemBuilder, SettingsRepository repository, SettingKey key) {
        try {
            PolicyItem policyItem = (PolicyItem)repository.getSharedSettings().get(key);
            if (policyItem == null) {
                policyItem = (PolicyItem)key.getValueType().getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            }
            JsonCodec codec = JsonCodec.INSTANCE;
            JSONStringer stringer = new JSONStringer();
            policyItem.writeJson(stringer);
            String json = stringer.toString();
            JsonValue jsonValue = codec.decode(json);
            String name = key.getName();
            itemBuilder.putItem(name, jsonValue);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * A missing repository value reaches writeSettingValue as null and is exported as an empty
     * string.
     */
    public static final void savePlainSetting(ItemExportBuilder itemBuilder, SettingsRepository repository, SettingKey key) {
        String name = key.getName();
        writeSettingValue(itemBuilder, name, repository.get(key));
    }

    /**
     * A missing handler is replaced by a fresh default instance, so the object entry is always
     * present; the lambda exports the handler's fields through runOptionalAction with this scope.
     */
    public static final void saveHandlerSetting(ItemExportBuilder itemBuilder, SettingsRepository repository, SettingKey key, Scope2 scope) {
        try {
            ScopeBinding existingHandler = (ScopeBinding)repository.get(key);
            if (existingHandler == null) {
                existingHandler = (ScopeBinding)key.getValueType().getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            }
            String name = key.getName();
            itemBuilder.putObject(name, existingHandler, (builder, binding) -> runOptionalAction(scope, (ExportBuilder) builder, (ScopeBinding) binding));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void saveActionList(ItemExportBuilder itemBuilder, SettingsRepository repository, SettingKey key, Scope2 scope) {
        List actionList = repository.getList(key);
        // The repository list is converted to a persistent list before being handed to putList,
        // whose lambda exports an element through runAction.
        PersistentList persistentList = ImmutableCollections.toPersistentList(actionList);
        String name = key.getName();
        itemBuilder.putList(name, persistentList, (builder, binding) -> runAction(scope, (ExportBuilder) builder, (IndexedBinding) binding));
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
