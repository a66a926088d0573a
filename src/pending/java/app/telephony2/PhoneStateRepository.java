package app.telephony2;

import android.os.Build;

import ap0.b_2;

import cp0.p_2;

import app.locator.Service2;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PhoneStateRepository implements Service2
{
    /**
     * Only one of the two monitors is subscribed, chosen by SDK level; the other is never observed
     * here.
     */
    public PhoneStateRepository(ServiceStateMonitor monitor, DataStateMonitor dataMonitor)
    {
        p_2 source;
        
        // API 31 (S) and later use the data-state monitor; older versions use service-state
        // changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            source = dataMonitor.asObservable().J0(
                (long)5,
                TimeUnit.SECONDS
            );
        }
        else
        {
            source = monitor.asObservable();
        }
        
        this.source = source;
        states = this.source.s0(b_2.d()).w0();
    }
    
    public final p_2 getStates()
    {
        return states;
    }
    
    
    public final p_2 source;
    public final p_2 states;
    
    
    public static final class Companion
    {
        public Companion()
        {
        }
        
        
        public Companion(DefaultConstructorMarker constructorMarker)
        {
            this();
        }
    }
    
    
    public static final Companion Companion = new Companion(null);
}
