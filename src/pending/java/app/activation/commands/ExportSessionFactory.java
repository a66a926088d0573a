/*
 * Dagger factory for CertExporter.ExportSession, which needs no dependencies. create returns one
 * shared factory held in a nested holder class, while get and newInstance construct a fresh
 * session on every call.
 */
package app.activation.commands;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ExportSessionFactory implements Factory<CertExporter.ExportSession> {
  public abstract static class ExportSessionFactoryHolder {
    public static final ExportSessionFactory INSTANCE = new ExportSessionFactory();
  }

  public static ExportSessionFactory create() {
    return ExportSessionFactoryHolder.INSTANCE;
  }

  public static CertExporter.ExportSession newInstance() {
    return new CertExporter.ExportSession();
  }

  @Override
  public CertExporter.ExportSession get() {
    return newInstance();
  }
}
