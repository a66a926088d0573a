/*
 * Bridges Koin into Dagger-style providers: each getter resolves one type from Koin's root scope,
 * with no qualifier and no parameters. Every call builds a fresh Lazy and reads it at once, so
 * nothing is cached here and each call performs a new lookup. Koin must already be started,
 * because getKoin reads the global Koin context.
 */
package di.providers;

import codec.CacheRepository;
import codec.LicenseRepository;
import org.koin.core.Koin;
import kotlin.LazyKt;
import app.flow2.UserPreferenceStore;
import app.flow2.FlowHelper;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.internal.Reflection;
import org.koin.mp.KoinPlatformTools;

public final class RepositoryComponent implements KoinComponent {
    @Override
    public Koin getKoin() {
        // Uses the default KoinComponent lookup, which returns the globally started Koin instance.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Resolves FlowHelper; if Koin has no definition for it, the lookup throws instead of
     * returning null.
     */
    public final FlowHelper getProductRepository() {
        return (FlowHelper) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(),
                () -> getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null)).getValue();
    }

    public final LicenseRepository getLicenseRepository() {
        return (LicenseRepository) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(),
                () -> getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(LicenseRepository.class), null, null)).getValue();
    }

    /**
     * This is the getter that CacheRepositoryFactory calls; Dagger then checks its result for
     * null.
     */
    public final CacheRepository getCacheRepository() {
        return (CacheRepository) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(),
                () -> getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CacheRepository.class), null, null)).getValue();
    }

    public final UserPreferenceStore getPremiumRepository() {
        return (UserPreferenceStore) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(),
                () -> getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(UserPreferenceStore.class), null, null)).getValue();
    }
}
