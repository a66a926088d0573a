/*
 * Dagger factory that supplies the absolute path of sysengine.dat inside a files directory. On
 * each call, get asks the File provider for the directory and passes it with the module to
 * provideSysEnginePath. That method calls SysEnginePathProvider and fails with a
 * NullPointerException if the result is null.
 */
package app.activation.state;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

@ScopeMetadata
@QualifierMetadata("com.quanorix.core.annotation.api.qualifier.FilesDirectory")
@DaggerGenerated
public final class SysEnginePathFactory implements Factory<String> {
   public final SysEnginePathProvider module;
   public final Provider<File> provider;

   public SysEnginePathFactory(SysEnginePathProvider module, Provider<File> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static SysEnginePathFactory create(SysEnginePathProvider module, Provider<File> provider) {
      return new SysEnginePathFactory(module, provider);
   }

   public static String provideSysEnginePath(SysEnginePathProvider module, File filesDirectory) {
      // File.getAbsolutePath does not return null, so this check does not fire with the shown
      // provider.
      return Preconditions.checkNotNullFromProvides(module.getSysEnginePath(filesDirectory));
   }

   @Override
   public String get() {
      return provideSysEnginePath(this.module, this.provider.get());
   }
}
