/*
 * Supplies the main-thread Executor. get() reads an application Context from the provider and
 * passes it with the module to provideMainExecutor. That method delegates to
 * CharonModule.provideMainExecutor and so to ContextCompat.getMainExecutor. A null result is
 * rejected by checkNotNullFromProvides.
 */
package charon;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

@QualifierMetadata({"com.quanorix.charon.next.feature.charon.hilt.qualifier.MainExecutor", "dagger.hilt.android.qualifiers.ApplicationContext"})
@ScopeMetadata
@DaggerGenerated
public final class MainExecutorFactory implements Factory<Executor> {
    // Raw Provider whose value is cast to Context, so any other type throws ClassCastException in
    // get().
    public final Provider contextProvider;
    public final CharonModule module;

    // Argument order is module then provider, as create() passes them.
    public MainExecutorFactory(CharonModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Executor get() {
        // The module and the context are resolved on each get(). Every call goes through
        // ContextCompat.getMainExecutor.
        return provideMainExecutor(this.module, (Context) this.contextProvider.get());
    }

    public static Executor provideMainExecutor(CharonModule instance, Context context) {
        return (Executor) Preconditions.checkNotNullFromProvides(instance.provideMainExecutor(context));
    }

    public static MainExecutorFactory create(CharonModule module, Provider<Context> contextProvider) {
        return new MainExecutorFactory(module, contextProvider);
    }
}
