/*
 * Builds MdmSender instances for dependency injection from five providers. get resolves every
 * provider on each call and passes the five values positionally to newInstance, which calls the
 * MdmSender constructor. The static create and newInstance methods let the factory or the sender
 * be built without an existing factory. The singleton scope in the annotation is only metadata for
 * the component, so any caching happens there, and get itself creates a new sender on every call.
 */
package activation.request;

import androidx.work.WorkManager;
import threading.ConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import mdm.tls.ClientCache;
import mdm.tls.MdmRequestExecutor;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ActivationServiceFactory implements Factory<MdmSender> {
  public final Provider<WorkManager> firstProvider;

  public final Provider<MdmRequestExecutor.ExecutorCreator> secondProvider;

  public final Provider<SendRequest.Factory> thirdProvider;

  public final Provider<ClientCache> fourthProvider;

  public final Provider<ConfigProvider> fifthProvider;

  public ActivationServiceFactory(Provider<WorkManager> firstProvider,
      Provider<MdmRequestExecutor.ExecutorCreator> secondProvider,
      Provider<SendRequest.Factory> thirdProvider, Provider<ClientCache> fourthProvider,
      Provider<ConfigProvider> fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  @Override
  public MdmSender get() {
    // Provider order here must match the MdmSender constructor's parameter order, because the
    // values are passed positionally.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
  }

  public static ActivationServiceFactory create(Provider<WorkManager> firstProvider,
      Provider<MdmRequestExecutor.ExecutorCreator> secondProvider,
      Provider<SendRequest.Factory> thirdProvider, Provider<ClientCache> fourthProvider,
      Provider<ConfigProvider> fifthProvider) {
    return new ActivationServiceFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  public static MdmSender newInstance(WorkManager firstArgument,
      MdmRequestExecutor.ExecutorCreator secondArgument, SendRequest.Factory thirdArgument,
      ClientCache fourthArgument, ConfigProvider fifthArgument) {
    return new MdmSender(firstArgument, secondArgument, thirdArgument, fourthArgument, fifthArgument);
  }
}
