/*
 * Holds a fixed snapshot of a device's identity and setup in ten public final fields, each set
 * once by the constructor and returned unchanged by its getter. Five are Strings (device name, app
 * version, locale code, model, manufacturer). equals, hashCode and toString handle each of these
 * Strings through its own helper class (DeviceName, ApplicationVersionName, LocaleCode,
 * DeviceModel, DeviceManufacturer). The other fields go through Intrinsics.areEqual or their own
 * methods. No field is checked for null, so equals, hashCode and toString each branch on null for
 * the String fields.
 */
package app.seat;

import app.credentials2.HardwareFingerprint;
import app.credentials2.DeviceName;
import app.device.OsInfo;
import app.device.UserInfo;
import app.identity.ApplicationVersionName;
import app.identity.DeviceManufacturer;
import app.identity.DeviceModel;
import app.identity.DeviceType;
import app.locale.LocaleCode;
import app.runtime.ConstructorMarker;
import app.runtime.Intrinsics;
import com.quanorix.core.pushmessaging.universal.PnsRegistration;

public final class SeatData {
   /**
    * Compared, hashed and printed only through DeviceName helpers, never through String's own
    * methods.
    */
   public final String deviceName;
   public final UserInfo userFingerprint;
   public final HardwareFingerprint hardwareFingerprint;
   public final OsInfo osInfo;
   public final String appVersion;
   /**
    * equals compares this field with != (reference identity) rather than calling equals on it.
    */
   public final DeviceType deviceType;
   public final String localeCode;
   /**
    * Compared with Intrinsics.areEqual, hashed with its own hashCode, and printed through string
    * concatenation.
    */
   public final PnsRegistration pnsRegistration;
   public final String deviceModel;
   public final String deviceManufacturer;

   /**
    * Stores every argument as given, with no null checks or conversions.
    */
   public SeatData(String deviceName, UserInfo userFingerprint, HardwareFingerprint hardwareFingerprint, OsInfo osInfo, String appVersion, DeviceType deviceType, String localeCode, PnsRegistration pnsRegistration, String deviceModel, String deviceManufacturer) {
      this.deviceName = deviceName;
      this.userFingerprint = userFingerprint;
      this.hardwareFingerprint = hardwareFingerprint;
      this.osInfo = osInfo;
      this.appVersion = appVersion;
      this.deviceType = deviceType;
      this.localeCode = localeCode;
      this.pnsRegistration = pnsRegistration;
      this.deviceModel = deviceModel;
      this.deviceManufacturer = deviceManufacturer;
   }

   public final String getAppVersion() {
      return this.appVersion;
   }

   public final String getDeviceManufacturer() {
      return this.deviceManufacturer;
   }

   public final String getDeviceModel() {
      return this.deviceModel;
   }

   public final String getDeviceName() {
      return this.deviceName;
   }

   public final DeviceType getDeviceType() {
      return this.deviceType;
   }

   public final HardwareFingerprint getHardwareFingerprint() {
      return this.hardwareFingerprint;
   }

   public final String getLocaleCode() {
      return this.localeCode;
   }

   public final OsInfo getOsInfo() {
      return this.osInfo;
   }

   public final PnsRegistration getPnsRegistration() {
      return this.pnsRegistration;
   }

   public final UserInfo getUserFingerprint() {
      return this.userFingerprint;
   }

   @Override
   public boolean equals(Object other) {
      // Same instance: equal without looking at any field.
      if(this == other) {
         return true;
      } else if(!(other instanceof SeatData)) {
         return false;
      } else {
         SeatData that = (SeatData)other;
         // Fields are compared in declaration order and the first mismatch returns false. For each
         // String field, both null counts as equal and exactly one null as unequal. Two non-null
         // values go to that field's helper stringsEqual.
         String left = this.deviceName;
         String right = that.deviceName;
         boolean same;
         if(left == null) {
            if(right == null) {
               same = true;
            } else {
               same = false;
            }
         } else if(right != null) {
            same = DeviceName.stringsEqual(left, right);
         } else {
            same = false;
         }

         if(same) {
            // Object-typed fields skip the explicit null branching and go straight to
            // Intrinsics.areEqual.
            if(!Intrinsics.areEqual(this.userFingerprint, that.userFingerprint)) {
               return false;
            } else if(!Intrinsics.areEqual(this.hardwareFingerprint, that.hardwareFingerprint)) {
               return false;
            } else if(!Intrinsics.areEqual(this.osInfo, that.osInfo)) {
               return false;
            } else {
               left = this.appVersion;
               right = that.appVersion;
               if(left == null) {
                  if(right == null) {
                     same = true;
                  } else {
                     same = false;
                  }
               } else if(right != null) {
                  same = ApplicationVersionName.stringsEqual(left, right);
               } else {
                  same = false;
               }

               if(same) {
                  // Reference comparison, so two distinct DeviceType instances make the objects
                  // unequal even if they would be equal by equals.
                  if(this.deviceType != that.deviceType) {
                     return false;
                  } else {
                     left = this.localeCode;
                     right = that.localeCode;
                     if(left == null) {
                        if(right == null) {
                           same = true;
                        } else {
                           same = false;
                        }
                     } else if(right != null) {
                        same = LocaleCode.stringsEqual(left, right);
                     } else {
                        same = false;
                     }

                     if(same) {
                        if(!Intrinsics.areEqual(this.pnsRegistration, that.pnsRegistration)) {
                           return false;
                        } else {
                           // The roles are swapped here: right holds this object's model and left
                           // holds the other's. DeviceModel.stringsEqual still receives this
                           // object's value first.
                           right = this.deviceModel;
                           left = that.deviceModel;
                           if(right == null) {
                              if(left == null) {
                                 same = true;
                              } else {
                                 same = false;
                              }
                           } else if(left != null) {
                              same = DeviceModel.stringsEqual(right, left);
                           } else {
                              same = false;
                           }

                           if(same) {
                              left = this.deviceManufacturer;
                              right = that.deviceManufacturer;
                              if(left == null) {
                                 if(right == null) {
                                    same = true;
                                 } else {
                                    same = false;
                                 }
                              } else if(right != null) {
                                 same = DeviceManufacturer.stringsEqual(left, right);
                              } else {
                                 same = false;
                              }

                              if(same) {
                                 return true;
                              } else {
                                 return false;
                              }
                           } else {
                              return false;
                           }
                        }
                     } else {
                        return false;
                     }
                  }
               } else {
                  return false;
               }
            }
         } else {
            return false;
         }
      }
   }

   @Override
   public int hashCode() {
      // Left at 0 unless deviceManufacturer is non-null, so a null manufacturer adds 0 like every
      // other null field.
      int manufacturerHash = 0;
      String text = this.deviceName;
      int nameHash;
      if(text == null) {
         nameHash = 0;
      } else {
         // Each String field is hashed by the same helper class that equals uses for it, and each
         // other field by its own hashCode.
         nameHash = DeviceName.hashCodeImpl(text);
      }

      UserInfo user = this.userFingerprint;
      int userHash;
      if(user == null) {
         userHash = 0;
      } else {
         userHash = user.hashCode();
      }

      HardwareFingerprint hardware = this.hardwareFingerprint;
      int hardwareHash;
      if(hardware == null) {
         hardwareHash = 0;
      } else {
         hardwareHash = hardware.hashCode();
      }

      OsInfo os = this.osInfo;
      int osHash;
      if(os == null) {
         osHash = 0;
      } else {
         osHash = os.hashCode();
      }

      text = this.appVersion;
      int versionHash;
      if(text == null) {
         versionHash = 0;
      } else {
         versionHash = ApplicationVersionName.hashCodeImpl(text);
      }

      DeviceType type = this.deviceType;
      int typeHash;
      if(type == null) {
         typeHash = 0;
      } else {
         typeHash = type.hashCode();
      }

      text = this.localeCode;
      int localeHash;
      if(text == null) {
         localeHash = 0;
      } else {
         localeHash = LocaleCode.hashCodeImpl(text);
      }

      PnsRegistration registration = this.pnsRegistration;
      int pnsHash;
      if(registration == null) {
         pnsHash = 0;
      } else {
         pnsHash = registration.hashCode();
      }

      text = this.deviceModel;
      int modelHash;
      if(text == null) {
         modelHash = 0;
      } else {
         modelHash = DeviceModel.hashCodeImpl(text);
      }

      text = this.deviceManufacturer;
      if(text != null) {
         manufacturerHash = DeviceManufacturer.hashCodeImpl(text);
      }

      // Folds the ten field hashes in declaration order with multiplier 31, so the first field
      // ends up scaled by 31^9 and int overflow wraps silently. Example: if every field is null
      // except deviceManufacturer with hash 7, the result is 7. The same 7 on deviceModel instead
      // gives 7*31 = 217.
      return ((((((((nameHash * 31 + userHash) * 31 + hardwareHash) * 31 + osHash) * 31 + versionHash) * 31 + typeHash) * 31 + localeHash) * 31 + pnsHash) * 31 + modelHash) * 31 + manufacturerHash;
   }

   @Override
   public String toString() {
      // String fields print "null" when absent and otherwise use their helper's toStringImpl.
      // Object fields below rely on string concatenation, which also prints a null reference as
      // "null".
      String nameText = this.deviceName == null ? "null" : DeviceName.toStringImpl(this.deviceName);
      UserInfo user = this.userFingerprint;
      HardwareFingerprint hardware = this.hardwareFingerprint;
      OsInfo os = this.osInfo;
      String versionText = this.appVersion == null ? "null" : ApplicationVersionName.toStringImpl(this.appVersion);
      DeviceType type = this.deviceType;
      String localeText = this.localeCode == null ? "null" : LocaleCode.toStringImpl(this.localeCode);
      PnsRegistration registration = this.pnsRegistration;
      String modelText = this.deviceModel == null ? "null" : DeviceModel.toStringImpl(this.deviceModel);
      String manufacturerText = this.deviceManufacturer == null ? "null" : DeviceManufacturer.toStringImpl(this.deviceManufacturer);
      // Lists all ten fields in declaration order inside SeatData(...).
      return "SeatData(deviceName=" + nameText + ", userFingerprint=" + user + ", hardwareFingerprint=" + hardware + ", osInfo="
            + os + ", appVersion=" + versionText + ", deviceType=" + type + ", localeCode=" + localeText + ", pnsRegistration=" + registration
            + ", deviceModel=" + modelText + ", deviceManufacturer=" + manufacturerText + ")";
   }

   // Overload with an ignored marker argument
   public SeatData(String deviceName, UserInfo userFingerprint, HardwareFingerprint hardwareFingerprint, OsInfo osInfo, String appVersion, DeviceType deviceType, String localeCode, PnsRegistration pnsRegistration, String deviceModel, String deviceManufacturer, ConstructorMarker marker) {
      // Forwards the ten values unchanged to the primary constructor.
      this(deviceName, userFingerprint, hardwareFingerprint, osInfo, appVersion, deviceType, localeCode, pnsRegistration, deviceModel, deviceManufacturer);
   }
}
