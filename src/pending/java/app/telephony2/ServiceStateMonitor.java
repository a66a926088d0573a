package app.telephony2;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import cp0.p_2;
import cp0.q_2;

public final class ServiceStateMonitor
{
    public ServiceStateMonitor(TelephonyManager telephonyManager)
    {
        this.telephonyManager = telephonyManager;
    }
    
    public final p_2 asObservable()
    {
        // Each subscription registers its own listener, so several subscribers mean several
        // registrations with TelephonyManager.
        p_2 observable = p_2.q(emitter -> subscribe(this, emitter));
        
        return observable;
    }
    
    public final PhoneStateListener createListener(final q_2 emitter)
    {
        return new ServiceStateListener(emitter);
    }
    
    
    public final TelephonyManager telephonyManager;
    
    
    public static void subscribe(ServiceStateMonitor monitor, q_2 emitter)
    {
        PhoneStateListener listener = monitor.createListener(emitter);
        
        // Unregister the listener once the subscription is cancelled
        emitter.e(() -> stopListening(monitor, listener));
        
        // 1: service state changes
        monitor.telephonyManager.listen(listener, 1);
    }
    
    public static final void stopListening(ServiceStateMonitor monitor, PhoneStateListener listener)
    {
        // Passing 0 (LISTEN_NONE) unregisters the listener from every event.
        monitor.telephonyManager.listen(listener, 0);
    }
}
