/*
 * Dagger factory for SaveLicenseCommand. gatewayProvider supplies a CommandRepository and
 * settingsProvider an MdmSyncManager. get reads each provider once per call and passes the two
 * values, in that order, to newInstance, so every call constructs a new command.
 */
package app.activation.commands;

import app.commands.CommandRepository;
import app.flow3.MdmSyncManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaveLicenseCommandFactory implements Factory<SaveLicenseCommand> {
   public final Provider<CommandRepository> gatewayProvider;
   public final Provider<MdmSyncManager> settingsProvider;

   public SaveLicenseCommandFactory(Provider<CommandRepository> gatewayProvider, Provider<MdmSyncManager> settingsProvider) {
      this.gatewayProvider = gatewayProvider;
      this.settingsProvider = settingsProvider;
   }

   public static SaveLicenseCommandFactory create(Provider<CommandRepository> gatewayProvider, Provider<MdmSyncManager> settingsProvider) {
      return new SaveLicenseCommandFactory(gatewayProvider, settingsProvider);
   }

   /**
    * Static path used when both dependencies are already at hand; it calls the constructor
    * directly.
    */
   public static SaveLicenseCommand newInstance(CommandRepository gateway, MdmSyncManager settings) {
      return new SaveLicenseCommand(gateway, settings);
   }

   @Override
   public SaveLicenseCommand get() {
      return newInstance((CommandRepository)this.gatewayProvider.get(), (MdmSyncManager)this.settingsProvider.get());
   }
}
