/*
 * Dagger factory for StatusProvider: get asks securityInfoProvider for the ProtectionStateMonitor
 * and settingsProvider for the ProtectionIssuesTracker, then builds a provider through
 * newInstance. No scope is recorded, so each call yields a separate StatusProvider with its own
 * lazily built stream.
 */
package antiphishing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.antiphishing2.ProtectionIssuesTracker;
import app.antiphishing2.ProtectionStateMonitor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StatusProviderFactory implements Factory<StatusProvider> {
   /**
    * Holds the ProtectionStateMonitor provider, while settingsProvider holds the
    * ProtectionIssuesTracker provider, as create's parameter types show.
    */
   public final Provider securityInfoProvider;
   public final Provider settingsProvider;

   public StatusProviderFactory(Provider securityInfoProvider, Provider settingsProvider) {
      this.securityInfoProvider = securityInfoProvider;
      this.settingsProvider = settingsProvider;
   }

   public static StatusProviderFactory create(Provider<ProtectionStateMonitor> securityInfoProvider, Provider<ProtectionIssuesTracker> settingsProvider) {
      return new StatusProviderFactory(securityInfoProvider, settingsProvider);
   }

   public static StatusProvider newInstance(ProtectionStateMonitor stateMonitor, ProtectionIssuesTracker issuesTracker) {
      return new StatusProvider(stateMonitor, issuesTracker);
   }

   @Override
   public StatusProvider get() {
      return newInstance((ProtectionStateMonitor)this.securityInfoProvider.get(), (ProtectionIssuesTracker)this.settingsProvider.get());
   }
}
