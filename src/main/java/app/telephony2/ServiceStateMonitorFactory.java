/*
 * Dagger factory that builds a ServiceStateMonitor around the TelephonyManager supplied by its
 * provider.
 */
package app.telephony2;

import android.telephony.TelephonyManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is set, so every get() goes through newInstance and returns a new monitor, asking the
 * provider for the TelephonyManager each time.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceStateMonitorFactory implements Factory<ServiceStateMonitor>
{
    public ServiceStateMonitorFactory(Provider provider)
    {
        this.provider = provider;
    }
    
    @Override
    public ServiceStateMonitor get()
    {
        return newInstance((TelephonyManager)provider.get());
    }
    
    /**
     * create takes the typed provider. The constructor stores it as a raw Provider, and get()
     * casts what it returns.
     */
    public static ServiceStateMonitorFactory create(Provider<TelephonyManager> telephonyManagerProvider)
    {
        return new ServiceStateMonitorFactory(telephonyManagerProvider);
    }
    
    public static ServiceStateMonitor newInstance(TelephonyManager telephonyManager)
    {
        return new ServiceStateMonitor(telephonyManager);
    }
    
    
    public final Provider provider;
}
