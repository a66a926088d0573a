/*
 * Exposes service-state changes as a cold Observable. Each subscription creates its own
 * ServiceStateListener, registers it with TelephonyManager, and unregisters it when the
 * subscription is disposed, so a listener lives exactly as long as its subscriber.
 */
package app.telephony2;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public final class ServiceStateMonitor
{
    public ServiceStateMonitor(TelephonyManager telephonyManager)
    {
        this.telephonyManager = telephonyManager;
    }
    
    public final Observable asObservable()
    {
        Observable observable = Observable.create(emitter -> subscribe(this, emitter));
        
        return observable;
    }
    
    public final PhoneStateListener createListener(final ObservableEmitter emitter)
    {
        return new ServiceStateListener(emitter);
    }
    
    
    public final TelephonyManager telephonyManager;
    
    
    public static void subscribe(ServiceStateMonitor monitor, ObservableEmitter emitter)
    {
        // Same order as in DataStateMonitor.subscribe: cleanup is attached to the emitter before
        // the listener is registered, so the listener can always be removed.
        PhoneStateListener listener = monitor.createListener(emitter);
        
        // Unregister the listener once the subscription is cancelled
        emitter.setCancellable(() -> stopListening(monitor, listener));
        
        // 1: service state changes
        monitor.telephonyManager.listen(listener, 1);
    }
    
    public static final void stopListening(ServiceStateMonitor monitor, PhoneStateListener listener)
    {
        // Calling listen with a mask of 0 unregisters the listener from all events.
        monitor.telephonyManager.listen(listener, 0);
    }
}
