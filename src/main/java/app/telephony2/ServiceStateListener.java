/*
 * Adapts service-state callbacks into items on the RxJava emitter that ServiceStateMonitor passes
 * in for each subscription. It only emits and never completes or fails the stream.
 */
package app.telephony2;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;

import io.reactivex.rxjava3.core.ObservableEmitter;

import kotlin.Unit;

public final class ServiceStateListener extends PhoneStateListener
{
    public final ObservableEmitter emitter;
    
    public ServiceStateListener(ObservableEmitter emitter)
    {
        this.emitter = emitter;
    }
    
    /**
     * The ServiceState is discarded; every change emits the same Unit.INSTANCE value.
     */
    @Override
    public void onServiceStateChanged(ServiceState serviceState)
    {
        emitter.onNext(Unit.INSTANCE);
    }
}
