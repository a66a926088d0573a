/*
 * Dagger factory that builds an AppContext from a provided Android Context. Each get() call pulls
 * the context from the stored provider and hands it to newInstance, so every call constructs a new
 * AppContext.
 */
package app.context2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class AppContextFactory implements Factory<AppContext> {
    public final Provider context;

    public AppContextFactory(Provider contextProvider) {
        this.context = contextProvider;
    }

    // The provider is stored untyped, and its value is cast to Context only when get() runs.
    public static AppContextFactory create(Provider<Context> contextProvider) {
        return new AppContextFactory(contextProvider);
    }

    public static AppContext newInstance(Context context) {
        return new AppContext(context);
    }

    @Override
    public AppContext get() {
        return newInstance((Context) this.context.get());
    }
}
