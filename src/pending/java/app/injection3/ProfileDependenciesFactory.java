/*
 * Dagger factory that builds a ProfileDependencies by drawing one value from each of three
 * providers and passing them to the constructor in order. create() only stores the providers;
 * nothing is resolved until get() runs, and each get() resolves all three again and returns a new
 * object.
 */
package app.injection3;

import bu0.a_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import data.DataSource;

import session.SessionManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileDependenciesFactory implements Factory<ProfileDependencies> {
   public final Provider dataSourceProvider;
   public final Provider sessionManagerProvider;
   public final Provider schedulerProvider;

   public ProfileDependenciesFactory(Provider dataSourceProvider, Provider sessionManagerProvider, Provider schedulerProvider) {
      this.dataSourceProvider = dataSourceProvider;
      this.sessionManagerProvider = sessionManagerProvider;
      this.schedulerProvider = schedulerProvider;
   }

   public static ProfileDependenciesFactory create(Provider<DataSource> dataSourceProvider, Provider<SessionManager> sessionManagerProvider, Provider<a_2> schedulerProvider) {
      return new ProfileDependenciesFactory(dataSourceProvider, sessionManagerProvider, schedulerProvider);
   }

   public static ProfileDependencies newInstance(DataSource dataSource, SessionManager sessionManager, a_2 scheduler) {
      return new ProfileDependencies(dataSource, sessionManager, scheduler);
   }

   @Override
   public ProfileDependencies get() {
      // Providers are called left to right, data source first, so an exception from an earlier one
      // stops the later ones from being queried.
      return newInstance((DataSource)this.dataSourceProvider.get(), (SessionManager)this.sessionManagerProvider.get(), (a_2)this.schedulerProvider.get());
   }
}
