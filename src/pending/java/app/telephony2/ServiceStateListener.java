package app.telephony2;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;

import cp0.q_2;

import kotlin.Unit;

public final class ServiceStateListener extends PhoneStateListener
{
    public final q_2 emitter;
    
    public ServiceStateListener(q_2 emitter)
    {
        this.emitter = emitter;
    }
    
    /**
     * The ServiceState is discarded; every change emits the same l0_2.a value.
     */
    @Override
    public void onServiceStateChanged(ServiceState serviceState)
    {
        emitter.onNext(Unit.INSTANCE);
    }
}
