package app.availability;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import api.OptionalModuleApi;
import dagger.internal.Preconditions;

/**
 * Describes which APIs should be made available. Specify one or more {@link OptionalModuleApi}
 * through the {@link Builder}.
 *
 * <p>Use {@link #builder()} to construct an {@link ApiRequest} instance.
 */
public final class ApiRequest {

    public final List apis;

    public final Executor executor;

    public ApiRequest(List apis, ApiListener apiListener, Executor executor, boolean enableUnavailable, byte[] bitField0_) {
        // A null or empty list fails here, so calling build() on a Builder with no addApi call
        // throws.
        Preconditions.checkNotNull(apis, "APIs must not be null.");
        Preconditions.checkArgument(!apis.isEmpty(), "APIs must not be empty.");
        if (executor != null) {
            // A listener is required only when an executor is given. With a null executor, a null
            // listener passes.
            Preconditions.checkNotNull(apiListener, "Listener must not be null when listener executor is set.");
        }
        // The list is copied, so later addApi calls on the builder do not change this request.
        this.apis = new ArrayList(apis);
        this.executor = executor;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The {@link OptionalModuleApi} instances to request. */
    public List getApis() {
        return apis;
    }

    /** The listener passed to the constructor is not kept, so this returns {@code null}. */
    public ApiListener getListener() {
        return null;
    }

    /** Executor for listener callbacks; may be {@code null}. */
    public Executor getExecutor() {
        return executor;
    }

    /** Builder for {@link ApiRequest} instances. */
    public static class Builder {
        public final List apis = new ArrayList();
        public Executor executor;

        public Builder addApi(OptionalModuleApi api) {
            apis.add(api);
            return this;
        }

        /** Builds the request specified by this builder. */
        public ApiRequest build() {
            // The listener is always null here, so setting the builder's executor field makes
            // build() throw.
            return new ApiRequest(apis, null, executor, true, null);
        }
    }
}
