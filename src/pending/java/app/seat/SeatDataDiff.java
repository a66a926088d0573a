/*
 * Compares two SeatData snapshots field by field and builds a third whose fields keep only the
 * current values that differ from the previous ones; isEmpty then tells whether such a result
 * carries anything. Each string field passes through its per-type wrapper, via of and then
 * getValue, before being compared with the same stringsEqual helper that SeatData.equals uses.
 * Object fields are compared with Intrinsics.areEqual, and deviceType is compared by identity.
 * Neither method keeps state between calls, so they can be called in any order and as often as
 * needed.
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

/**
 * Helpers that compute and test field-wise differences between two SeatData snapshots.
 */
public abstract class SeatDataDiff {
   // Keeps only the values of current that differ from previous
   public static final SeatData diff(SeatData current, SeatData previous) {
      // Both arguments must be non-null, because getClass() throws NullPointerException before any
      // field is read. A result field is null when it equals the one in previous, and also when
      // current holds null there. An unchanged field and one cleared to null therefore look the
      // same.
      current.getClass();
      previous.getClass();
      String deviceName = current.getDeviceName();
      DeviceName deviceNameValue;
      if(deviceName != null) {
         // The name is wrapped and read back, and the read-back value is what gets compared and
         // returned. The same pattern is used below for the version, locale, model and
         // manufacturer.
         deviceNameValue = DeviceName.of(deviceName);
      } else {
         deviceNameValue = null;
      }

      // When the wrapper is null, deviceName becomes null, and the comparison below then treats
      // the current name as absent.
      if(deviceNameValue != null) {
         deviceName = deviceNameValue.getValue();
      } else {
         deviceName = null;
      }

      // Only the current value goes through the wrapper, while the previous value is read raw and
      // compared as it is.
      String previousDeviceName = previous.getDeviceName();
      boolean same;
      // Both null counts as same, one null against a value counts as different, and two values go
      // to stringsEqual.
      if(deviceName == null) {
         if(previousDeviceName == null) {
            same = true;
         } else {
            same = false;
         }
      } else if(previousDeviceName != null) {
         same = DeviceName.stringsEqual(deviceName, previousDeviceName);
      } else {
         same = false;
      }

      // Example: a null current name with a previous name set gives same false, but
      // deviceNameValue is the null wrapper, so the result name is still null.
      DeviceName changedDeviceName = deviceNameValue;
      if(same) {
         changedDeviceName = null;
      }

      // Unwraps the kept wrapper back to the plain string that the SeatData constructor takes.
      if(changedDeviceName != null) {
         deviceName = changedDeviceName.getValue();
      } else {
         deviceName = null;
      }

      UserInfo userFingerprint = current.getUserFingerprint();
      // Object fields use Intrinsics.areEqual, the same test SeatData.equals uses. The diff
      // therefore keeps exactly the fields that equals would see as different.
      if(Intrinsics.areEqual(userFingerprint, previous.getUserFingerprint())) {
         // If both sides are null the result is null, and a null current value stays null whatever
         // previous holds.
         userFingerprint = null;
      }

      HardwareFingerprint hardwareFingerprint = current.getHardwareFingerprint();
      if(Intrinsics.areEqual(hardwareFingerprint, previous.getHardwareFingerprint())) {
         hardwareFingerprint = null;
      }

      OsInfo osInfo = current.getOsInfo();
      if(Intrinsics.areEqual(osInfo, previous.getOsInfo())) {
         osInfo = null;
      }

      // Starts at null, so the wrapper stays null when the current version is null and no else
      // branch is needed.
      ApplicationVersionName appVersionValue = null;
      String appVersion = current.getAppVersion();
      if(appVersion != null) {
         appVersionValue = ApplicationVersionName.of(appVersion);
      }

      if(appVersionValue != null) {
         appVersion = appVersionValue.getValue();
      } else {
         appVersion = null;
      }

      String previousAppVersion = previous.getAppVersion();
      if(appVersion == null) {
         if(previousAppVersion == null) {
            same = true;
         } else {
            same = false;
         }
      } else if(previousAppVersion != null) {
         // The flag same is reused from the device name block, but every branch here assigns it
         // before it is read, so no earlier value carries over.
         same = ApplicationVersionName.stringsEqual(appVersion, previousAppVersion);
      } else {
         same = false;
      }

      ApplicationVersionName changedAppVersion;
      if(same) {
         changedAppVersion = null;
      } else {
         // The kept value is the wrapper built from current, not the previous value, so the result
         // always holds the new version.
         changedAppVersion = appVersionValue;
      }

      if(changedAppVersion != null) {
         appVersion = changedAppVersion.getValue();
      } else {
         appVersion = null;
      }

      // A null current type against a set previous one fails the identity test but still leaves
      // null in the result.
      DeviceType deviceType = current.getDeviceType();
      // Identity comparison, matching SeatData.equals.
      if(deviceType == previous.getDeviceType()) {
         deviceType = null;
      }

      // Same wrap, compare and unwrap steps as for the version, with LocaleCode helpers.
      LocaleCode localeCodeValue = null;
      String localeCode = current.getLocaleCode();
      if(localeCode != null) {
         localeCodeValue = LocaleCode.of(localeCode);
      }

      if(localeCodeValue != null) {
         localeCode = localeCodeValue.getValue();
      } else {
         localeCode = null;
      }

      String previousLocaleCode = previous.getLocaleCode();
      if(localeCode == null) {
         if(previousLocaleCode == null) {
            same = true;
         } else {
            same = false;
         }
      } else if(previousLocaleCode != null) {
         same = LocaleCode.stringsEqual(localeCode, previousLocaleCode);
      } else {
         same = false;
      }

      LocaleCode changedLocaleCode;
      if(same) {
         changedLocaleCode = null;
      } else {
         changedLocaleCode = localeCodeValue;
      }

      if(changedLocaleCode != null) {
         localeCode = changedLocaleCode.getValue();
      } else {
         localeCode = null;
      }

      // Same areEqual rule as the other object fields, so a registration that equals the previous
      // one drops out.
      PnsRegistration pnsRegistration = current.getPnsRegistration();
      if(Intrinsics.areEqual(pnsRegistration, previous.getPnsRegistration())) {
         pnsRegistration = null;
      }

      // Same pattern again, with DeviceModel helpers in place of the version helpers.
      DeviceModel deviceModelValue = null;
      String deviceModel = current.getDeviceModel();
      if(deviceModel != null) {
         deviceModelValue = DeviceModel.of(deviceModel);
      }

      if(deviceModelValue != null) {
         deviceModel = deviceModelValue.getValue();
      } else {
         deviceModel = null;
      }

      String previousDeviceModel = previous.getDeviceModel();
      if(deviceModel == null) {
         if(previousDeviceModel == null) {
            same = true;
         } else {
            same = false;
         }
      } else if(previousDeviceModel != null) {
         same = DeviceModel.stringsEqual(deviceModel, previousDeviceModel);
      } else {
         same = false;
      }

      DeviceModel changedDeviceModel;
      if(same) {
         changedDeviceModel = null;
      } else {
         changedDeviceModel = deviceModelValue;
      }

      if(changedDeviceModel != null) {
         deviceModel = changedDeviceModel.getValue();
      } else {
         deviceModel = null;
      }

      // The manufacturer is the last field, and it follows the same wrap, compare and unwrap steps
      // as the model.
      DeviceManufacturer deviceManufacturerValue = null;
      String deviceManufacturer = current.getDeviceManufacturer();
      if(deviceManufacturer != null) {
         deviceManufacturerValue = DeviceManufacturer.of(deviceManufacturer);
      }

      if(deviceManufacturerValue != null) {
         deviceManufacturer = deviceManufacturerValue.getValue();
      } else {
         deviceManufacturer = null;
      }

      String previousDeviceManufacturer = previous.getDeviceManufacturer();
      if(deviceManufacturer == null) {
         if(previousDeviceManufacturer == null) {
            same = true;
         } else {
            same = false;
         }
      } else if(previousDeviceManufacturer != null) {
         same = DeviceManufacturer.stringsEqual(deviceManufacturer, previousDeviceManufacturer);
      } else {
         same = false;
      }

      DeviceManufacturer changedDeviceManufacturer;
      if(same) {
         changedDeviceManufacturer = null;
      } else {
         changedDeviceManufacturer = deviceManufacturerValue;
      }

      // After this step all ten locals hold either a changed current value or null, in SeatData
      // declaration order.
      if(changedDeviceManufacturer != null) {
         deviceManufacturer = changedDeviceManufacturer.getValue();
      } else {
         deviceManufacturer = null;
      }

      // Nothing validates the result, so an all-null SeatData is a legal outcome.
      return new SeatData(deviceName, userFingerprint, hardwareFingerprint, osInfo, appVersion, deviceType, localeCode, pnsRegistration, deviceModel, deviceManufacturer, (ConstructorMarker)null);
   }

   /**
    * True only when all ten fields are null. For a result of diff, this means no field changed, or
    * every changed field became null.
    */
   public static final boolean isEmpty(SeatData seatData) {
      // Throws NullPointerException for a null argument before any getter runs.
      seatData.getClass();
      boolean empty;
      // The chained && stops at the first non-null getter, checking the fields in declaration
      // order, from deviceName to deviceManufacturer.
      if(seatData.getDeviceName() == null && seatData.getUserFingerprint() == null && seatData.getHardwareFingerprint() == null && seatData.getOsInfo() == null && seatData.getAppVersion() == null && seatData.getDeviceType() == null && seatData.getLocaleCode() == null && seatData.getPnsRegistration() == null && seatData.getDeviceModel() == null && seatData.getDeviceManufacturer() == null) {
         empty = true;
      } else {
         empty = false;
      }

      // A SeatData with any single field set, even just deviceType, returns false here.
      return empty;
   }
}
