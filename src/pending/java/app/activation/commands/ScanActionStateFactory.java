/*
 * Dagger factory for ScanAction.ScanActionState. create returns a single factory kept in a nested
 * holder, and each get or newInstance call builds a new state with an empty scan id and its own
 * result Completable.
 */
package app.activation.commands;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ScanActionStateFactory implements Factory<ScanAction.ScanActionState> {
  public abstract static class ScanActionStateFactoryHolder {
    public static final ScanActionStateFactory INSTANCE = new ScanActionStateFactory();
  }

  public static ScanActionStateFactory create() {
    return ScanActionStateFactoryHolder.INSTANCE;
  }

  public static ScanAction.ScanActionState newInstance() {
    return new ScanAction.ScanActionState();
  }

  @Override
  public ScanAction.ScanActionState get() {
    return newInstance();
  }
}
