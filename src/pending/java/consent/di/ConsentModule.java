/*
 * Dagger module methods that supply consent-related bindings. Three of the methods return their
 * argument unchanged under the declared return type, which binds that implementation to the type.
 * provideQuarantineStorage builds a secure store named quarantine_data from the app context. The
 * store uses a QuarantinePersistentData instance and its serializer, and the method returns both
 * wrapped in a ContextProvider.
 */
package consent.di;

import android.content.Context;

import app.antivirus.QuarantinePersistentData;
import app.di6.ContextProvider;
import app.di6.QuarantineStorage;
import app.di6.SettingsSerializer;
import app.jobs.JobFlowFactory;
import app.jobs.SettingsStatusProvider;
import app.pipeline2.PolicyContract;
import app.provider3.ValueSource;
import app.toggle.ToggleHandler;
import config.RemoteConfig;
import storage.SecureStore;
import storage.SecureStoreBuilder;

public final class ConsentModule {
    public final PolicyContract provideConsentService(ToggleHandler toggleHandler) {
        return toggleHandler;
    }

    public final ValueSource provideSettingsStore(SettingsStatusProvider settingsStatusStore) {
        return settingsStatusStore;
    }

    public final QuarantineStorage provideQuarantineStorage(ContextProvider.ContextHolder contextHolder) {
        // This one data instance is passed both to the serializer and to the returned
        // ContextProvider.
        QuarantinePersistentData quarantinePersistentData = new QuarantinePersistentData(null, 1, null);
        Context context = contextHolder.getContext();
        pv0.b_2.d.d();
        kv0.b_2 serializer = QuarantinePersistentData.Companion.serializer();
        SettingsSerializer binaryAsciiSerializer = new SettingsSerializer(quarantinePersistentData, serializer);
        SecureStore secureStore = new SecureStoreBuilder(context, "quarantine_data", binaryAsciiSerializer).build();
        return new ContextProvider(quarantinePersistentData, secureStore);
    }

    public final RemoteConfig provideRemoteConfig(JobFlowFactory jobQueueSchemaInfo) {
        return jobQueueSchemaInfo;
    }
}
