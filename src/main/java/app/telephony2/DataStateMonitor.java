/*
 * Wraps TelephonyManager registration for data-related changes in a cold Observable. Each
 * subscription builds its own DataStateListener, registers it for the event mask fixed in the
 * constructor, and unregisters it when the subscription is disposed.
 */
package app.telephony2;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public final class DataStateMonitor
{
    public DataStateMonitor(TelephonyManager telephonyManager)
    {
        this.telephonyManager = telephonyManager;
        // Bitwise OR of the three listen flags that match the callbacks DataStateListener
        // overrides, so one listen call enables all three.
        listenEvents = (PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE | PhoneStateListener.LISTEN_USER_MOBILE_DATA_STATE);
    }
    
    public final Observable asObservable()
    {
        Observable observable = Observable.create(emitter -> subscribe(this, emitter));
        
        return observable;
    }
    
    public final PhoneStateListener createListener(final ObservableEmitter emitter)
    {
        return new DataStateListener(emitter);
    }
    
    public final TelephonyManager telephonyManager;
    
    public final int listenEvents;
    
    public static void subscribe(DataStateMonitor monitor, ObservableEmitter emitter)
    {
        PhoneStateListener listener = monitor.createListener(emitter);
    
        // Unregister the listener once the subscription is cancelled
        emitter.setCancellable(() -> stopListening(monitor, listener));
    
        // Cleanup is attached before registering, so a registered listener always has a way to be
        // removed.
        monitor.telephonyManager.listen(listener, monitor.listenEvents);
    }
    
    public static final void stopListening(DataStateMonitor monitor, PhoneStateListener listener)
    {
        // A mask of 0 asks for no events, which removes this listener.
        monitor.telephonyManager.listen(listener, 0);
    }
}
