/*
 * Startup task that wires the command dispatcher when asked whether it is ready. It registers five
 * modules and two event handlers, then adds two setting classes to the dispatcher's setting
 * registry. It always reports ready.
 */
package app.startup2;

import app.antitheft4.AntiTheftContactsHandler;
import app.antitheft4.AntiTheftPasswordHandler;
import app.dispatch2.CommandDispatcher;
import app.inject2.RegistryAccess;
import app.lifecycle.ListedTask;
import app.wipe.FactoryResetController;
import app.wipe.SirenController;
import features.FeatureModule;
import handlers.PrimaryEventHandler;
import handlers.SecondaryEventHandler;
import preferences.PreferenceSettings;
import settings.SettingClassRegistry;
import settings.antitheft.AntiTheftSettings;

public class ServiceRegistrar extends ListedTask {
   @Override
   public boolean isReady() {
      // The cast throws ClassCastException if the registry returns another type.
      CommandDispatcher dispatcher = (CommandDispatcher)RegistryAccess.getModel(CommandDispatcher.class);
      // Each call creates and registers a new set of instances.
      dispatcher.registerModule(new AntiTheftContactsHandler());
      dispatcher.registerModule(new AntiTheftPasswordHandler());
      dispatcher.registerModule(new SirenController());
      dispatcher.registerModule(new FactoryResetController());
      dispatcher.registerModule(new FeatureModule());
      dispatcher.registerEventHandler(new PrimaryEventHandler());
      dispatcher.registerEventHandler(new SecondaryEventHandler());
      // Looked up only after the registrations above, and cast the same way.
      SettingClassRegistry settingRegistry = (SettingClassRegistry)dispatcher.getModule(SettingClassRegistry.class);
      settingRegistry.addClass(PreferenceSettings.class);
      settingRegistry.addClass(AntiTheftSettings.class);
      return true;
   }
}
