/*
 * Dagger factory that turns a provided AppContext into a ContextHolder. Resolving a holder first
 * resolves the AppContext through the stored provider, and each get() call builds a new holder.
 */
package app.context2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContextHolderFactory implements Factory<ContextHolder> {
    public final Provider context;

    public ContextHolderFactory(Provider contextProvider) {
        this.context = contextProvider;
    }

    public static ContextHolderFactory create(Provider<AppContext> contextProvider) {
        return new ContextHolderFactory(contextProvider);
    }

    public static ContextHolder newInstance(AppContext appContext) {
        return new ContextHolder(appContext);
    }

    @Override
    public ContextHolder get() {
        return newInstance((AppContext) this.context.get());
    }
}
