/*
 * Builds ValidationViewModel objects for Dagger from six providers: a DataSource, a NameCheck, an
 * AntiphishingDataSource, an EmailCheck, a ReloadSignal and an ActivationHandler. The constructor
 * and create only store them. Each get call takes one value from every provider and hands all six
 * to newInstance, which calls the ValidationViewModel constructor in the same order. The ordinal
 * field names mark argument positions, not roles.
 */
package app.antiphishing.ui;

import app.rules2.ActivationHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import email.EmailCheck;
import names.NameCheck;
import app.antiphishing5.AntiphishingDataSource;
import app.riskcheck.result.ReloadSignal;
import sources.DataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StateFactoryE implements Factory<ValidationViewModel> {
    public final Provider<DataSource> firstProvider;

    public final Provider<NameCheck> secondProvider;

    public final Provider<AntiphishingDataSource> thirdProvider;

    public final Provider<EmailCheck> fourthProvider;

    /**
     * Supplies the ReloadSignal, the fifth constructor argument.
     */
    public final Provider<ReloadSignal> fifthProvider;

    /**
     * Supplies the ActivationHandler, the last constructor argument.
     */
    public final Provider<ActivationHandler> sixthProvider;

    /**
     * Provider is invariant in its type argument, so passing two of these providers in swapped
     * positions will not compile.
     */
    public StateFactoryE(Provider<DataSource> firstProvider,
                                 Provider<NameCheck> secondProvider,
                                 Provider<AntiphishingDataSource> thirdProvider,
                                 Provider<EmailCheck> fourthProvider,
                                 Provider<ReloadSignal> fifthProvider,
                                 Provider<ActivationHandler> sixthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
    }

    public static StateFactoryE create(
            Provider<DataSource> firstProvider,
            Provider<NameCheck> secondProvider,
            Provider<AntiphishingDataSource> thirdProvider,
            Provider<EmailCheck> fourthProvider,
            Provider<ReloadSignal> fifthProvider,
            Provider<ActivationHandler> sixthProvider) {
        return new StateFactoryE(firstProvider, secondProvider, thirdProvider, fourthProvider,
                fifthProvider, sixthProvider);
    }

    /**
     * A static path that skips the providers, for callers that already hold all six dependencies.
     */
    public static ValidationViewModel newInstance(
            DataSource first,
            NameCheck second,
            AntiphishingDataSource third,
            EmailCheck fourth,
            ReloadSignal fifth,
            ActivationHandler sixth) {
        return new ValidationViewModel(first, second, third, fourth, fifth, sixth);
    }

    @Override
    public ValidationViewModel get() {
        // The providers are queried left to right, from first to sixth, on every call.
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(),
                fourthProvider.get(), fifthProvider.get(), sixthProvider.get());
    }
}
