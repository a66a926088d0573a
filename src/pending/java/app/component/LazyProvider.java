/*
 * Function0 that looks up SyncRetryer in the Koin root scope of the component it was given when it
 * is invoked; AppComponent wraps it in a Lazy so the lookup waits until the value is read.
 */
package app.component;

import account.sync2.SyncRetryer;
import kotlin.jvm.internal.Reflection;

public final class LazyProvider implements kotlin.jvm.functions.Function0 {

    public final org.koin.core.component.KoinComponent component;
    public final org.koin.core.qualifier.Qualifier source;
    public final kotlin.jvm.functions.Function0 defaultValue;

    public LazyProvider(org.koin.core.component.KoinComponent component, org.koin.core.qualifier.Qualifier source, kotlin.jvm.functions.Function0 defaultValue) {
        this.component = component;
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object invoke() {
        // source goes in as the qualifier and defaultValue as the parameters function;
        // AppComponent passes null for both, which picks the unqualified definition with no
        // parameters.
        return this.component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SyncRetryer.class), this.source, this.defaultValue);
    }
}
