/*
 * Dagger factory that supplies DecisionStore instances. get() pulls a DorleNorLogDatabase from the
 * injected provider and passes it, with the module, to the static provideReportDao, which
 * delegates to DorleNorModule.provideDecisionStore. Generated component code can use the static
 * create to build the factory, or call provideReportDao directly when it already holds a database.
 */
package app.di4;

import com.quanorix.next.feature.dorlenor.reporting.persistence.DorleNorLogDatabase;
import decision.DecisionStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Unscoped: each get() fetches the database and asks the module for a new DecisionStore built on
 * it.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DorleNorReportFactory implements Factory<DecisionStore> {
  public final DorleNorModule module;

  /**
   * Resolved on each get(). Whether that yields one shared database depends on how this provider
   * is scoped, not on this class.
   */
  public final Provider<DorleNorLogDatabase> databaseProvider;

  public DorleNorReportFactory(DorleNorModule module,
      Provider<DorleNorLogDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DecisionStore get() {
    return provideReportDao(module, databaseProvider.get());
  }

  public static DorleNorReportFactory create(DorleNorModule module,
      Provider<DorleNorLogDatabase> databaseProvider) {
    return new DorleNorReportFactory(module, databaseProvider);
  }

  public static DecisionStore provideReportDao(DorleNorModule module, DorleNorLogDatabase database) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideDecisionStore(database));
  }
}
