/*
 * Dagger factory for ImportLicenseCommand: on each call, get asks handlerProvider for an
 * ImportLicenseHandler and wraps it in a new command through newInstance. Whether commands share
 * one handler depends on that provider.
 */
package app.activation.commands;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImportLicenseCommandFactory implements Factory<ImportLicenseCommand> {
   public final Provider<ImportLicenseCommand.ImportLicenseHandler> handlerProvider;

   public ImportLicenseCommandFactory(Provider<ImportLicenseCommand.ImportLicenseHandler> handlerProvider) {
      this.handlerProvider = handlerProvider;
   }

   public static ImportLicenseCommandFactory create(Provider<ImportLicenseCommand.ImportLicenseHandler> handlerProvider) {
      return new ImportLicenseCommandFactory(handlerProvider);
   }

   /**
    * Builds the command around a handler the caller already has, bypassing handlerProvider.
    */
   public static ImportLicenseCommand newInstance(ImportLicenseCommand.ImportLicenseHandler handler) {
      return new ImportLicenseCommand(handler);
   }

   @Override
   public ImportLicenseCommand get() {
      return newInstance((ImportLicenseCommand.ImportLicenseHandler)this.handlerProvider.get());
   }
}
