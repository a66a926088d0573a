/*
 * Dagger factory that builds a CertExporter from a session provider and a repository provider. get
 * asks each provider for a value on every call, so each call yields a new exporter. newInstance
 * builds one directly from given values.
 */
package app.activation.commands;

import app.commands.CommandRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CertExporterFactory implements Factory<CertExporter> {
  public final Provider<CertExporter.ExportSession> sessionProvider;
  public final Provider<CommandRepository> storageProvider;

  public CertExporterFactory(
      Provider<CertExporter.ExportSession> sessionProvider,
      Provider<CommandRepository> storageProvider) {
    this.sessionProvider = sessionProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public CertExporter get() {
    // Provider values are fetched in constructor order: session first, then storage.
    return newInstance(sessionProvider.get(), storageProvider.get());
  }

  public static CertExporterFactory create(
      Provider<CertExporter.ExportSession> sessionProvider,
      Provider<CommandRepository> storageProvider) {
    return new CertExporterFactory(sessionProvider, storageProvider);
  }

  public static CertExporter newInstance(
      CertExporter.ExportSession session,
      CommandRepository storage) {
    return new CertExporter(session, storage);
  }
}
