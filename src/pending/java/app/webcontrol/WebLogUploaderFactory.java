/*
 * A Dagger-generated factory. Each get call takes an object from the stored provider and builds a
 * new WebLogUploader around it, so calls never share an uploader.
 */
package app.webcontrol;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WebLogUploaderFactory implements Factory<WebLogUploader> {
  public final Provider builderProvider;

  public WebLogUploaderFactory(Provider builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public WebLogUploader get() {
    return newInstance(builderProvider.get());
  }

  public static WebLogUploaderFactory create(Provider<WebControlLogBuilder> builderProvider) {
    return new WebLogUploaderFactory(builderProvider);
  }

  public static WebLogUploader newInstance(Object builder) {
    // The cast fails with ClassCastException unless the object is a WebControlLogBuilder.
    return new WebLogUploader((WebControlLogBuilder) builder);
  }
}
