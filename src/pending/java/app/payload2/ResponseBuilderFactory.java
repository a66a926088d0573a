/*
 * Creates ResponseBuilder instances from a NativeCommandExecutor. get resolves the executor from
 * the provider on every call and builds a new ResponseBuilder. create wraps a provider, and
 * newInstance builds from an executor that is already resolved.
 */
package app.payload2;

import app.command2.NativeCommandExecutor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResponseBuilderFactory implements Factory<ResponseBuilder> {
  public final Provider<NativeCommandExecutor> clientProvider;

  public ResponseBuilderFactory(Provider<NativeCommandExecutor> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public ResponseBuilder get() {
    // No instance is kept here, so a caller that needs one shared builder must hold on to it.
    return newInstance(clientProvider.get());
  }

  public static ResponseBuilderFactory create(Provider<NativeCommandExecutor> clientProvider) {
    return new ResponseBuilderFactory(clientProvider);
  }

  public static ResponseBuilder newInstance(NativeCommandExecutor client) {
    return new ResponseBuilder(client);
  }
}
