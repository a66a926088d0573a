/*
 * Dagger factory that builds a LicenseSyncController from two providers. Each get() call pulls a
 * value from each provider and passes both to the constructor, so every call returns a new
 * controller. The static newInstance does the same construction from values already in hand, and
 * create only wraps the providers.
 */
package app.inject3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.flow2.FlowHelper;
import subscription.SubscriptionState;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ServiceFactory implements Factory<LicenseSyncController> {
   public final Provider<SubscriptionState> serviceStateProvider;
   public final Provider<FlowHelper> licenseServiceFactoryProvider;

   public ServiceFactory(Provider<SubscriptionState> serviceStateProvider, Provider<FlowHelper> licenseServiceFactoryProvider) {
      this.serviceStateProvider = serviceStateProvider;
      this.licenseServiceFactoryProvider = licenseServiceFactoryProvider;
   }

   @Override
   public LicenseSyncController get() {
      // Arguments go in constructor order: subscription state first, then the FlowHelper.
      return newInstance(this.serviceStateProvider.get(), this.licenseServiceFactoryProvider.get());
   }

   public static ServiceFactory create(Provider<SubscriptionState> serviceStateProvider, Provider<FlowHelper> licenseServiceFactoryProvider) {
      return new ServiceFactory(serviceStateProvider, licenseServiceFactoryProvider);
   }

   public static LicenseSyncController newInstance(SubscriptionState serviceState, FlowHelper licenseServiceFactory) {
      return new LicenseSyncController(serviceState, licenseServiceFactory);
   }
}
