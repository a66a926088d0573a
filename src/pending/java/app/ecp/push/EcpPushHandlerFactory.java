/*
 * Dagger factory for EcpPushHandler, carrying Singleton scope metadata. get() reads an
 * AuthPresenter from the provider at call time and constructs a new handler; newInstance does the
 * same for a presenter passed in directly.
 */
package app.ecp.push;

import app.auth4.AuthPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class EcpPushHandlerFactory implements Factory<EcpPushHandler> {
  /**
   * Read once for each get() call, not at construction.
   */
  public final Provider<AuthPresenter> sourceProvider;

  public EcpPushHandlerFactory(Provider<AuthPresenter> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public EcpPushHandler get() {
    return newInstance(sourceProvider.get());
  }

  public static EcpPushHandlerFactory create(Provider<AuthPresenter> sourceProvider) {
    return new EcpPushHandlerFactory(sourceProvider);
  }

  public static EcpPushHandler newInstance(AuthPresenter source) {
    return new EcpPushHandler(source);
  }
}
