/*
 * Supplies TermsOfUseChecker objects to Dagger: create builds a factory around an AppComponent,
 * get forwards to provideTermsOfUseChecker, and that method fetches the checker from the component
 * and rejects null.
 */
package injection2;

import app.termsofuse.TermsOfUseChecker;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class TermsOfUseCheckerFactory implements Factory<TermsOfUseChecker> {
   public final AppComponent component;

   public TermsOfUseCheckerFactory(AppComponent component) {
      this.component = component;
   }

   public static TermsOfUseCheckerFactory create(AppComponent component) {
      return new TermsOfUseCheckerFactory(component);
   }

   public static TermsOfUseChecker provideTermsOfUseChecker(AppComponent component) {
      // If getTermsOfUseChecker returns null, Dagger's Preconditions throws NullPointerException,
      // so callers of this method and of get never receive null.
      return (TermsOfUseChecker) Preconditions.checkNotNullFromProvides(component.getTermsOfUseChecker());
   }

   @Override
   public TermsOfUseChecker get() {
      // Routes through the static provider so both entry points stay identical.
      return provideTermsOfUseChecker(this.component);
   }
}
