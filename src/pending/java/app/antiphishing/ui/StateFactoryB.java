/*
 * Builds PucStateViewModel objects for Dagger from providers of a Feature, an ActivationHandler
 * and a Pipeline. get reads each provider once per call and passes the values to newInstance.
 * newInstance calls the constructor with the Feature first, the ActivationHandler second and the
 * Pipeline third.
 */
package app.antiphishing.ui;

import app.rules2.ActivationHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import features.Feature;
import app.pipeline2.Pipeline;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StateFactoryB implements Factory<PucStateViewModel> {
    public final Provider<Feature> firstProvider;

    public final Provider<ActivationHandler> repositoryProvider;

    /**
     * This Pipeline provider fills the third constructor argument, after repositoryProvider, not
     * the second.
     */
    public final Provider<Pipeline> secondProvider;

    public StateFactoryB(Provider<Feature> firstProvider,
                         Provider<ActivationHandler> repositoryProvider, Provider<Pipeline> secondProvider) {
        this.firstProvider = firstProvider;
        this.repositoryProvider = repositoryProvider;
        this.secondProvider = secondProvider;
    }

    public static StateFactoryB create(Provider<Feature> firstProvider,
                                    Provider<ActivationHandler> repositoryProvider, Provider<Pipeline> secondProvider) {
        return new StateFactoryB(firstProvider, repositoryProvider, secondProvider);
    }

    public static PucStateViewModel newInstance(Feature first,
                                                                     ActivationHandler repository, Pipeline second) {
        return new PucStateViewModel(first, repository, second);
    }

    @Override
    public PucStateViewModel get() {
        // Arguments are evaluated left to right, so the Pipeline provider is queried last.
        return newInstance(firstProvider.get(), repositoryProvider.get(), secondProvider.get());
    }
}
