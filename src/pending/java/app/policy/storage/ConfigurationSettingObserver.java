/*
 * Decides whether a setting is locked by policy and exposes that decision as a stream.
 * isPolicyEnforced combines the key's scope, the source recorded by ModificationTracker and the
 * device's protection state. observeSetting recomputes the decision on subscribe and whenever
 * SettingsManager calls the listener for that key.
 */
package app.policy.storage;

import com.quanorix.framework.android.IAndroidApi;
import io.reactivex.rxjava3.core.Observable;
import app.reactive.disposables.Disposables;
import passwordprotection.PasswordLockController;
import settings.SettingKey;
import settings.SettingListener;
import settings.SettingScope;

public class ConfigurationSettingObserver implements IAndroidApi {
    public PasswordLockController deviceInfo;
    public final SettingsManager settingsRepository;
    public final ModificationTracker policyResolver;

    public ConfigurationSettingObserver(ModificationTracker sourceResolver, SettingsManager settingsRepository, PasswordLockController deviceInfo) {
        this.policyResolver = sourceResolver;
        this.settingsRepository = settingsRepository;
        this.deviceInfo = deviceInfo;
    }

    public boolean isPolicyEnforced(SettingKey<?> settingKey) {
        // True only when all three conditions hold. A LOCAL or LOCAL_OVERRIDE source, another
        // scope or enabled protection each yields false.
        return settingKey.getScope() == SettingScope.CONFIGURATION_SETTING && this.policyResolver.getSource(settingKey) == PolicySource.POLICY && !this.deviceInfo.isProtectionEnabled();
    }

    public Observable<Boolean> observeSetting(final SettingKey<?> settingKey) {
        return Observable.create(emitter -> {
            // Re-evaluates the enforcement state whenever the setting changes.
            SettingListener settingListener = (changedKey, value, change) -> emitter.onNext(Boolean.valueOf(isPolicyEnforced(settingKey)));
            // The listener is registered before the first emission. A change that lands in between
            // therefore causes an extra emission rather than being missed.
            this.settingsRepository.addListener(settingKey, settingListener);
            // Disposing a subscription removes its listener, so each subscriber owns one
            // registration.
            emitter.setCancellable(Disposables.fromAction(() -> this.settingsRepository.removeListener(settingListener)));
            emitter.onNext(Boolean.valueOf(isPolicyEnforced(settingKey)));
        });
    }
}
