/*
 * Dagger factory for ScreenConfigurationHolder, which has no dependencies. create() returns one
 * shared factory from InstanceHolder, made when that class is first loaded. get() still builds a
 * new holder on every call.
 */
package app.antivirus.receivers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ScreenConfigurationHolderFactory implements Factory<ScreenConfigurationHolder> {
  @Override
  public ScreenConfigurationHolder get() {
    return newInstance();
  }

  public static ScreenConfigurationHolderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenConfigurationHolder newInstance() {
    return new ScreenConfigurationHolder();
  }

  public abstract static class InstanceHolder {
    public static final ScreenConfigurationHolderFactory INSTANCE = new ScreenConfigurationHolderFactory();
  }
}
