package app.di.services;

import account.sync2.RequestSender;
import app.account.AccountService;
import app.association4.AssociationIdFetcher;
import app.association4.AssociationInitializer;
import app.association4.AssociationInteractor;
import app.association4.AssociationStatusObserver;
import app.association4.AssociationStatusReader;
import app.association4.RepositoryHolder;
import app.auth.flow.ComponentHolder;
import app.auth.flow.ConnectFlowUseCase;
import app.auth.flow.ResultDispatcher;
import app.crypto.signing.SignatureParams;
import app.pushlogin.LoginUseCase;
import app.suspend.SuspendResultChecker;
import app.util2.RuntimeUtils;
import com.quanorix.feature.pelnero.domain.association.PreAssociationEmailResolver;
import container.core.DiContainer;
import device.info.NameFetcher;
import di.component.Component;
import di.lazy.LazyProvider;

// Each getter lazily resolves its dependency from the root scope of the DI container.
public final class ServiceGraph implements Component {
    /**
     * Delegates to the shared Component support. The resolvers below call this only when a value
     * is read, not when they are built.
     */
    @Override
    public DiContainer getComponent() {
        return Component.ComponentSupport.getComponent(this);
    }

    /**
     * Every getter builds a new resolver and a new lazy holder and reads it at once, so nothing is
     * cached in this class. Whether callers share an instance depends on how the root scope
     * defines the type.
     */
    public final SignatureParams getSignatureParams() {
        // The two nulls fill the qualifier and parameters slots, so the lookup is by type alone.
        // The thread safety mode from RuntimeUtils guards only this single read, since the holder
        // is dropped right after.
        return (SignatureParams) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new app.di.services.SignatureParamsResolver(this, null, null)).getValue();
    }

    public final ConnectFlowUseCase getConnectFlowUseCase() {
        return (ConnectFlowUseCase) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new app.di.services.ConnectFlowUseCaseResolver(this, null, null)).getValue();
    }

    public final ComponentHolder getComponentHolder() {
        return (ComponentHolder) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new app.di.services.ComponentHolderResolver(this, null, null)).getValue();
    }

    public final LoginUseCase getLoginUseCase() {
        return (LoginUseCase) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new app.di.services.LoginUseCaseResolver(this, null, null)).getValue();
    }

    public final AccountService getAccountService() {
        return (AccountService) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new app.di.services.AccountServiceResolver(this, null, null)).getValue();
    }

    public final ResultDispatcher getResultDispatcher() {
        return (ResultDispatcher) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new app.di.services.ResultDispatcherResolver(this, null, null)).getValue();
    }

    public final NameFetcher getNameFetcher() {
        return (NameFetcher) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new app.di.services.NameFetcherResolver(this, null, null)).getValue();
    }

    /**
     * The getter name and the returned type differ, and the key is PreAssociationEmailResolver.
     * AssociationServiceFactory calls this getter by name, so rename both together.
     */
    public final PreAssociationEmailResolver getAssociationService() {
        return (PreAssociationEmailResolver) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new app.di.services.AssociationServiceResolver(this, null, null)).getValue();
    }

    public final AssociationStatusReader getAssociationStatusReader() {
        return (AssociationStatusReader) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new app.di.services.AssociationStatusReaderResolver(this, null, null)).getValue();
    }

    public final AssociationStatusObserver getAssociationStatusObserver() {
        return (AssociationStatusObserver) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new app.di.services.AssociationStatusObserverResolver(this, null, null)).getValue();
    }

    public final AssociationIdFetcher getAssociationIdFetcher() {
        return (AssociationIdFetcher) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new app.di.services.AssociationIdFetcherResolver(this, null, null)).getValue();
    }

    public final AssociationInitializer getAssociationInitializer() {
        return (AssociationInitializer) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new app.di.services.AssociationInitializerResolver(this, null, null)).getValue();
    }

    public final SuspendResultChecker getSuspendResultChecker() {
        return (SuspendResultChecker) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new app.di.services.SuspendResultCheckerResolver(this, null, null)).getValue();
    }

    public final RequestSender getRequestSender() {
        return (RequestSender) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new app.di.services.RequestSenderResolver(this, null, null)).getValue();
    }

    public final RepositoryHolder getRepositoryHolder() {
        return (RepositoryHolder) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new app.di.services.RepositoryHolderResolver(this, null, null)).getValue();
    }

    public final AssociationInteractor getAssociationInteractor() {
        return (AssociationInteractor) LazyProvider.lazy(RuntimeUtils.INSTANCE.getThreadSafetyMode(), new app.di.services.AssociationInteractorResolver(this, null, null)).getValue();
    }
}
