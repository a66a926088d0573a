/*
 * Dagger factory producing a Service2 from an ErrorSink and an ExecutorConfig. Each get call asks
 * both providers for a value and constructs a new Service2, without caching.
 */
package provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import executor.ExecutorConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceFactory implements Factory<Service2> {

    public final Provider<ErrorSink> errorSink;
    public final Provider<ExecutorConfig> executorConfig;

    public ServiceFactory(Provider<ErrorSink> errorSink, Provider<ExecutorConfig> executorConfig) {
        this.errorSink = errorSink;
        this.executorConfig = executorConfig;
    }

    public static ServiceFactory create(Provider<ErrorSink> errorSink, Provider<ExecutorConfig> executorConfig) {
        return new ServiceFactory(errorSink, executorConfig);
    }

    /**
     * Static path for building a Service2 directly from dependencies already resolved; get
     * delegates to it.
     */
    public static Service2 newInstance(ErrorSink errorSink, ExecutorConfig executorConfig) {
        return new Service2(errorSink, executorConfig);
    }

    @Override
    public Service2 get() {
        return newInstance(errorSink.get(), executorConfig.get());
    }
}
