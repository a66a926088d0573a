/*
 * Supplies AntiphishingPresenter instances through Dagger. createFactory builds one
 * PresenterFactoryImpl around a PresenterDependencyFactory and hands it out as a provider. Each
 * create call then passes its three arguments, unchanged, to that dependency, which builds the
 * presenter. The only state here is that single dependency, set in the constructor.
 */
package app.antiphishing2;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import antiphishing2.AntiphishingContent;
import antiphishing3.BrowserLauncher;
import app.browser4.BrowserInfo;

/**
 * Implements PresenterFactory by passing every create call to PresenterDependencyFactory.
 */
@DaggerGenerated
public final class PresenterFactoryImpl implements AntiphishingPresenter.PresenterFactory {
    public final PresenterDependencyFactory presenterProvider;

    public PresenterFactoryImpl(PresenterDependencyFactory presenterDependencyFactory) {
        this.presenterProvider = presenterDependencyFactory;
    }

    @Override
    public AntiphishingPresenter create(BrowserInfo antiphishingInfo, AntiphishingContent antiphishingContent, BrowserLauncher antiphishingStore) {
        // The arguments keep their order (browser info, content, launcher) to match the parameters
        // of createPresenter.
        return this.presenterProvider.createPresenter(antiphishingInfo, antiphishingContent, antiphishingStore);
    }

    /**
     * InstanceFactory wraps one instance, so every injection receives this same factory object.
     */
    public static javax.inject.Provider createFactory(PresenterDependencyFactory presenterDependencyFactory) {
        return InstanceFactory.create(new PresenterFactoryImpl(presenterDependencyFactory));
    }
}
