/*
 * Builds CommandRepository for Dagger: create stores the three providers, and get() resolves them
 * in session, store, deviceInfo order and hands them to newInstance, which calls the constructor.
 */
package app.commands;

import app.flow3.MdmSyncManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.commoncore.androidapi.DeviceInfo;

import activation.request.MdmSender;

/**
 * Dagger factory: every get() reads all three providers and builds a new CommandRepository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommandRepositoryFactory implements Factory<CommandRepository> {
    /**
     * Held as raw Provider, so only the typed create signature checks provider types at compile
     * time; the public constructor does not.
     */
    public final Provider sessionProvider;
    public final Provider storeProvider;
    public final Provider deviceInfoProvider;

    public CommandRepositoryFactory(Provider sessionProvider, Provider storeProvider, Provider deviceInfoProvider) {
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override
    public CommandRepository get() {
        // The casts are unchecked until here. A provider of the wrong type fails with
        // ClassCastException on get(), not at construction.
        return newInstance(
                (MdmSyncManager) sessionProvider.get(),
                (DeviceInfo) storeProvider.get(),
                (MdmSender) deviceInfoProvider.get());
    }

    /**
     * The providers are stored without being called, so nothing is resolved until get().
     */
    public static CommandRepositoryFactory create(Provider<MdmSyncManager> session,
                                                  Provider<DeviceInfo> store,
                                                  Provider<MdmSender> deviceInfo) {
        return new CommandRepositoryFactory(session, store, deviceInfo);
    }

    /**
     * Builds from ready instances without any provider, and get() also goes through here, so
     * constructor changes only need this call updated.
     */
    public static CommandRepository newInstance(MdmSyncManager session,
                                                DeviceInfo store,
                                                MdmSender deviceInfo) {
        return new CommandRepository(session, store, deviceInfo);
    }
}
