/*
 * Bridges platform telephony callbacks into an RxJava stream. DataStateMonitor creates one
 * listener per subscription and hands it that subscription's emitter. Each callback only calls
 * onNext on it, so the stream never completes or errors from here, and no callback argument
 * reaches subscribers.
 */
package app.telephony2;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyDisplayInfo;

import io.reactivex.rxjava3.core.ObservableEmitter;

import kotlin.Unit;

/**
 * Turns each of the three callbacks enabled in DataStateMonitor into the same Unit.INSTANCE event,
 * discarding their arguments.
 */
public final class DataStateListener extends PhoneStateListener
{
    public final ObservableEmitter emitter;
    
    public DataStateListener(ObservableEmitter emitter)
    {
        this.emitter = emitter;
    }
    
    @Override
    public void onUserMobileDataStateChanged(boolean enabled)
    {
        emitter.onNext(Unit.INSTANCE);
    }
    
    @Override
    public void onDataConnectionStateChanged(int state)
    {
        emitter.onNext(Unit.INSTANCE);
    }
    
    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo)
    {
        emitter.onNext(Unit.INSTANCE);
    }
}
