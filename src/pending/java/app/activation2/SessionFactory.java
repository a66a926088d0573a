/*
 * Builds a SessionController from an ActivationUseCase, a Repository, a LogFormatSelector and a
 * StatisticsCalculator, each fetched from its own Dagger provider. The providers are stored
 * untyped, and get casts each result back to the type create was given, in the order the
 * constructor expects.
 */
package app.activation2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import data.Repository;

@DaggerGenerated
@QualifierMetadata({

})
@ScopeMetadata

public final class SessionFactory
    
    implements Factory<SessionController>
{

    public final Provider activationUseCaseProvider;

    public final Provider repositoryProvider;

    public final Provider logFormatSelectorProvider;

    public final Provider statisticsCalculatorProvider;

    // The argument order sets the fields: activation use case, repository, log format selector,
    // statistics calculator. Passing two providers in swapped order would make the casts in get
    // fail.
    public SessionFactory(Provider provider, Provider provider1, Provider provider2, Provider provider3)
    {
        activationUseCaseProvider = provider;
        repositoryProvider = provider1;
        logFormatSelectorProvider = provider2;
        statisticsCalculatorProvider = provider3;
    }

    public static SessionFactory create(Provider<ActivationUseCase> provider, Provider<Repository> provider1, Provider<LogFormatSelector> provider2, Provider<StatisticsCalculator> provider3)
    {
        return new SessionFactory(provider, provider1, provider2, provider3);
    }

    public static SessionController newInstance(ActivationUseCase activationusecase, Repository repository, LogFormatSelector logformatselector, StatisticsCalculator statisticscalculator)
    {
        return new SessionController(activationusecase, repository, logformatselector, statisticscalculator);
    }

    @Override
    public SessionController get()
    {
        // Each provider is asked again on every call, so each controller is a new object built
        // from whatever those providers return at that point.
        return newInstance((ActivationUseCase)activationUseCaseProvider.get(), (Repository)repositoryProvider.get(), (LogFormatSelector)logFormatSelectorProvider.get(), (StatisticsCalculator)statisticsCalculatorProvider.get());
    }

}
