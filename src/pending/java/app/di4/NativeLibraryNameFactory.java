/*
 * Dagger factory that binds the String from NativeInitStepsModule.getLibraryName under the
 * NativeLibraryName qualifier, so an unqualified String injection does not receive it. It has no
 * other dependencies.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata
@QualifierMetadata("com.quanorix.nativeapi.hilt.qualifiers.NativeLibraryName")
@DaggerGenerated
public final class NativeLibraryNameFactory implements Factory<String> {
  public final NativeInitStepsModule module;

  public NativeLibraryNameFactory(NativeInitStepsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideLibraryName(module);
  }

  public static NativeLibraryNameFactory create(NativeInitStepsModule module) {
    return new NativeLibraryNameFactory(module);
  }

  public static String provideLibraryName(NativeInitStepsModule module) {
    // getLibraryName returns a constant, so with this module the null check cannot fail.
    return Preconditions.checkNotNullFromProvides(module.getLibraryName());
  }
}
