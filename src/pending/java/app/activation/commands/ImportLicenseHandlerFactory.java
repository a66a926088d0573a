/*
 * Dagger factory for ImportLicenseHandler, which needs no dependencies. create returns the single
 * shared factory from InstanceHolder, and get builds a new handler on every call, each with its
 * own subject and subscriber.
 */
package app.activation.commands;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImportLicenseHandlerFactory implements Factory<ImportLicenseCommand.ImportLicenseHandler> {
   public static ImportLicenseHandlerFactory create() {
      return ImportLicenseHandlerFactory.InstanceHolder.INSTANCE;
   }

   public static ImportLicenseCommand.ImportLicenseHandler newInstance() {
      return new ImportLicenseCommand.ImportLicenseHandler();
   }

   @Override
   public ImportLicenseCommand.ImportLicenseHandler get() {
      return newInstance();
   }

   /**
    * Abstract holder that only carries the shared factory instance.
    */
   public abstract static class InstanceHolder {
      public static final ImportLicenseHandlerFactory INSTANCE = new ImportLicenseHandlerFactory();
   }
}
