/*
 * Dagger factory for MdmSyncManager, built from a PayloadStore taken from its single provider. The
 * Singleton scope metadata marks the binding as shared within its component, yet get() itself
 * builds a new manager on every call.
 */
package app.flow3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class MdmSyncManager_Factory implements Factory<MdmSyncManager> {

    public final Provider storeProvider;

    public MdmSyncManager_Factory(Provider storeProvider) {
        this.storeProvider = storeProvider;
    }

    public static MdmSyncManager_Factory create(Provider<PayloadStore> storeProvider) {
        return new MdmSyncManager_Factory(storeProvider);
    }

    public static MdmSyncManager newInstance(PayloadStore payloadStore) {
        return new MdmSyncManager(payloadStore);
    }

    @Override
    public MdmSyncManager get() {
        return newInstance((PayloadStore) this.storeProvider.get());
    }
}
