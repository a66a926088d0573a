/*
 * Supplies ActivationUseCase instances for dependency injection: create stores three providers,
 * and get pulls one value from each and passes them to newInstance, which calls the constructor
 * directly. newInstance can also be called with ready-made arguments, skipping the providers. The
 * fields are raw Provider types, so types are checked only by the casts in get.
 */
package app.activation2;

import app.flow3.MdmSyncManager;

import activation.request.MdmSender;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.commoncore.androidapi.DeviceInfo;

/**
 * Builds an ActivationUseCase from a sync manager, device info and a sender.
 */
@DaggerGenerated
@QualifierMetadata({

})
@ScopeMetadata

public final class CollectorFactory
    
    implements Factory<ActivationUseCase>
{

    // If this yields anything other than an MdmSyncManager, get fails with ClassCastException.
    public final Provider mdmSyncManagerProvider;

    public final Provider deviceInfoProvider;

    public final Provider mdmSenderProvider;

    // Stores the providers by position with no null checks, so a null provider fails only when get
    // is called.
    public CollectorFactory(Provider provider, Provider provider1, Provider provider2)
    {
        mdmSyncManagerProvider = provider;
        deviceInfoProvider = provider1;
        mdmSenderProvider = provider2;
    }

    public static CollectorFactory create(Provider<MdmSyncManager> provider, Provider<DeviceInfo> provider1, Provider<MdmSender> provider2)
    {
        return new CollectorFactory(provider, provider1, provider2);
    }

    public static ActivationUseCase newInstance(MdmSyncManager syncmanager, DeviceInfo deviceinfo, MdmSender mdmsender)
    {
        return new ActivationUseCase(syncmanager, deviceinfo, mdmsender);
    }

    @Override
    public ActivationUseCase get()
    {
        // The casts rely on create's order: sync manager, device info, sender. Each call returns a
        // new use case.
        return newInstance((MdmSyncManager)mdmSyncManagerProvider.get(), (DeviceInfo)deviceInfoProvider.get(), (MdmSender)mdmSenderProvider.get());
    }

}
