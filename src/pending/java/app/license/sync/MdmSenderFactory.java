/*
 * Dagger factory that hands out SyncUploader objects bound under the MdmSender qualifier. It holds
 * seven providers, one for each SyncUploader constructor argument. On get it pulls one value from
 * each provider and passes them, in a fixed order, to newInstance. create builds the factory from
 * providers, while newInstance can build an uploader directly from ready values. The providers are
 * the only state it holds.
 */
package app.license.sync;

import app.association4.AssociationIdFetcher;
import app.association4.AssociationStatusReader;
import app.clock.SyncClock;
import app.flow8.TaskScheduler;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import mdm.settings.SyncSettings;

/**
 * The empty scope metadata marks the binding unscoped, which is why get returns a new uploader
 * each time.
 */
@ScopeMetadata
@QualifierMetadata({"com.quanorix.core.network.api.qualifier.MdmSender"})
@DaggerGenerated
public final class MdmSenderFactory implements Factory<SyncUploader> {
    // The providers are raw types, so their values are only type-checked at the casts in get.
    public final Provider clientProvider;
    public final Provider clockProvider;
    public final Provider configProvider;
    public final Provider headersProvider;
    public final Provider networkProvider;
    public final Provider schedulerProvider;
    public final Provider storageProvider;

    // Field names do not match contents: configProvider holds DeviceInfo, storageProvider the
    // status reader, networkProvider the ID fetcher, headersProvider SyncSettings, clientProvider
    // RemoteSender.
    public MdmSenderFactory(Provider taskSchedulerProvider, Provider deviceInfoProvider, Provider statusReaderProvider, Provider idFetcherProvider, Provider syncSettingsProvider, Provider remoteSenderProvider, Provider syncClockProvider) {
        // The parameter order here must stay aligned with create, newInstance and get, because
        // every argument is a Provider and a swap would not fail to compile.
        this.schedulerProvider = taskSchedulerProvider;
        this.configProvider = deviceInfoProvider;
        this.storageProvider = statusReaderProvider;
        this.networkProvider = idFetcherProvider;
        this.headersProvider = syncSettingsProvider;
        this.clientProvider = remoteSenderProvider;
        this.clockProvider = syncClockProvider;
    }

    // The typed parameters give the only compile-time check of what each provider yields before
    // the constructor stores them as raw types.
    public static MdmSenderFactory create(Provider<TaskScheduler> taskSchedulerProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<AssociationStatusReader> statusReaderProvider, Provider<AssociationIdFetcher> idFetcherProvider, Provider<SyncSettings> syncSettingsProvider, Provider<RemoteSender> remoteSenderProvider, Provider<SyncClock> syncClockProvider) {
        return new MdmSenderFactory(taskSchedulerProvider, deviceInfoProvider, statusReaderProvider, idFetcherProvider, syncSettingsProvider, remoteSenderProvider, syncClockProvider);
    }

    // Usable without providers, for example when all seven dependencies are already at hand.
    public static SyncUploader newInstance(TaskScheduler taskScheduler, DeviceInfo deviceInfo, AssociationStatusReader associationStatusReader, AssociationIdFetcher associationIdFetcher, SyncSettings syncSettings, RemoteSender remoteSender, SyncClock syncClock) {
        return new SyncUploader(taskScheduler, deviceInfo, associationStatusReader, associationIdFetcher, syncSettings, remoteSender, syncClock);
    }

    @Override
    public SyncUploader get() {
        // Providers are read in constructor order, and a new SyncUploader is built per call; a
        // provider yielding the wrong type fails at its cast.
        return newInstance((TaskScheduler) this.schedulerProvider.get(), (DeviceInfo) this.configProvider.get(), (AssociationStatusReader) this.storageProvider.get(), (AssociationIdFetcher) this.networkProvider.get(), (SyncSettings) this.headersProvider.get(), (RemoteSender) this.clientProvider.get(), (SyncClock) this.clockProvider.get());
    }
}
