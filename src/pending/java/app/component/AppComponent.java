/*
 * Exposes Koin to Java callers and returns the root-scope SyncRetryer through a Lazy built from
 * LazyProvider.
 */
package app.component;

import account.sync2.SyncRetryer;
import kotlin.LazyKt;

public final class AppComponent implements org.koin.core.component.KoinComponent {

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }

    public final SyncRetryer getSettingsStore() {
        // A new Lazy is built on each call and read at once, so nothing is cached here and every
        // call resolves again.
        return (SyncRetryer) LazyKt.lazy(org.koin.mp.KoinPlatformTools.INSTANCE.defaultLazyMode(), new LazyProvider(this, null, null)).getValue();
    }
}
