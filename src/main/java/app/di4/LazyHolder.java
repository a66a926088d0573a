/*
 * Bridges Koin into Dagger code. getLazyClient wraps a LazyInitializer in a new Kotlin Lazy and
 * reads it at once, so every call performs a fresh root-scope lookup for ApiClient.
 */
package app.di4;

import retry.ApiClient;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import kotlin.LazyKt;
import org.koin.mp.KoinPlatformTools;

public final class LazyHolder implements KoinComponent {
    public final ApiClient getLazyClient() {
        return (ApiClient) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new LazyInitializer(this, null, null)).getValue();
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
