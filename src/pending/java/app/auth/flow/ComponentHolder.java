/*
 * Immutable holder that groups four collaborators in one object: an association interactor, a
 * repository holder, a name fetcher and a login use case.
 */
package app.auth.flow;

import app.association4.AssociationInteractor;
import app.association4.RepositoryHolder;
import app.pushlogin.LoginUseCase;
import device.info.NameFetcher;

import org.jetbrains.annotations.NotNull;

public final class ComponentHolder {
    @NotNull
    public final AssociationInteractor environment;
    @NotNull
    public final RepositoryHolder settings;
    @NotNull
    public final NameFetcher registry;

    @NotNull
    public final LoginUseCase clock;

    public ComponentHolder(@NotNull AssociationInteractor associationInteractor, @NotNull RepositoryHolder repositoryHolder, @NotNull NameFetcher nameFetcher, @NotNull LoginUseCase loginUseCase) {
        // Each getClass call throws NullPointerException on a null argument before any field is
        // assigned, so a constructed holder never has a null field.
        associationInteractor.getClass();
        repositoryHolder.getClass();
        nameFetcher.getClass();
        loginUseCase.getClass();
        environment = associationInteractor;
        settings = repositoryHolder;
        this.registry = nameFetcher;
        clock = loginUseCase;
    }

}
