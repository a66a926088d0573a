/*
 * Dagger factory that builds a ScepCertInstaller from a CertificateEnroller provider and an
 * MdmSyncManager provider. get fetches both values on every call and passes them, in that order,
 * to newInstance, which calls the constructor directly. create only wraps the providers.
 */
package app.activation.commands;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.certificate.CertificateEnroller;

import app.flow3.MdmSyncManager;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ScepCertInstallerFactory implements Factory<ScepCertInstaller> {
  public final Provider<CertificateEnroller> clientProvider;
  public final Provider<MdmSyncManager> repositoryProvider;

  public ScepCertInstallerFactory(
      Provider<CertificateEnroller> clientProvider,
      Provider<MdmSyncManager> repositoryProvider) {
    this.clientProvider = clientProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ScepCertInstaller get() {
    // The installer's constructor rejects null values, so a provider returning null makes get
    // throw NullPointerException.
    return newInstance(
        clientProvider.get(), repositoryProvider.get());
  }

  public static ScepCertInstallerFactory create(
      Provider<CertificateEnroller> clientProvider,
      Provider<MdmSyncManager> repositoryProvider) {
    return new ScepCertInstallerFactory(clientProvider, repositoryProvider);
  }

  public static ScepCertInstaller newInstance(
      CertificateEnroller client,
      MdmSyncManager repository) {
    return new ScepCertInstaller(client, repository);
  }
}
