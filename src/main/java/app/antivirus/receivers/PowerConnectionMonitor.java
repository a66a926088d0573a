/*
 * Turns power connected and disconnected broadcasts into a Boolean stream: true on connect, false
 * on disconnect. events() lists the two actions, and transform() maps each intent through
 * PowerConnectionFilter.
 */
package app.antivirus.receivers;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import kotlin.collections.CollectionsKt;

import app.di10.EventSource;

import receivers.ReactiveReceiver;

public final class PowerConnectionMonitor extends ReactiveReceiver {

    public PowerConnectionMonitor(EventSource scope) {
        super(scope);
    }

    @Override
    public Observable transform(Observable source) {
        Observable filtered = source.flatMap(PowerConnectionFilter.INSTANCE);
        filtered.getClass();
        return filtered;
    }

    @Override
    public List events() {
        return CollectionsKt.listOf(new String[]{
                "android.intent.action.ACTION_POWER_CONNECTED", "android.intent.action.ACTION_POWER_DISCONNECTED"});
    }

}
