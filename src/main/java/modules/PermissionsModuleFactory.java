/*
 * Dagger factory for PermissionsModule, which needs no dependencies. create returns the one shared
 * factory held in InstanceHolder, while get and newInstance build a new PermissionsModule on each
 * call.
 */
package modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PermissionsModuleFactory implements Factory<PermissionsModule> {
  @Override
  public PermissionsModule get() {
    return newInstance();
  }

  public static PermissionsModuleFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PermissionsModule newInstance() {
    return new PermissionsModule();
  }

  public abstract static class InstanceHolder {
    public static final PermissionsModuleFactory INSTANCE = new PermissionsModuleFactory();
  }
}
