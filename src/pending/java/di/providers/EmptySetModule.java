package di.providers;

import java.util.Set;

import app.backup.PreferenceInterceptor;
import collections.CollectionUtils;

public final class EmptySetModule {
    /**
     * Always returns an empty interceptor set, never null.
     */
    public final Set<PreferenceInterceptor> provideEmptySet() {
        return CollectionUtils.emptySet();
    }
}
