/*
 * Turns connectivity-change broadcasts into a stream of network-availability values. events()
 * declares the single broadcast action to listen for, and transform() maps each received Intent to
 * a fresh reading from statusSource, so what is emitted reflects the status at delivery time.
 */
package app.connectivity;

import android.content.Intent;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.Collections;

import app.di10.EventSource;
import com.quanorix.commoncore.androidapi.Network;
import receivers.ReactiveReceiver;

public class ConnectivityEventSource extends ReactiveReceiver {
    public Network statusSource;

    public ConnectivityEventSource(EventSource context, Network statusSource) {
        super(context);
        this.statusSource = statusSource;
    }

    @Override
    public Iterable events() {
        return Collections.singletonList("android.net.conn.CONNECTIVITY_CHANGE");
    }

    /**
     * The Intent argument is unused; the emitted value comes only from statusSource.
     */
    private ObservableSource emitStatus(Intent intent) {
        return Observable.just(this.statusSource.isNetworkAvailable());
    }

    // Each broadcast is replaced by the current network status.
    @Override
    public Observable transform(Observable observable) {
        return observable.flatMap(received -> emitStatus((Intent) received));
    }
}
