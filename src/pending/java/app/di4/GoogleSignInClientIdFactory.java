/*
 * Supplies the sign-in client ID String under the GoogleSignInClientId qualifier listed in
 * QualifierMetadata. Each get() calls GoogleAuthModule.provideGoogleClientId again, since nothing
 * is cached here. The static provideGoogleSignInClientId throws a NullPointerException when the
 * module returns null.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("com.quanorix.feature.pelnero.domain.account.login.google.qualifier.GoogleSignInClientId")
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class GoogleSignInClientIdFactory implements Factory<String> {
  public final GoogleAuthModule module;

  public GoogleSignInClientIdFactory(GoogleAuthModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideGoogleSignInClientId(module);
  }

  public static GoogleSignInClientIdFactory create(GoogleAuthModule module) {
    return new GoogleSignInClientIdFactory(module);
  }

  public static String provideGoogleSignInClientId(GoogleAuthModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideGoogleClientId());
  }
}
