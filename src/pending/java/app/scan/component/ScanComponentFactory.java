/*
 * Dagger factory for ScanComponent: get pulls an AuthPresenter from the provider and builds a new
 * ScanComponent with it, so each call creates its own DefaultParser and requests a new token flow.
 */
package app.scan.component;

import app.auth4.AuthPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ScanComponentFactory implements Factory<ScanComponent> {
    /**
     * Untyped; get casts its value to AuthPresenter, so a mismatched provider fails there.
     */
    public final Provider componentDependenciesProvider;

    public ScanComponentFactory(Provider componentDependenciesProvider) {
        this.componentDependenciesProvider = componentDependenciesProvider;
    }

    public static ScanComponentFactory create(Provider<AuthPresenter> componentDependenciesProvider) {
        return new ScanComponentFactory(componentDependenciesProvider);
    }

    public static ScanComponent newInstance(AuthPresenter componentDependencies){
        return new ScanComponent(componentDependencies);
    }


    @Override
    public ScanComponent get() {
        return newInstance((AuthPresenter)componentDependenciesProvider.get());
    }
}
