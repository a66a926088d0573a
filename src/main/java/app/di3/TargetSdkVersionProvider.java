/*
 * Provides the app's target SDK level as an Integer, read from the application Context's
 * ApplicationInfo through ContextInfo. The qualifier metadata lists TargetApiLevel for the value
 * and ApplicationContext for the injected Context; each get() call fetches the Context and reads
 * the level again.
 */
package app.di3;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({"com.quanorix.next.hilt.qualifier.TargetApiLevel", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class TargetSdkVersionProvider implements Factory<Integer> {
  public final ContextInfo contextInfo;

  public final Provider<Context> contextProvider;

  public TargetSdkVersionProvider(ContextInfo contextInfo, Provider<Context> contextProvider) {
    this.contextInfo = contextInfo;
    this.contextProvider = contextProvider;
  }

  @Override
  public Integer get() {
    return provideTargetSdkVersion(contextInfo, contextProvider.get());
  }

  public static TargetSdkVersionProvider create(ContextInfo contextInfo,
      Provider<Context> contextProvider) {
    return new TargetSdkVersionProvider(contextInfo, contextProvider);
  }

  public static int provideTargetSdkVersion(ContextInfo instance, Context context) {
    // A null context throws NullPointerException inside getTargetSdkVersion; the int result needs
    // no provides null check.
    return instance.getTargetSdkVersion(context);
  }
}
