/*
 * Bridges Koin into Dagger for SessionBundle: provideRepository looks the class up in the root
 * scope of the default Koin context. Because the Lazy is read as soon as it is built, nothing is
 * memoized and each call repeats the lookup.
 */
package app.provider;

import app.license5.SessionBundle;
import org.koin.mp.KoinPlatformTools;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinComponent.DefaultImpls;
import org.koin.core.Koin;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

public final class RepositoryModule implements KoinComponent {
    @Override // KoinComponent
    public Koin getKoin() {
        return DefaultImpls.getKoin(this);
    }

    // Resolves the instance from the container without qualifier or parameters.
    public final SessionBundle provideRepository() {
        return (SessionBundle) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new Function0() {
            @Override // functions.Function0
            public final Object invoke() {
                Koin diContainerContainer = RepositoryModule.this.getKoin();
                // This fails with a Koin exception if no SessionBundle definition is registered in
                // the root scope or if Koin has not been started.
                return diContainerContainer.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SessionBundle.class), null, null);
            }
        }).getValue();
    }
}
