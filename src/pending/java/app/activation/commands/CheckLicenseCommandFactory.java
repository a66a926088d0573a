/*
 * Dagger factory for CheckLicenseCommand. Despite its name, gatewayProvider supplies a
 * CommandRepository, and activationProvider supplies a DeviceAdminPolicy. On every call, get takes
 * one value from each and newInstance passes them, in that order, to the CheckLicenseCommand
 * constructor, so each call gives a new command.
 */
package app.activation.commands;

import app.commands.CommandRepository;
import app.devicepolicy.DeviceAdminPolicy;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CheckLicenseCommandFactory implements Factory<CheckLicenseCommand> {
   public final Provider<CommandRepository> gatewayProvider;
   public final Provider<DeviceAdminPolicy> activationProvider;

   public CheckLicenseCommandFactory(Provider<CommandRepository> gatewayProvider, Provider<DeviceAdminPolicy> activationProvider) {
      this.gatewayProvider = gatewayProvider;
      this.activationProvider = activationProvider;
   }

   public static CheckLicenseCommandFactory create(Provider<CommandRepository> gatewayProvider, Provider<DeviceAdminPolicy> activationProvider) {
      return new CheckLicenseCommandFactory(gatewayProvider, activationProvider);
   }

   /**
    * Static entry point that skips the providers, for callers that already hold both dependencies.
    */
   public static CheckLicenseCommand newInstance(CommandRepository gateway, DeviceAdminPolicy activation) {
      return new CheckLicenseCommand(gateway, activation);
   }

   @Override
   public CheckLicenseCommand get() {
      return newInstance((CommandRepository)this.gatewayProvider.get(), (DeviceAdminPolicy)this.activationProvider.get());
   }
}
