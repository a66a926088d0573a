/*
 * Keeps each native module file in the modules directory present and current by copying it from
 * the bundled assets. ensureModule asks ModuleRepository.getLocalModuleInfo for the module's state
 * and version code and decides whether a copy is needed. It copies through copyModuleFile, then
 * queries the repository again to confirm the result. The static loaderReady flag is shared by all
 * instances and, once set, forces a copy on every later ensureModule call.
 */
package app.modules4;

import android.os.Build;

import app.guard.ComponentId;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;
import app.usb.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModuleInstaller {
   // Once a loader of version 50000 or newer is seen, modules are always recopied from the assets
   public static boolean loaderReady;
   public final ModuleAssets assets;
   public final File modulesDir;
   public final ModuleRepository moduleRepository;

   public ModuleInstaller(ModuleRepository moduleRepository, ModuleAssets assets, File modulesDir) {
      this.moduleRepository = moduleRepository;
      this.assets = assets;
      this.modulesDir = modulesDir;
   }

   /**
    * Deletes any existing target first and returns false if it is still there; otherwise streams
    * the asset in 4096-byte chunks. In silent mode a FileNotFoundException, such as from a missing
    * asset, is not logged.
    */
   public final boolean copyModuleFile(ComponentId module, String targetDir, boolean silent) {
      String path = (new File(targetDir, this.getModuleFileName(module))).getPath();
      boolean copied = false;
      InputStream input = null;
      FileOutputStream output = null;
      try {
         try {
            File file = new File(path);
            file.delete();
            if (file.exists()) {
               Logger.asType(Type.VERBOSE).log("5623353189b5e487e21c369491c24014f2f21a994a929e553cd8281d96a65393");
            } else {
               input = this.assets.openModuleAsset(module);
               if (input != null) {
                  byte[] buffer = new byte[4096];
                  output = new FileOutputStream(file);

                  while(true) {
                     int read = input.read(buffer);
                     if (read <= 0) {
                        break;
                     }

                     output.write(buffer, 0, read);
                  }

                  copied = true;
               }
            }
         } finally {
            if (input != null) {
               input.close();
            }

            if (output != null) {
               output.close();
            }
         }
      } catch (IOException e) {
         if (!(e instanceof FileNotFoundException) || !silent) {
            Logger.asError().set(e).log("4891a6a6ed2afc8e3163ba84f240d12180bbfcbb9205c400783dc17445ce59ab");
         }
      }

      return copied;
   }

   public boolean ensureModule(ComponentId module, boolean silent) {
      ModuleVersion version = this.moduleRepository.getLocalModuleInfo(module);
      boolean installed = true;
      if (module == ComponentId.LOADER && version.getVersionCode() >= 50000) {
         loaderReady = true;
      }

      // Checked left to right, so readModuleVersion only opens the version asset when no earlier
      // trigger applies. E.g. versionCode 1200 against a version file reading 1305 causes a copy;
      // an unreadable version file yields 0, which only triggers one for negative codes.
      if (ModuleVersion.UNKNOWN == version || -2 == version.getState() || -3 == version.getState() || -4 == version.getState() || loaderReady || version.getVersionCode() < this.readModuleVersion(module, silent)) {
         boolean copied = this.copyModuleFile(module, this.modulesDir.getPath(), silent);
         if (copied) {
            // The copy only places the file; the module counts as installed only if the repository
            // now reports state 0 and a positive version code.
            version = this.moduleRepository.getLocalModuleInfo(module);
            if (version.getState() != 0 || version.getVersionCode() <= 0) {
               installed = false;
            }
         } else {
            installed = copied;
         }
      }

      if (!installed && !silent) {
         Logger.asType(Type.VERBOSE).set("module", module.getValue()).set("state", version.getState()).set("version", version.getVersionName()).set("supportedAbis", StringUtils.join(Arrays.asList(Build.SUPPORTED_ABIS))).set("availableModules", StringUtils.join(this.listModuleFiles())).log("00256d009b36445044dd0899b36d9fda39a8867de670955964e0d2ef8b866865");
      }

      return installed;
   }

   public final String getModuleFileName(ComponentId module) {
      return this.assets.getModuleAssetName(module.getValue());
   }

   public final List<String> listModuleFiles() {
      ArrayList<String> names = new ArrayList<>();
      File[] files = this.modulesDir.listFiles();
      if (files != null) {
         int count = files.length;

         for(int i = 0; i < count; ++i) {
            String name = files[i].getName();
            if (name.endsWith(".dat")) {
               names.add(name);
            }
         }
      }

      return names;
   }

   /**
    * Reads at most 16 bytes in one read and keeps the digits before the first non-digit (ASCII 48
    * to 57), e.g. "1305\n" gives 1305. An empty stream gives 0; a leading non-digit or a value too
    * large for int makes parseInt throw, which is logged and also gives 0.
    */
   public final int parseVersionStream(InputStream stream) {
      try {
         byte[] buffer = new byte[16];
         int read = stream.read(buffer);
         if (read > 0) {
            // Only the leading decimal digits form the version
            for(int i = 0; i < read; ++i) {
               byte value = buffer[i];
               if (value > 57 || value < 48) {
                  read = i;
                  break;
               }
            }

            return Integer.parseInt(new String(buffer, 0, read));
         }

         return 0;
      } catch (Exception e) {
         Logger.asError().set(e).log("1a3c89401959f0e337d6324c0dde570d0b0529781509f92373a0d8d444f5128e");
         return 0;
      }
   }

   /**
    * Returns 0 on any failure; silent only suppresses the log for a missing version asset.
    */
   public final int readModuleVersion(ComponentId module, boolean silent) {
      InputStream stream = null;
      int version = 0;

      try {
         try {
            stream = this.assets.openModuleVersionAsset(module);
            version = this.parseVersionStream(stream);
         } finally {
            if (stream != null) {
               stream.close();
            }
         }
      } catch (Exception e) {
         if (!silent || !(e instanceof FileNotFoundException)) {
            Logger.asError().set(e).log("29907b6456d6f298ad235f72507ef165de0b4a42fde27b16091768e6bdf5e1fa");
         }
      }

      return version;
   }
}
