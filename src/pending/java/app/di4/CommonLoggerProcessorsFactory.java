/*
 * Provides the qualified list of log handlers. It takes the common processor list from its
 * provider and runs it through AppProvidesModule.copyList. Every get() repeats both steps, because
 * nothing here keeps a result.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import logging.LogHandler;

import java.util.List;

/**
 * The qualifier marks this list as the CommonLoggerProcessors binding, so only injection points
 * carrying that qualifier receive it.
 */
@QualifierMetadata("com.quanorix.next.hilt.qualifier.CommonLoggerProcessors")
@DaggerGenerated
@ScopeMetadata
public final class CommonLoggerProcessorsFactory implements Factory<List<LogHandler>> {
    public final AppProvidesModule module;

    public final Provider provider;

    public CommonLoggerProcessorsFactory(AppProvidesModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public List<LogHandler> get() {
        // The cast to List fails with ClassCastException if the provider yields something that is
        // not a List. Element types are not checked.
        return provideLoggerProcessors(module, (List<LogHandler>) provider.get());
    }

    public static CommonLoggerProcessorsFactory create(AppProvidesModule module,
                                                       Provider provider) {
        return new CommonLoggerProcessorsFactory(module, provider);
    }

    public static List provideLoggerProcessors(AppProvidesModule instance,
                                               List<LogHandler> commonProcessors) {
        // A null list from copyList ends in NullPointerException. The raw List return drops the
        // LogHandler element type for callers.
        return (List) Preconditions.checkNotNullFromProvides(instance.copyList(commonProcessors));
    }
}
