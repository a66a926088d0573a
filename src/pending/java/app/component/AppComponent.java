package app.component;

import account.sync2.SyncRetryer;
import hq0.o_2;

public final class AppComponent implements a01.a_2 {

    @Override
    public zz0.a_2 a() {
        return a01.a_2.a_3.a(this);
    }

    /**
     * A new lazy wrapper is built on every call, so this class never caches the SyncRetryer.
     */
    public final SyncRetryer getSettingsStore() {
        return (SyncRetryer) o_2.lazy(s01.b_2.a.b(), new LazyProvider(this, null, null)).getValue();
    }
}
