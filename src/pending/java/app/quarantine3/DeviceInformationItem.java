/*
 * Builds a device information report whose QueryResponses dict is filled by six helpers in a fixed
 * order: hardware, app, OS, build version, locale and time zone. Every helper except addAppInfo
 * catches and logs its own exceptions, so a failure drops only that section's remaining keys and
 * the report is still produced. A non-empty device name changes the report name and adds a device
 * name key at the top level. Services come from getViewModel and create.
 */
package app.quarantine3;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.auth.SessionManager;
import app.devicepolicy.DeviceAdminPolicy;
import com.quanorix.framework.android.BuildInfo;
import app.root.RootStatusController;
import app.storage.StorageSpaceUtils;
import com.quanorix.utilities.StringUtils;
import app.viewmodel.ViewModelFactoryDelegate;

import command.CommandResponse;

import com.quanorix.commoncore.androidapi.DeviceInfo;

import com.quanorix.logger.Logger;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

import report.ReportKeys;

public class DeviceInformationItem extends ReportBase implements ViewModelFactoryDelegate {
    public String deviceName;

    /**
     * A null or empty deviceName names the report "DeviceInformation"; any other value names it
     * after the ACKNOWLEDGED status.
     */
    public DeviceInformationItem(String deviceName) {
        super(null, StringUtils.isNullOrEmpty(deviceName) ? "DeviceInformation" : CommandResponse.Status.ACKNOWLEDGED.getName());
        this.deviceName = deviceName;
    }

    @Override
    public MdmMessageObjectDict build() {
        MdmMessageObjectDict build = super.build();
        if (!StringUtils.isNullOrEmpty(this.deviceName)) {
            build.addStringProperty(ReportKeys.DEVICE_NAME_KEY, this.deviceName);
        }
        MdmMessageObjectDict plistDict = new MdmMessageObjectDict();
        addHardwareInfo(plistDict);
        addAppInfo(plistDict);
        addOsInfo(plistDict);
        addBuildVersion(plistDict);
        addLocale(plistDict);
        addTimeZone(plistDict);
        return build.addObject("QueryResponses", plistDict);
    }

    public final void addAppInfo(MdmMessageObjectDict plistDict) {
        // There is no try/catch here, so an exception from SessionManager propagates out of
        // build(). GeneratedIdentifier is added only while isDeviceLocked returns true.
        SessionManager sessionManager = (SessionManager) getViewModel(SessionManager.class);
        if (sessionManager.isDeviceLocked()) {
            plistDict.addStringProperty("GeneratedIdentifier", sessionManager.buildSession().getIdentifier());
        }
    }

    public final void addBuildVersion(MdmMessageObjectDict plistDict) {
        try {
            plistDict.addStringProperty("BuildVersion", BuildInfo.getBuildVersion());
        } catch (Exception e) {
            Logger.error(DeviceInformationItem.class, "cc185ee0f236b566f0c2cd3a86ffd47b844d7d5550d29e1dedd9a40f1722ad76", e);
        }
    }

    public final void addHardwareInfo(MdmMessageObjectDict plistDict) {
        try {
            DeviceInfo deviceInfo = (DeviceInfo) getViewModel(DeviceInfo.class);
            plistDict.addStringProperty("Manufacturer", deviceInfo.getManufacturer());
            plistDict.addStringProperty("Model", deviceInfo.getModel());
            // The model string is reused for DeviceName, ModelName and ProductName, and keys added
            // before an exception stay in the dict.
            plistDict.addStringProperty("DeviceName", deviceInfo.getModel());
            plistDict.addStringProperty("ModelName", deviceInfo.getModel());
            plistDict.addStringProperty("ProductName", deviceInfo.getModel());
            plistDict.addStringProperty("SerialNumber", deviceInfo.getSerialNumber());
            plistDict.addStringProperty("IMEI", deviceInfo.getIMEI());
            plistDict.addBooleanProperty("IsRooted", ((RootStatusController) create(RootStatusController.class)).isRooted());
            // Storage and RAM figures pass through toGigabytes, while CpuMaxFrequency is stored as
            // the helper returns it.
            plistDict.addFloatProperty("DeviceCapacity", toGigabytes(StorageSpaceUtils.getDataTotalBytes()));
            plistDict.addFloatProperty("AvailableDeviceCapacity", toGigabytes(StorageSpaceUtils.getDataAvailableBytes()));
            plistDict.addFloatProperty("RAMCapacity", toGigabytes(deviceInfo.getTotalRam()));
            plistDict.addStringProperty("CpuModel", deviceInfo.getSOCModel());
            plistDict.addFloatProperty("CpuMaxFrequency", deviceInfo.getCpuMaxFrequency());
            plistDict.addStringProperty("SecurityPatch", deviceInfo.getSecurityPatch());
            plistDict.addStringProperty("DeviceOsBuildNumber", deviceInfo.getBuildNumber());
        } catch (Exception e) {
            Logger.error(DeviceInformationItem.class, "f7dfe05fcc045ecc93a68ac76c61e2bbd23158294a04927971a959412ae57704", e);
        }
    }

    public final void addLocale(MdmMessageObjectDict plistDict) {
        try {
            Locale locale = Locale.getDefault();
            Object[] parts = new Object[2];
            parts[0] = locale.getLanguage();
            // Language "en" with country "US" gives "en_US"; language "de" with no country gives
            // "de_DE" by upper-casing the language. Locale and Language carry the same string.
            parts[1] = StringUtils.isNullOrEmpty(locale.getCountry()) ? StringUtils.toUpperCase(locale.getLanguage()) : locale.getCountry();
            String format = String.format("%s_%s", parts);
            plistDict.addStringProperty("Locale", format);
            plistDict.addStringProperty("Language", format);
        } catch (Exception e) {
            Logger.error(DeviceInformationItem.class, "afe9ea9b2a1add5e4cf5de7ed23b9e481843c765bb49d6fea4674e3ac223663a", e);
        }
    }

    public final void addOsInfo(MdmMessageObjectDict plistDict) {
        try {
            DeviceInfo deviceInfo = (DeviceInfo) getViewModel(DeviceInfo.class);
            plistDict.addStringProperty("OSType", ((DeviceAdminPolicy) getViewModel(DeviceAdminPolicy.class)).isEnabled2() ? "Android (Device Owner Mode)" : "Android");
            plistDict.addStringProperty("OSName", "Android");
            plistDict.addStringProperty("OSVersion", deviceInfo.getSystemVersion());
            plistDict.addStringProperty("Platform", deviceInfo.getInstructionSetInfo());
        } catch (Exception e) {
            Logger.error(DeviceInformationItem.class, "13cf4aca5c0f97fcc61f84a7265a846ffd08ea37bea49494391218a0b73931d1", e);
        }
    }

    public final void addTimeZone(MdmMessageObjectDict plistDict) {
        try {
            TimeZone timeZone = TimeZone.getDefault();
            // Style 1 is TimeZone.LONG, and the daylight-time name is chosen when the current
            // moment falls in daylight time.
            plistDict.addStringProperty("TimeZoneName", timeZone.getDisplayName(timeZone.inDaylightTime(new Date()), 1));
            // Raw offset in milliseconds divided into whole minutes, ignoring daylight time:
            // UTC+5:30 gives 19,800,000 / 60,000 = 330, and UTC-5 gives -300.
            plistDict.addIntegerProperty("TimeZoneOffset", timeZone.getRawOffset() / 60000);
        } catch (Exception e) {
            Logger.error(DeviceInformationItem.class, "e3c1fdb74e15cc740a4b9280c4cf1fd59e1947c5f83cfe8efc18b4cd44a22002", e);
        }
    }

    /**
     * Divides by 2^30, so 2,147,483,648 bytes give 2.0; float precision rounds large byte counts.
     */
    public final float toGigabytes(long bytes) {
        return bytes / 1.0737418E9f;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
