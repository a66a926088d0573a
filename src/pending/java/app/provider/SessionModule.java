/*
 * Bridges Koin into Dagger for CallFilterStateLoader: provideSession asks the root scope of the
 * default Koin context for the class and returns it. The Lazy is created and immediately read, so
 * each call does its own lookup and this class stores nothing.
 */
package app.provider;

import org.koin.mp.KoinPlatformTools;
import callfilter.lookup.CallFilterStateLoader;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinComponent.DefaultImpls;
import org.koin.core.Koin;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

public final class SessionModule implements KoinComponent {
    @Override // KoinComponent
    public Koin getKoin() {
        return DefaultImpls.getKoin(this);
    }

    // Resolves the instance from the container without qualifier or parameters.
    public final CallFilterStateLoader provideSession() {
        return (CallFilterStateLoader) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new Function0() {
            @Override // functions.Function0
            public final Object invoke() {
                Koin diContainerContainer = SessionModule.this.getKoin();
                // Koin throws here when it has not been started or when CallFilterStateLoader has
                // no definition in the root scope.
                return diContainerContainer.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CallFilterStateLoader.class), null, null);
            }
        }).getValue();
    }
}
