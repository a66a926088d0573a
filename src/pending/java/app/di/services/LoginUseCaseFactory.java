package app.di.services;

import app.pushlogin.LoginUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class LoginUseCaseFactory implements Factory<LoginUseCase> {
    public final ServiceGraph serviceGraph;

    public LoginUseCaseFactory(ServiceGraph serviceGraph) {
        this.serviceGraph = serviceGraph;
    }

    public static LoginUseCaseFactory create(ServiceGraph serviceGraph) {
        return new LoginUseCaseFactory(serviceGraph);
    }

    /**
     * A null from the graph getter ends in NullPointerException here, not later at the point of
     * use.
     */
    public static LoginUseCase provideLoginUseCase(ServiceGraph serviceGraph) {
        return (LoginUseCase) Preconditions.checkNotNullFromProvides(serviceGraph.getLoginUseCase());
    }

    @Override // Provider
    public LoginUseCase get() {
        return provideLoginUseCase(this.serviceGraph);
    }
}
