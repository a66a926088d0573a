/*
 * Dagger factory for the no-argument MountedStorageScanner; get() and newInstance construct a
 * fresh scanner on each call.
 */
package app.storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MountedStorageScannerFactory implements Factory<MountedStorageScanner> {
  @Override
  public MountedStorageScanner get() {
    return newInstance();
  }

  public static MountedStorageScannerFactory create() {
    // The factory holds no providers and so has no state, which lets every create call share the
    // one instance from InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static MountedStorageScanner newInstance() {
    return new MountedStorageScanner();
  }

  public abstract static class InstanceHolder {
    public static final MountedStorageScannerFactory INSTANCE = new MountedStorageScannerFactory();
  }
}
