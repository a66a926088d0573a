package app.component;

import account.sync2.SyncRetryer;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves a SyncRetryer through the component's container. AppComponent passes null for both
 * source and defaultValue.
 */
public final class LazyProvider implements kotlin.jvm.functions.Function0 {

    public final a01.a_2 component;
    public final k01.a_2 source;
    public final kotlin.jvm.functions.Function0 defaultValue;

    public LazyProvider(a01.a_2 component, k01.a_2 source, kotlin.jvm.functions.Function0 defaultValue) {
        this.component = component;
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object invoke() {
        // source and defaultValue are handed on unchanged as the second and third lookup
        // arguments.
        return this.component.a().h().e().b(Reflection.getOrCreateKotlinClass(SyncRetryer.class), this.source, this.defaultValue);
    }
}
