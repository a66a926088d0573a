/*
 * Picks and opens bundled native-module assets according to whether 64-bit or 32-bit libraries are
 * in use. Names at the asset root are listed once and cached. getModuleAssetName checks that cache
 * for the plain name and otherwise returns the "_a" variant without checking it, and
 * getModuleVersionName derives the matching version file from that result.
 */
package app.modules4;

import android.content.res.AssetManager;

import app.cpu.CpuInfo;
import app.guard.ComponentId;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;
import com.quanorix.utilities.StringUtils;

import com.quanorix.commoncore.androidapi.DeviceInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ModuleAssets {
   public Set<String> cachedAssetNames;
   public final AssetManager assetManager;
   public final DeviceInfo.Architecture device;
   public final CpuInfo cpuInfo;

   public ModuleAssets(AssetManager assetManager, DeviceInfo.Architecture device, CpuInfo cpuInfo) {
      this.device = device;
      this.assetManager = assetManager;
      this.cpuInfo = cpuInfo;
   }

   /**
    * An empty set, from a failed listing or an empty asset root, is listed again on the next call,
    * so failures are retried rather than cached; after an IOException the empty set is returned,
    * never null.
    */
   public final Set<String> listAssets() {
      Set<String> assetNames = this.cachedAssetNames;
      if (assetNames == null || assetNames.size() == 0) {
         try {
            this.cachedAssetNames = new HashSet<>();
            String[] names = this.assetManager.list("");
            if (names != null) {
               Collections.addAll(this.cachedAssetNames, names);
            }
         } catch (IOException e) {
            Logger.asError().set(e).log("bbfb664e2d82abdaaddfa41ad1061eecedf2e12bec9adfeee6dd82ec142f23c9");
         }
      }

      return this.cachedAssetNames;
   }

   /**
    * E.g. module 5 on 64-bit libraries gives "em005_64.dat" if listed, otherwise "em005_a64.dat"
    * even if absent, so a missing asset surfaces later as an IOException from openAsset.
    */
   public String getModuleAssetName(int moduleId) {
      Set<String> assetNames = this.listAssets();
      String name;
      if (this.isLib64Bit()) {
         name = StringUtils.format(false, "em%03d_64.dat", moduleId);
         if (assetNames.contains(name)) {
            return name;
         } else {
            name = StringUtils.format(false, "em%03d_a64.dat", moduleId);
            return name;
         }
      } else {
         name = StringUtils.format(false, "em%03d_32.dat", moduleId);
         if (assetNames.contains(name)) {
            return name;
         } else {
            name = StringUtils.format(false, "em%03d_a32.dat", moduleId);
            return name;
         }
      }
   }

   public String getModuleVersionName(int moduleId) {
      String name = this.getModuleAssetName(moduleId);
      if (name != null) {
         // Both name forms map to one version file: "em005_a64.dat" and "em005_64.dat" each become
         // "em005_64_dat.ver".
         name = name.replace("_a", "_").replace(".dat", "_dat.ver");
      }

      return name;
   }

   /**
    * The library architecture from CpuInfo wins when known; the device id check (64-bit if it
    * contains "64") is only a fallback, and a disagreement between the two is logged, not acted
    * on.
    */
   public final boolean isLib64Bit() {
      boolean arch64Bit = this.device.getId().contains("64");
      if (this.cpuInfo.getLibraryArch() == CpuInfo.LibraryArch.UNKNOWN) {
         Logger.asType(Type.VERBOSE).set(ModuleAssets.class).log("aa122d59d04a068534cc2f5671a904d5cbd8e6e837e4e9c1c85f4ed77bf70e37");
         return arch64Bit;
      }

      boolean lib64Bit;
      if (this.cpuInfo.getLibraryArch() == CpuInfo.LibraryArch.LIB_64_BIT) {
         lib64Bit = true;
      } else {
         lib64Bit = false;
      }

      if (lib64Bit != arch64Bit) {
         Logger.asType(Type.VERBOSE).set(ModuleAssets.class).set("architecture", this.device).log("9327367cd06183eb69ea59cb51c75aefd0303f2d6ee8c6c2661a8878b274a568");
      }

      return lib64Bit;
   }

   public final InputStream openAsset(String name) throws IOException {
      return this.assetManager.open(name);
   }

   public InputStream openModuleAsset(ComponentId module) throws IOException {
      return this.openAsset(this.getModuleAssetName(module.getValue()));
   }

   public InputStream openModuleVersionAsset(ComponentId module) throws IOException {
      return this.openAsset(this.getModuleVersionName(module.getValue()));
   }
}
