/*
 * Dagger factory that builds an EcpAssociationAction from a NameFetcher supplied by an injected
 * provider. get() asks the provider for a fetcher and hands it to newInstance, which constructs
 * the action directly; create only wraps a provider in a new factory. The scope metadata names no
 * scope, so each get() call yields a fresh action.
 */
package app.association4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import device.info.NameFetcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceFactory implements Factory<EcpAssociationAction> {
  public final Provider<NameFetcher> provider;

  public ServiceFactory(Provider<NameFetcher> provider) {
    this.provider = provider;
  }

  @Override
  public EcpAssociationAction get() {
    return newInstance(provider.get());
  }

  public static ServiceFactory create(Provider<NameFetcher> provider) {
    return new ServiceFactory(provider);
  }

  public static EcpAssociationAction newInstance(NameFetcher nameFetcher) {
    return new EcpAssociationAction(nameFetcher);
  }
}
