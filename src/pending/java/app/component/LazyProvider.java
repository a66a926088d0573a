package app.component;

import account.sync2.SyncRetryer;
import zq0.q0_2;

/**
 * Resolves a SyncRetryer through the component's container. AppComponent passes null for both
 * source and defaultValue.
 */
public final class LazyProvider implements yq0.a_2 {

    public final a01.a_2 component;
    public final k01.a_2 source;
    public final yq0.a_2 defaultValue;

    public LazyProvider(a01.a_2 component, k01.a_2 source, yq0.a_2 defaultValue) {
        this.component = component;
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object a() {
        // source and defaultValue are handed on unchanged as the second and third lookup
        // arguments.
        return this.component.a().h().e().b(q0_2.b(SyncRetryer.class), this.source, this.defaultValue);
    }
}
