/*
 * Bridges Koin into Dagger for LicenseAlertLoader: provideCache asks the root scope of the default
 * Koin context for the class and returns what it gets. The Lazy is created and read in one
 * expression, so each call repeats the lookup and this class holds no state.
 */
package app.provider;

import app.license5.LicenseAlertLoader;
import org.koin.mp.KoinPlatformTools;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinComponent.DefaultImpls;
import org.koin.core.Koin;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

public final class CacheModule implements KoinComponent {
    @Override // KoinComponent
    public Koin getKoin() {
        return DefaultImpls.getKoin(this);
    }

    // Resolves the instance from the container without qualifier or parameters.
    public final LicenseAlertLoader provideCache() {
        return (LicenseAlertLoader) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new Function0() {
            @Override // functions.Function0
            public final Object invoke() {
                Koin diContainerContainer = CacheModule.this.getKoin();
                // Koin throws here if it has not been started or if LicenseAlertLoader has no
                // root-scope definition.
                return diContainerContainer.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(LicenseAlertLoader.class), null, null);
            }
        }).getValue();
    }
}
