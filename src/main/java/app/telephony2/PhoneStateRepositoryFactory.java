/*
 * Dagger factory that resolves both monitors from their providers and passes them to the
 * PhoneStateRepository constructor, which picks which one to use.
 */
package app.telephony2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is metadata for the generated component. get() itself keeps no cache and
 * builds a new repository on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PhoneStateRepositoryFactory implements Factory<PhoneStateRepository>
{
    public PhoneStateRepositoryFactory(Provider monitorProvider, Provider dataMonitorProvider)
    {
        this.monitorProvider = monitorProvider;
        this.dataMonitorProvider = dataMonitorProvider;
    }
    
    @Override
    public PhoneStateRepository get()
    {
        // Both providers are resolved on every call, although the repository only calls
        // asObservable on one monitor, chosen by platform level.
        return newInstance((ServiceStateMonitor)monitorProvider.get(), (DataStateMonitor)dataMonitorProvider.get());
    }
    
    public static PhoneStateRepositoryFactory create(Provider<ServiceStateMonitor> monitorProvider, Provider<DataStateMonitor> dataMonitorProvider)
    {
        return new PhoneStateRepositoryFactory(monitorProvider, dataMonitorProvider);
    }
    
    public static PhoneStateRepository newInstance(ServiceStateMonitor monitor, DataStateMonitor dataMonitor)
    {
        return new PhoneStateRepository(monitor, dataMonitor);
    }
    
    
    public final Provider monitorProvider;
    
    public final Provider dataMonitorProvider;
}
