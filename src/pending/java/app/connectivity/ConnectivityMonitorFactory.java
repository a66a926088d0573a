/*
 * Dagger factory that assembles a SubscriptionState from four dependencies: a ContentResolver, a
 * ConnectivityManager, a NetworkState and a TelephonyInfo. get() resolves all four providers on
 * each call and passes them on in that order, so the raw constructor must receive the providers in
 * that same order for the casts to hold.
 */
package app.connectivity;

import android.content.ContentResolver;
import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import device2.TelephonyInfo;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectivityMonitorFactory implements Factory<SubscriptionState> {
    public final Provider contentResolverProvider;
    public final Provider connectivityProvider;
    /**
     * As the casts in get() show, stateProvider yields the NetworkState and dispatcherProvider the
     * TelephonyInfo.
     */
    public final Provider stateProvider;
    public final Provider dispatcherProvider;

    public ConnectivityMonitorFactory(Provider resolver, Provider connectivity, Provider state, Provider dispatcher) {
        this.contentResolverProvider = resolver;
        this.connectivityProvider = connectivity;
        this.stateProvider = state;
        this.dispatcherProvider = dispatcher;
    }

    @Override
    public SubscriptionState get() {
        return newInstance((ContentResolver) this.contentResolverProvider.get(), (ConnectivityManager) this.connectivityProvider.get(), (NetworkState) this.stateProvider.get(), (TelephonyInfo) this.dispatcherProvider.get());
    }

    /**
     * The typed providers here fix the order resolver, manager, network state, telephony at
     * compile time, which the raw constructor does not.
     */
    public static ConnectivityMonitorFactory create(Provider<ContentResolver> resolverProvider, Provider<ConnectivityManager> managerProvider, Provider<NetworkState> networkStateProvider, Provider<TelephonyInfo> telephonyProvider) {
        return new ConnectivityMonitorFactory(resolverProvider, managerProvider, networkStateProvider, telephonyProvider);
    }

    public static SubscriptionState newInstance(ContentResolver contentResolver, ConnectivityManager connectivityManager, NetworkState networkState, TelephonyInfo telephonyInfo) {
        return new SubscriptionState(contentResolver, connectivityManager, networkState, telephonyInfo);
    }
}
