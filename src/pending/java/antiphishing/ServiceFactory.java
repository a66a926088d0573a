/*
 * Dagger factory for AntiphishingViewModel with six providers: state monitor, protection config,
 * item counter, browser repository, accessibility manager and task tracker. get draws one value
 * from each provider on every call, casts it and passes all six to newInstance, which calls the
 * view-model constructor. No scope is recorded, so each get yields a new view model.
 */
package antiphishing;

import app.accessibility2.AccessibilityManager2;
import app.browser3.BrowserRepository;
import app.category.ItemCounter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import protection.ProtectionConfig;
import app.antiphishing2.ProtectionStateMonitor;
import tasks.TaskTracker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceFactory implements Factory<AntiphishingViewModel> {
   public final Provider configProvider;
   public final Provider taskTrackerProvider;
   public final Provider itemCounterProvider;
   public final Provider browserRepositoryProvider;
   public final Provider accessibilityProvider;
   public final Provider stateMonitorProvider;

   /**
    * Takes the providers in the same order as create and newInstance, not in the order the fields
    * are declared; callers must keep that argument order because all six are raw Provider types
    * and a swap shows up only as a failed cast in get.
    */
   public ServiceFactory(Provider stateMonitorProvider, Provider configProvider, Provider itemCounterProvider, Provider browserRepositoryProvider, Provider accessibilityProvider, Provider taskTrackerProvider) {
      this.stateMonitorProvider = stateMonitorProvider;
      this.configProvider = configProvider;
      this.itemCounterProvider = itemCounterProvider;
      this.browserRepositoryProvider = browserRepositoryProvider;
      this.accessibilityProvider = accessibilityProvider;
      this.taskTrackerProvider = taskTrackerProvider;
   }

   public static ServiceFactory create(Provider<ProtectionStateMonitor> stateMonitorProvider, Provider<ProtectionConfig> configProvider, Provider<ItemCounter> itemCounterProvider, Provider<BrowserRepository> browserRepositoryProvider, Provider<AccessibilityManager2> accessibilityProvider, Provider<TaskTracker> taskTrackerProvider) {
      return new ServiceFactory(stateMonitorProvider, configProvider, itemCounterProvider, browserRepositoryProvider, accessibilityProvider, taskTrackerProvider);
   }

   public static AntiphishingViewModel newInstance(ProtectionStateMonitor stateMonitor, ProtectionConfig config, ItemCounter itemCounter, BrowserRepository browserRepository, AccessibilityManager2 accessibilityManager, TaskTracker taskTracker) {
      return new AntiphishingViewModel(stateMonitor, config, itemCounter, browserRepository, accessibilityManager, taskTracker);
   }

   @Override
   public AntiphishingViewModel get() {
      // Providers are asked in constructor-argument order, so any side effect of one provider
      // happens before the next is queried.
      return newInstance((ProtectionStateMonitor)this.stateMonitorProvider.get(), (ProtectionConfig)this.configProvider.get(), (ItemCounter)this.itemCounterProvider.get(), (BrowserRepository)this.browserRepositoryProvider.get(), (AccessibilityManager2)this.accessibilityProvider.get(), (TaskTracker)this.taskTrackerProvider.get());
   }
}
