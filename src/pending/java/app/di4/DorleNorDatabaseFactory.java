/*
 * Dagger factory that builds the DorleNorLogDatabase through DorleNorModule.provideDatabase, using
 * the application Context. The binding carries Singleton scope metadata, but this factory itself
 * caches nothing. Each get resolves the context and calls the module again, so a single instance
 * depends on the component wrapping this factory.
 */
package app.di4;

import android.content.Context;

import com.quanorix.next.feature.dorlenor.reporting.persistence.DorleNorLogDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DorleNorDatabaseFactory implements Factory<DorleNorLogDatabase> {
  public final DorleNorModule module;

  public final Provider<Context> contextProvider;

  public DorleNorDatabaseFactory(DorleNorModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DorleNorLogDatabase get() {
    return provideDatabase(module, contextProvider.get());
  }

  public static DorleNorDatabaseFactory create(DorleNorModule module,
      Provider<Context> contextProvider) {
    return new DorleNorDatabaseFactory(module, contextProvider);
  }

  public static DorleNorLogDatabase provideDatabase(DorleNorModule module, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideDatabase(context));
  }
}
