/*
 * Supplies ConfigBinding to Dagger by reading it from AppComponent, so Dagger-built objects
 * receive whatever the Koin container resolves. Callers obtain a factory via create, and each get
 * asks the component again.
 */
package injection2;

import app.settings4.ConfigBinding;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class ConfigBindingFactory implements Factory<ConfigBinding> {
   public final AppComponent component;

   public ConfigBindingFactory(AppComponent component) {
      this.component = component;
   }

   public static ConfigBindingFactory create(AppComponent component) {
      return new ConfigBindingFactory(component);
   }

   public static ConfigBinding provideConfigBinding(AppComponent component) {
      // checkNotNullFromProvides throws when the component returns null, so a missing binding
      // fails here rather than at first use.
      return (ConfigBinding) Preconditions.checkNotNullFromProvides(component.getConfigBinding());
   }

   @Override
   public ConfigBinding get() {
      return provideConfigBinding(this.component);
   }
}
