/*
 * Exposes five lookups against the Koin container (RegionResolver, Config, ListAccessFilter,
 * ContactResolver and Gateway) so the Dagger factories in this package can hand out Koin-managed
 * objects. Every provide method builds a kotlin Lazy whose initializer asks the root scope of the
 * default Koin context for the class. It then reads that Lazy at once, so the lookup repeats on
 * every call and this object keeps no state. Koin must be started before any provide method runs.
 */
package app.provider;

import app.filter3.ListAccessFilter;
import app.region.RegionResolver;
import app.repository.ContactResolver;
import org.koin.mp.KoinPlatformTools;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinComponent.DefaultImpls;
import config.Config;
import org.koin.core.Koin;
import kotlin.jvm.functions.Function0;
import gateway.Gateway;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

public final class AppModule implements KoinComponent {
    @Override // KoinComponent
    public Koin getKoin() {
        // DefaultImpls supplies the KoinComponent default, which returns the Koin of the default
        // global context and throws an IllegalStateException if no Koin application has been
        // started.
        return DefaultImpls.getKoin(this);
    }

    // Each provider resolves its instance from the container without qualifier or parameters.
    public final RegionResolver provideDependency() {
        // The fresh Lazy is read with getValue in the same expression, so the initializer runs
        // right away. Whether repeated calls share one instance depends only on how RegionResolver
        // is defined in Koin.
        return (RegionResolver) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new Function0() {
            @Override // functions.Function0
            public final Object invoke() {
                Koin diContainerContainer = AppModule.this.getKoin();
                // The KClass from Reflection is the lookup key; if the root scope has no
                // definition for exactly this class, Koin throws instead of returning null.
                return diContainerContainer.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(RegionResolver.class), null, null);
            }
        }).getValue();
    }

    public final Config provideConfig() {
        return (Config) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new Function0() {
            @Override // functions.Function0
            public final Object invoke() {
                Koin diContainerContainer = AppModule.this.getKoin();
                return diContainerContainer.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Config.class), null, null);
            }
        }).getValue();
    }

    public final ListAccessFilter provideRegistry() {
        // The thread-safety mode comes from KoinPlatformTools, but with the holder discarded it affects
        // only this one read.
        return (ListAccessFilter) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new Function0() {
            @Override // functions.Function0
            public final Object invoke() {
                Koin diContainerContainer = AppModule.this.getKoin();
                return diContainerContainer.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ListAccessFilter.class), null, null);
            }
        }).getValue();
    }

    /**
     * Same pattern as the other providers: StoreFactory reaches this through its null check.
     */
    public final ContactResolver provideStore() {
        return (ContactResolver) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new Function0() {
            @Override // functions.Function0
            public final Object invoke() {
                Koin diContainerContainer = AppModule.this.getKoin();
                return diContainerContainer.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ContactResolver.class), null, null);
            }
        }).getValue();
    }

    public final Gateway provideGateway() {
        return (Gateway) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new Function0() {
            @Override // functions.Function0
            public final Object invoke() {
                Koin diContainerContainer = AppModule.this.getKoin();
                return diContainerContainer.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Gateway.class), null, null);
            }
        }).getValue();
    }
}
