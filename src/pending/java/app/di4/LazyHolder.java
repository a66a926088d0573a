package app.di4;

import api.ApiClient;
import component.Component;
import container.core.DiContainer;
import kotlin.LazyKt;
import app.util2.RuntimeUtils;

/**
 * Reads the ApiClient from its container on demand.
 */
public final class LazyHolder implements Component {
    public final ApiClient getLazyClient() {
        // A new lazy is made and read in the same call, so the container lookup runs on every
        // call.
        return (ApiClient) LazyKt.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new LazyInitializer(this, null, null)).getValue();
    }

    @Override
    public DiContainer getContainer() {
        return Component.DefaultImpls.getContainer(this);
    }
}
