/*
 * Dagger factory that turns a DorleNorLogDatabase into a DecisionProvider through
 * DorleNorModule.provideDecisionProvider. Resolving it also resolves the database binding. Because
 * this factory keeps no state, each get repeats both steps, and whether the database is shared is
 * decided by the database binding's own scoping.
 */
package app.di4;

import com.quanorix.next.feature.dorlenor.reporting.persistence.DorleNorLogDatabase;
import decision.DecisionProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DorleNorLogStoreFactory implements Factory<DecisionProvider> {
  public final DorleNorModule module;

  public final Provider<DorleNorLogDatabase> databaseProvider;

  public DorleNorLogStoreFactory(DorleNorModule module,
      Provider<DorleNorLogDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DecisionProvider get() {
    return provideLogStore(module, databaseProvider.get());
  }

  public static DorleNorLogStoreFactory create(DorleNorModule module,
      Provider<DorleNorLogDatabase> databaseProvider) {
    return new DorleNorLogStoreFactory(module, databaseProvider);
  }

  public static DecisionProvider provideLogStore(DorleNorModule module, DorleNorLogDatabase database) {
    // A null from the module becomes a NullPointerException here rather than an injected null.
    return Preconditions.checkNotNullFromProvides(module.provideDecisionProvider(database));
  }
}
