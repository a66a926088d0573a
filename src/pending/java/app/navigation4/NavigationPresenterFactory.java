/*
 * Dagger factory for NavigationPresenter. get() reads the application Context from the provider
 * and passes it to newInstance, producing a new, unscoped presenter on each call. The static
 * create and newInstance methods let generated component code build the factory or the presenter
 * directly.
 */
package app.navigation4;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
public final class NavigationPresenterFactory implements Factory<NavigationPresenter> {
    public final Provider<Context> contextProvider;

    public NavigationPresenterFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NavigationPresenterFactory create(Provider<Context> contextProvider) {
        return new NavigationPresenterFactory(contextProvider);
    }

    public static NavigationPresenter newInstance(Context context) {
        return new NavigationPresenter(context);
    }

    @Override
    public NavigationPresenter get() {
        return newInstance(this.contextProvider.get());
    }
}
