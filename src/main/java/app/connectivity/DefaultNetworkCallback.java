/*
 * Adapts Android's default-network callbacks into Rx emissions: onAvailable pushes AVAILABLE,
 * while both onLost and onUnavailable push NOT_AVAILABLE, so subscribers see only two states and
 * cannot tell a lost network from one never found.
 */
package app.connectivity;

import android.net.ConnectivityManager;
import android.net.Network;

import io.reactivex.rxjava3.core.Emitter;

public final class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final Emitter emitter;

    public DefaultNetworkCallback(Emitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onAvailable(Network network) {
        this.emitter.onNext(NetworkState.Availability.AVAILABLE);
    }

    @Override
    public void onLost(Network network) {
        this.emitter.onNext(NetworkState.Availability.NOT_AVAILABLE);
    }

    @Override
    public void onUnavailable() {
        this.emitter.onNext(NetworkState.Availability.NOT_AVAILABLE);
    }
}
