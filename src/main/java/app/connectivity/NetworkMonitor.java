/*
 * Exposes one shared stream of default-network availability backed by ConnectivityManager. The
 * stream is built once in the constructor: on first subscription register() runs on the main
 * thread and attaches a DefaultNetworkCallback, and share() lets later subscribers reuse that
 * single registration. When the last subscriber leaves, the emitter's cancellable calls
 * unregister().
 */
package app.connectivity;

import android.net.ConnectivityManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.Observable;

public final class NetworkMonitor {
    public final Observable statusStream;
    public final ConnectivityManager manager;

    public NetworkMonitor(ConnectivityManager manager) {
        this.manager = manager;
        this.statusStream = Observable.create(emitter -> register(this, (Emitter) emitter)).subscribeOn(AndroidSchedulers.mainThread()).share();
    }

    // Registers a default-network callback that is removed again when the emitter is cancelled.
    public static void register(NetworkMonitor networkMonitor, Emitter emitter) {
        ConnectivityManager.NetworkCallback callback = networkMonitor.createCallback(emitter);
        ((io.reactivex.rxjava3.core.ObservableEmitter) emitter).setCancellable(() -> unregister(networkMonitor, callback));
        networkMonitor.manager.registerDefaultNetworkCallback(callback);
    }

    public static final void unregister(NetworkMonitor networkMonitor, ConnectivityManager.NetworkCallback networkCallback) {
        networkMonitor.manager.unregisterNetworkCallback(networkCallback);
    }

    public final ConnectivityManager.NetworkCallback createCallback(Emitter emitter) {
        return new DefaultNetworkCallback(emitter);
    }

    public final Observable getStatusStream() {
        return statusStream;
    }
}
