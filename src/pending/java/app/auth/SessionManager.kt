/*
 * Wraps session and device-lock state behind IAndroidApi. Identifier lookups go to the
 * IdentityStore, while token refresh and key saving run as RxJava Singles on the dispatcher taken
 * from the ConfigProvider. The lock check combines a feature flag with a stored setting.
 */
package app.auth

import app.devicecode2.PublicDeviceCode
import com.quanorix.framework.android.IAndroidApi
import threading.ConfigProvider
import mdm.settings.SyncSettings
import mdm.settings.SyncSettings.SKey
import storage.CacheStore
import storage.DataSource
import kotlinx.coroutines.rx3.rxSingle

class SessionManager(private val dataSource: DataSource,
                     private val cacheStore: CacheStore,
                     private val sessionProvider: IdentityStore,
                     private val secureStore: SyncSettings,
                     private val ioDispatcher: ConfigProvider,
                     private val featureFlags: ProtectionFeature) :
    IAndroidApi {

    fun buildSession() = sessionProvider.getOrCreateId()

    fun refreshToken() = rxSingle(ioDispatcher.dispatcher) { PublicDeviceCode.of(dataSource.read()) }

    fun isDeviceLocked(): Boolean {
        // Locked only when the feature flag is on and the DEVICE_LOCK key is present; if either is
        // missing, this returns false.
        return this.featureFlags.isEnabled() &&
                secureStore.has(SKey.DEVICE_LOCK)
    }

    fun hasNoCredentials(): Boolean {
        // Device lock is not enabled or no credentials have been saved.
        return !this.isDeviceLocked() ||
                sessionProvider.readStoredId().getValue().isEmpty()
    }

    fun saveKey(key: String) = rxSingle(ioDispatcher.dispatcher) {
        cacheStore.save(key)
    }

}
