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
import com.quanorix.feature.pelnero.domain.association.PreAssociationEmailResolver;
import device.info.NameFetcher;
import kotlin.LazyKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

// Each getter lazily resolves its dependency from the root scope of the DI container.
public final class ServiceGraph implements KoinComponent {
    /**
     * Delegates to KoinComponent's default (the global Koin context). The resolvers below call this
     * only when a value is read, not when they are built.
     */
    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Every getter builds a new resolver and a new lazy holder and reads it at once, so nothing is
     * cached in this class. Whether callers share an instance depends on how the root scope
     * defines the type.
     */
    public final SignatureParams getSignatureParams() {
        // The two nulls fill the qualifier and parameters slots, so the lookup is by type alone.
        // The thread safety mode from KoinPlatformTools guards only this single read, since the holder
        // is dropped right after.
        return (SignatureParams) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new app.di.services.SignatureParamsResolver(this, null, null)).getValue();
    }

    public final ConnectFlowUseCase getConnectFlowUseCase() {
        return (ConnectFlowUseCase) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new app.di.services.ConnectFlowUseCaseResolver(this, null, null)).getValue();
    }

    public final ComponentHolder getComponentHolder() {
        return (ComponentHolder) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new app.di.services.ComponentHolderResolver(this, null, null)).getValue();
    }

    public final LoginUseCase getLoginUseCase() {
        return (LoginUseCase) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new app.di.services.LoginUseCaseResolver(this, null, null)).getValue();
    }

    public final AccountService getAccountService() {
        return (AccountService) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new app.di.services.AccountServiceResolver(this, null, null)).getValue();
    }

    public final ResultDispatcher getResultDispatcher() {
        return (ResultDispatcher) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new app.di.services.ResultDispatcherResolver(this, null, null)).getValue();
    }

    public final NameFetcher getNameFetcher() {
        return (NameFetcher) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new app.di.services.NameFetcherResolver(this, null, null)).getValue();
    }

    /**
     * The getter name and the returned type differ, and the key is PreAssociationEmailResolver.
     * AssociationServiceFactory calls this getter by name, so rename both together.
     */
    public final PreAssociationEmailResolver getAssociationService() {
        return (PreAssociationEmailResolver) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new app.di.services.AssociationServiceResolver(this, null, null)).getValue();
    }

    public final AssociationStatusReader getAssociationStatusReader() {
        return (AssociationStatusReader) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new app.di.services.AssociationStatusReaderResolver(this, null, null)).getValue();
    }

    public final AssociationStatusObserver getAssociationStatusObserver() {
        return (AssociationStatusObserver) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new app.di.services.AssociationStatusObserverResolver(this, null, null)).getValue();
    }

    public final AssociationIdFetcher getAssociationIdFetcher() {
        return (AssociationIdFetcher) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new app.di.services.AssociationIdFetcherResolver(this, null, null)).getValue();
    }

    public final AssociationInitializer getAssociationInitializer() {
        return (AssociationInitializer) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new app.di.services.AssociationInitializerResolver(this, null, null)).getValue();
    }

    public final SuspendResultChecker getSuspendResultChecker() {
        return (SuspendResultChecker) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new app.di.services.SuspendResultCheckerResolver(this, null, null)).getValue();
    }

    public final RequestSender getRequestSender() {
        return (RequestSender) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new app.di.services.RequestSenderResolver(this, null, null)).getValue();
    }

    public final RepositoryHolder getRepositoryHolder() {
        return (RepositoryHolder) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new app.di.services.RepositoryHolderResolver(this, null, null)).getValue();
    }

    public final AssociationInteractor getAssociationInteractor() {
        return (AssociationInteractor) LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new app.di.services.AssociationInteractorResolver(this, null, null)).getValue();
    }
}
