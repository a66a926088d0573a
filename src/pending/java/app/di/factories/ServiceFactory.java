/*
 * Dagger factory whose get builds a QrLoginSession from seven providers. It draws one value from
 * each, in the order A to G, and passes them to newInstance by position. The metadata records
 * Singleton scope and one qualifier annotation name, but the factory itself creates a new session
 * on every get.
 */
package app.di.factories;

import app.auth4.AuthPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import threading.ConfigProvider;

import app.ecp.push.EcpPushHandler;

import app.accountsync.SyncCoordinator;

import auth.token.TokenFetcher;

import java.util.Optional;

@DaggerGenerated
@QualifierMetadata({"com.quanorix.core.annotation.api.qualifier.IsRunningUnderTest"})
@ScopeMetadata("javax.inject.Singleton")
public final class ServiceFactory implements Factory<QrLoginSession> {
    // In order, providers A to G supply TokenFetcher, SyncCoordinator, EnrollQrUrlBuilder,
    // EcpPushHandler, AuthPresenter, Optional<Boolean> and ConfigProvider, as typed in create.
    public final Provider providerA;
    public final Provider providerB;
    public final Provider providerC;
    public final Provider providerD;
    public final Provider providerE;
    public final Provider providerF;
    public final Provider providerG;

    public ServiceFactory(Provider providerA, Provider providerB, Provider providerC, Provider providerD, Provider providerE, Provider providerF, Provider providerG) {
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerF = providerF;
        this.providerG = providerG;
    }

    public static ServiceFactory create(Provider<TokenFetcher> providerA, Provider<SyncCoordinator> providerB, Provider<EnrollQrUrlBuilder> providerC, Provider<EcpPushHandler> providerD, Provider<AuthPresenter> providerE, Provider<Optional<Boolean>> providerF, Provider<ConfigProvider> providerG) {
        return new ServiceFactory(providerA, providerB, providerC, providerD, providerE, providerF, providerG);
    }

    // The Optional parameter is raw here; its Boolean element type is fixed only by create's
    // Provider<Optional<Boolean>>. The last argument, a ConfigProvider, is named appPreferences.
    public static QrLoginSession newInstance(TokenFetcher tokenFetcher, SyncCoordinator syncCoordinator, EnrollQrUrlBuilder enrollQrUrlBuilder, EcpPushHandler ecpPushHandler, AuthPresenter authPresenter, Optional optional, ConfigProvider appPreferences) {
        return new QrLoginSession(tokenFetcher, syncCoordinator, enrollQrUrlBuilder, ecpPushHandler, authPresenter, optional, appPreferences);
    }

    @Override
    public QrLoginSession get() {
        // Argument order must match the constructor; if a provider yields the wrong type, its cast
        // fails at this point.
        return newInstance((TokenFetcher) providerA.get(), (SyncCoordinator) providerB.get(), (EnrollQrUrlBuilder) providerC.get(), (EcpPushHandler) providerD.get(), (AuthPresenter) providerE.get(), (Optional) providerF.get(), (ConfigProvider) providerG.get());
    }
}
