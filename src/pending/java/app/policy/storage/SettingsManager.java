/*
 * Combines a default store, a policy store and a local override store behind one
 * SettingsRepository, with a shared ModificationTracker choosing per key which store serves it.
 * Reads go through storeFor. Writes go through applyChange, which checks the password lock
 * controller to decide whether a change reaches the default store or the override store, or is
 * only logged. replaceAll, reloadPolicy and refresh rebuild stores, reset sources in the tracker,
 * and then notify listeners of keys found by reflecting over annotated category classes.
 */
package app.policy.storage;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;

import config.store.IndexedBinding;
import dagger.Lazy;
import defaults.DefaultSettingsStore;
import functional.Consumer;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;
import passwordprotection.PasswordLockController;
import policysettings.PolicyItem;
import policysettings.SharedSettings;
import com.quanorix.framework.android.IAndroidApi;
import settingchanges.SettingChangeNotifier;
import settings.SettingChange;
import settings.SettingClassRegistry;
import settings.SettingKey;
import settings.SettingListener;
import settings.SettingScope;
import settings.SettingsRepository;
import settings.SettingsRepositoryImpl;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SettingsManager implements SettingsRepository, IAndroidApi {
    public final SettingsRepository defaultStore;
    public final SettingsRepository policyStore;
    public final SettingsRepository localOverrideStore;

    public final PolicyStorageRouter store;
    public final SettingChangeNotifier notifier = new SettingChangeNotifier();
    /**
     * Emits ChangeSignal.INSTANCE after applyChange writes a configuration setting to the local
     * override store while locked.
     */
    public final io.reactivex.rxjava3.subjects.PublishSubject changes = io.reactivex.rxjava3.subjects.PublishSubject.create();

    public final ModificationTracker sourceResolver;
    public final SettingClassRegistry categoryProvider;
    /**
     * Lazily resolved and queried on every change, so lock and protection state are read at write
     * time rather than at construction.
     */
    public final Lazy<PasswordLockController> featureFlags;

    public SettingsManager(
            DefaultSettingsStore defaultSettings,
            MigratingPolicyStore policySettings,
            PreferenceStoreProvider localOverrideSettings,
            ModificationTracker resolver,
            SettingClassRegistry categoryProvider,
            Lazy<PasswordLockController> passwordProtectionController) {
        this.defaultStore = new SettingsRepositoryImpl(defaultSettings);
        this.policyStore = new SettingsRepositoryImpl(policySettings);
        this.localOverrideStore = new SettingsRepositoryImpl(localOverrideSettings);
        // The router gets the shared views of the three wrapped stores plus the same resolver, so
        // getSharedSettings follows the same per-key routing as this class.
        this.store = new PolicyStorageRouter(
                defaultStore.getSharedSettings(),
                policyStore.getSharedSettings(),
                localOverrideStore.getSharedSettings(),
                resolver);
        this.sourceResolver = resolver;
        this.categoryProvider = categoryProvider;
        this.featureFlags = passwordProtectionController;
    }


    /**
     * A null result makes getCategoryClasses drop the class.
     */
    private SettingsCategories getCategory(Class categoryClass) {
        for (Annotation a : categoryClass.getAnnotations()) {
            if (a instanceof SettingsCategoryIdentifier) {
                return ((SettingsCategoryIdentifier)a).value();
            }
        }

        return null;
    }

    @Override
    public void clearList(SettingKey key) {
        applyChange(key, store -> store.clearList(key));
    }

    // List settings report their last element, policy items are not reported
    public final void notifyChanged(SettingKey key) {
        // Example: a list key whose active store holds [a, b] reports b with LIST_ADDED. Values
        // come from storeFor, so from whichever store the resolver currently selects.
        if (IndexedBinding.class.isAssignableFrom(key.getValueType())) {
            List list = storeFor(key).getList(key);
            if (list.isEmpty()) {
                notifier.notifyChange(key, null, SettingChange.LIST_CLEARED);
            } else {
                notifier.notifyChange(key, list.get(list.size() - 1), SettingChange.LIST_ADDED);
            }
        } else if (!(PolicyItem.class.isAssignableFrom(key.getValueType()))) {
            Object value = storeFor(key).get(key);
            notifier.notifyChange(key, value, SettingChange.SET);
        }
    }


    public final void notifySettings(Set<SettingKey> keys) {
        for (SettingKey key : keys) {
            notifyChanged(key);
        }
    }

    public final void notifyCategories(Set<String> changedPolicySettings) {
        // Example: a category declaring keys named A and B, with changes {"B", "X"}, notifies only
        // B. X is ignored because no category declares it. A key declared in two categories is
        // notified twice.
        Set<Class> categories = getCategoryClasses();

        for (Class c : categories) {
            Set<SettingKey> categorySettings = collectKeys(c);
            Set<SettingKey> allowedKeys = filterByKeys(categorySettings, changedPolicySettings);
            notifySettings(allowedKeys);
        }
    }

    @Override
    public void putAll(Map settings) {
        // The lambda only records each entry, so writes happen in at most two batched putAll calls
        // below. applyChange still updates the resolver and may emit on changes for each entry
        // first. Entries that applyChange only logs reach neither map and are dropped.
        Map<SettingKey, Object> routedSettings = new HashMap<>();
        Map<SettingKey, Object> defaultRoutedSettings = new HashMap<>();

        for (Map.Entry<SettingKey, Object> entry : ((Map<SettingKey, Object>) settings).entrySet()) {
            applyChange(entry.getKey(), store -> {
                // While locked, a configuration key is handed localOverrideStore and lands in
                // routedSettings. A non-configuration key is handed defaultStore and lands here.
                // When unlocked, every accepted entry lands in routedSettings.
                if (store == defaultStore && featureFlags.get().isLocked()) {
                    defaultRoutedSettings.put(entry.getKey(), entry.getValue());
                } else {
                    routedSettings.put(entry.getKey(), entry.getValue());
                }
            });
        }

        SettingsRepository targetRepository;

        // After filtering, the target is chosen by lock state; entries applyChange sent to
        // defaults while locked are written to defaults.
        if (featureFlags.get().isLocked()) {
            targetRepository = localOverrideStore;
        } else {
            targetRepository = defaultStore;
        }

        targetRepository.putAll(routedSettings);
        if (!defaultRoutedSettings.isEmpty()) {
            defaultStore.putAll(defaultRoutedSettings);
        }
    }

    public final Set<SettingKey> collectKeys(Class c) {
        Set<SettingKey> foundKeys = new HashSet<>();
        // Only declared fields whose type is exactly SettingKey are read, with a null receiver as
        // static values. Inherited fields are not seen, inaccessible fields are skipped via the
        // ignored exception, and null keys are left out.
        Field[] fields = c.getDeclaredFields();
        for (Field f : fields) {
            if (f.getType() == SettingKey.class) {
                try {
                    SettingKey k = (SettingKey) f.get(null);
                    if (k != null) {
                        foundKeys.add(k);
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
        }

        return foundKeys;
    }

    /**
     * Matching is by getName, so distinct keys sharing a name both pass.
     */
    public final Set<SettingKey> filterByKeys(Set<SettingKey> keys, Set<String> keysToFilter) {
        Set<SettingKey> allowedKeys = new HashSet<>();
        for (SettingKey k : keys) {
            if (keysToFilter.contains(k.getName())) {
                allowedKeys.add(k);
            }
        }

        return allowedKeys;
    }

    @Override
    public void setList(SettingKey key, List elements) {
        applyChange(key, store -> store.setList(key, elements));
    }

    @Override
    public SharedSettings getSharedSettings() {
        return store;
    }

    /**
     * Callers take this snapshot before clearing a store, so the keys that were present there are
     * still known.
     */
    public final Set<SettingKey> collectConfigurationSettings(SettingsRepository settings) {
        Set<SettingKey> result = new HashSet<>();
        Set<Class> categories = getCategoryClasses();
        for (Class c : categories) {
            Set<SettingKey> allSettings = collectKeys(c);
            for (SettingKey k : allSettings) {
                if (k.getScope() == SettingScope.CONFIGURATION_SETTING && settings.contains(k)) {
                    result.add(k);
                }
            }
        }
        return result;
    }

    @Override
    public void addListener(SettingKey key, SettingListener listener) {
        // Registering on all three stores and on notifier lets a listener hear writes to whichever
        // store holds the key, plus notifyChanged events.
        defaultStore.addListener(key, listener);
        localOverrideStore.addListener(key, listener);
        policyStore.addListener(key, listener);
        notifier.addListener(key, listener);
    }

    @Override
    public boolean contains(SettingKey key) {
        return storeFor(key).contains(key);
    }

    public final Set<Class> getCategoryClasses() {
        Set<Class> foundClasses = new HashSet<>();
        Set<Class> allClasses = categoryProvider.getClasses();
        for (Class c : allClasses) {
            SettingsCategories category = getCategory(c);
            if (category != null) {
                foundClasses.add(c);
            }
        }

        return foundClasses;
    }

    @Override
    public void set(SettingKey key, Object value) {
        applyChange(key, store -> store.set(key, value));
    }

    /**
     * Policy-held configuration keys are captured before clear() and notified only after the new
     * settings are stored. resetPolicies returns the changed names, which notifyCategories maps
     * back to keys per category.
     */
    public void replaceAll(Map settings) {
        Set<SettingKey> allConfigurationSettings = collectConfigurationSettings(policyStore);

        sourceResolver.setAllLocal(allConfigurationSettings);
        policyStore.clear();

        Set<String> changedPolicySettings = sourceResolver.resetPolicies(settings.keySet());

        policyStore.putAll(settings);

        notifySettings(allConfigurationSettings);
        notifyCategories(changedPolicySettings);
    }

    @Override
    public void updateListItem(SettingKey key, IndexedBinding item) {
        applyChange(key, store -> store.updateListItem(key, item));
    }

    @Override
    public void clear() {
        defaultStore.clear();
        policyStore.clear();
        localOverrideStore.clear();
    }

    @Override
    public void addListItem(SettingKey key, IndexedBinding item) {
        applyChange(key, store -> store.addListItem(key, item));
    }

    @Override
    public Object get(SettingKey key) {
        return storeFor(key).get(key);
    }

    /**
     * Any source other than LOCAL_OVERRIDE or POLICY falls back to the default store.
     */
    public final SettingsRepository storeFor(SettingKey key) {
        switch (sourceResolver.getSource(key)) {
            case LOCAL_OVERRIDE:
                return localOverrideStore;
            case POLICY:
                return policyStore;
            default:
                return defaultStore;
        }
    }

    /**
     * The snapshot precedes clear() so the removed keys can be passed to setAllLocal and notified.
     * The local variable is the same store as the field.
     */
    public void reloadPolicy() {
        SettingsRepository policyStore = this.policyStore;
        Set<SettingKey> settingsKey = collectConfigurationSettings(policyStore);
        policyStore.clear();
        sourceResolver.setAllLocal(settingsKey);
        notifySettings(settingsKey);
    }

    public enum ChangeSignal {
        INSTANCE
    }

    // Routes a change to the local override store when locked and to the default store otherwise;
    // configuration changes that are not allowed are only logged.
    public final void applyChange(SettingKey key, Consumer<SettingsRepository> action) {
        // Outcomes are checked in order. Protection enabled, unlocked, configuration key: only
        // logged. Locked configuration key: marked as local override and written to
        // localOverrideStore. Unlocked configuration key whose source is POLICY: only logged.
        // Everything else, including every non-configuration key whether locked or not: marked
        // local and written to defaultStore.
        boolean isConfigurationSetting = key.getScope() == SettingScope.CONFIGURATION_SETTING;
        boolean isPolicyKey = sourceResolver.getSource(key) == PolicySource.POLICY;
        boolean isLocked = featureFlags.get().isLocked();

        if (featureFlags.get().isProtectionEnabled() && !isLocked && isConfigurationSetting) {
            Logger.asType(Type.VERBOSE).set(SettingsManager.class)
                    .set("settingKey", key)
                    .log("7767eb837fed02cfb2c87fae0536f09b6e92d9b2478249f00b745339169fe672");
        } else if (isLocked && isConfigurationSetting) {
            sourceResolver.setLocalOverride(key);
            action.accept(localOverrideStore);
        } else if (isConfigurationSetting && isPolicyKey) {
            Logger logger = Logger.asType(Type.VERBOSE);
            logger.set(SettingsManager.class).set("settingKey", key).log("8c30eb9f130b9c5377eb6a77d8d4c5efc07fba325f89c935fb727e975a50c53a");
        } else {
            sourceResolver.setLocal(key);
            action.accept(defaultStore);
        }

        // This matches the second branch's condition, so a signal follows exactly the writes to
        // localOverrideStore.
        if (isConfigurationSetting && isLocked)
            changes.onNext(ChangeSignal.INSTANCE);
    }

    @Override
    public void removeListener(SettingListener lister) {
        defaultStore.removeListener(lister);
        localOverrideStore.removeListener(lister);
        policyStore.removeListener(lister);
        notifier.removeListener(lister);
    }

    @Override
    public void removeListItem(SettingKey key, IndexedBinding updated) {
        applyChange(key, store -> store.removeListItem(key, updated));
    }

    @Override
    public List getList(SettingKey key) {
        return storeFor(key).getList(key);
    }

    public void refresh() {
        // Both snapshots are taken before localOverrideStore.clear() so the override keys are
        // still known. Afterwards both groups are notified, so listeners re-read from the stores
        // the resolver now selects.
        Set<SettingKey> oldPolicySettings = collectConfigurationSettings(policyStore);
        Set<SettingKey> oldLocalSettings = collectConfigurationSettings(localOverrideStore);

        sourceResolver.setAllLocal(oldLocalSettings);
        sourceResolver.resetPolicies(oldPolicySettings);
        localOverrideStore.clear();

        notifySettings(oldLocalSettings);
        notifySettings(oldPolicySettings);
    }

    @Override
    public void remove(SettingKey key) {
        // This bypasses applyChange, so no lock check, logging or resolver update happens.
        storeFor(key).remove(key);
    }
}
