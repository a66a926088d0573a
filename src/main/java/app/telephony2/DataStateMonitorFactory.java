/*
 * Dagger factory that builds a DataStateMonitor around the TelephonyManager supplied by the
 * injected provider.
 */
package app.telephony2;

import android.telephony.TelephonyManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata is empty, so the binding is unscoped. Each get() calls newInstance and
 * returns a fresh monitor, and it asks the provider for the TelephonyManager again on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataStateMonitorFactory implements Factory<DataStateMonitor>
{
    public DataStateMonitorFactory(Provider provider)
    {
        this.provider = provider;
    }
    
    @Override
    public DataStateMonitor get()
    {
        return newInstance((TelephonyManager)provider.get());
    }
    
    public static DataStateMonitorFactory create(Provider<TelephonyManager> telephonyManagerProvider)
    {
        return new DataStateMonitorFactory(telephonyManagerProvider);
    }
    
    public static DataStateMonitor newInstance(TelephonyManager telephonyManager)
    {
        return new DataStateMonitor(telephonyManager);
    }
    
    
    public final Provider provider;
}
