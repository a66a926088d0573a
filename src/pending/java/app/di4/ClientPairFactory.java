/*
 * Supplies a CallbackHandler that GoogleAuthModule.provideCallbackHandler builds from a
 * SyncCoordinator and a SyncRequest. get() resolves both providers eagerly, first before second,
 * and passes them with the module to the static provideClientPair. That method turns a null
 * handler into a NullPointerException. Because the providers are read on each get(), every call
 * can receive new instances unless their bindings are scoped.
 */
package app.di4;

import app.accountsync.SyncCoordinator;
import accountsync.SyncRequest;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import handler.CallbackHandler;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class ClientPairFactory implements Factory<CallbackHandler> {
  public final GoogleAuthModule module;

  public final Provider<SyncCoordinator> firstProvider;

  public final Provider<SyncRequest> secondProvider;

  public ClientPairFactory(GoogleAuthModule module, Provider<SyncCoordinator> firstProvider,
      Provider<SyncRequest> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public CallbackHandler get() {
    return provideClientPair(module, firstProvider.get(), secondProvider.get());
  }

  public static ClientPairFactory create(GoogleAuthModule module,
      Provider<SyncCoordinator> firstProvider, Provider<SyncRequest> secondProvider) {
    return new ClientPairFactory(module, firstProvider, secondProvider);
  }

  public static CallbackHandler provideClientPair(GoogleAuthModule module,
      SyncCoordinator syncCoordinator, SyncRequest clientHandler) {
    return Preconditions.checkNotNullFromProvides(module.provideCallbackHandler(syncCoordinator, clientHandler));
  }
}
