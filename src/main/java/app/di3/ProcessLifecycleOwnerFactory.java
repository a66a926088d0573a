/*
 * Binds the process lifecycle owner under the ProcessLifecycleOwner qualifier through
 * LifecycleModule. The module takes no inputs, so this factory needs no Context provider. Each
 * get() asks the module again, and the result passes a null check that throws NullPointerException
 * on null.
 */
package app.di3;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("com.quanorix.next.hilt.qualifier.ProcessLifecycleOwner")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProcessLifecycleOwnerFactory implements Factory<LifecycleOwner> {
  public final LifecycleModule module;

  public ProcessLifecycleOwnerFactory(LifecycleModule module) {
    this.module = module;
  }

  @Override
  public LifecycleOwner get() {
    return provideProcessLifecycleOwner(module);
  }

  public static ProcessLifecycleOwnerFactory create(LifecycleModule module) {
    return new ProcessLifecycleOwnerFactory(module);
  }

  public static LifecycleOwner provideProcessLifecycleOwner(LifecycleModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideProcessLifecycleOwner());
  }
}
