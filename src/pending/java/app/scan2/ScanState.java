/*
 * Mutable holder of device conditions that CloudMaintenanceManager.buildRequest turns into a
 * settings request. Every flag starts false, and both network types start as
 * NetworkType.UNDEFINED.
 */
package app.scan2;

import app.network.NetworkType;

public class ScanState {
   /**
    * buildRequest reads these fields when applySettings calls it, so later changes do not reach a
    * request that is already cached.
    */
   public boolean deviceIdle = false;

   public boolean batteryNotLow = false;

   public boolean storageNotLow = false;

   public boolean networkUnmetered = false;

   public boolean charging = false;

   /**
    * buildRequest calls getValue on both network types, so neither setter should be given null.
    */
   public NetworkType networkType = NetworkType.UNDEFINED;

   public NetworkType fallbackNetworkType = NetworkType.UNDEFINED;

   public boolean isDeviceIdle() {
      return deviceIdle;
   }

   public boolean isBatteryNotLow() {
      return batteryNotLow;
   }

   public boolean isCharging() {
      return charging;
   }

   public NetworkType getNetworkType() {
      return networkType;
   }

   public NetworkType getFallbackNetworkType() {
      return fallbackNetworkType;
   }

   public boolean isStorageNotLow() {
      return storageNotLow;
   }

   public boolean isNetworkUnmetered() {
      return networkUnmetered;
   }

   public void setDeviceIdle(boolean deviceIdle) {
      this.deviceIdle = deviceIdle;
   }

   public void setBatteryNotLow(boolean batteryNotLow) {
      this.batteryNotLow = batteryNotLow;
   }

   public void setStorageNotLow(boolean storageNotLow) {
      this.storageNotLow = storageNotLow;
   }

   public void setNetworkUnmetered(boolean networkUnmetered) {
      this.networkUnmetered = networkUnmetered;
   }

   public void setCharging(boolean charging) {
      this.charging = charging;
   }

   public void setNetworkType(NetworkType networkType) {
      this.networkType = networkType;
   }

   public void setFallbackNetworkType(NetworkType fallbackNetworkType) {
      this.fallbackNetworkType = fallbackNetworkType;
   }
}
