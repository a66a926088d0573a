/*
 * Builds the device-information status message. The base dictionary from MDMStatusLog gets an
 * optional command UUID and a nested QueryResponses dictionary. Five add methods fill that
 * dictionary in turn with hardware, OS, application, locale and time values. The constructor's
 * choice of message type and the UUID check in buildMessageBody use the same emptiness test, so a
 * message either carries a UUID and is typed as an acknowledgement or carries neither. Each add
 * method catches and logs its own exceptions, so a failure in one group still lets the later
 * groups run.
 */
package com.quanorix.mdmcore.core.requests.logs;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.DeviceOwner;
import com.quanorix.commoncore.androidapi.RootTools;
import com.quanorix.commoncore.androidapi.StorageUtils;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;
import com.quanorix.mdmcore.core.entities.ServerTask;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.requests.base.ServerCommand;
import com.quanorix.utilities.StringUtils;

import java.util.Locale;
import java.util.TimeZone;

/**
 * DeviceInfoLog sends device information encapsulated by 'QueryResponses'.
 */
public class DeviceInfoLog extends MDMStatusLog {

    /**
     * Null or empty means the message answers no particular server command; any other value ties
     * this message to that command and is written into the body as its command UUID.
     */
    public String m_commandUUID;

    public DeviceInfoLog(String commandUUID) {
        // With commandUUID null or "" the type is "DeviceInformation"; with any non-empty value,
        // such as "abc-1", it is the name of the ACKNOWLEDGED task result. The first super
        // argument is passed as null in both cases.
        super(null, StringUtils.isNullOrEmpty(commandUUID) ? "DeviceInformation" : ServerTask.TaskResults.ACKNOWLEDGED.getName());
        m_commandUUID = commandUUID;
    }

    @Override
    public MdmMessageObjectDict buildMessageBody() {

        MdmMessageObjectDict rootDict = super.buildMessageBody();

        // Same emptiness test as the constructor, so the UUID is written only when the type was
        // set to the acknowledged result.
        if (!StringUtils.isNullOrEmpty(m_commandUUID)) {
            rootDict.addStringProperty(ServerCommand.COMMAND_UUID, m_commandUUID);
        }

        MdmMessageObjectDict queryResponsesDict = new MdmMessageObjectDict();

        // Every group writes into the same QueryResponses dictionary, which is attached to the
        // root only after all five have run.
        addDeviceInformation(queryResponsesDict);
        addOSInformation(queryResponsesDict);
        addApplicationInformation(queryResponsesDict);
        addLocaleInformation(queryResponsesDict);
        addTimeInformation(queryResponsesDict);

        rootDict.addObject("QueryResponses", queryResponsesDict);

        return rootDict;
    }

    @Override
    public boolean isPersistentRequest() {
        // we want to persist these requests
        return true;
    }

    /**
     * Add device information into dict (encapsulated by 'QueryResponses')
     */
    public final void addDeviceInformation(MdmMessageObjectDict dict) {
        try {
            // An exception at any step below jumps to the catch, keeping the keys already written
            // and dropping the rest of this group. DeviceName, ModelName and ProductName below all
            // receive getModel(), the same value sent as Model.
            DeviceInfo deviceInfo = AndroidApiServiceManager.get(DeviceInfo.class);
            // Manufacturer
            dict.addStringProperty("Manufacturer", deviceInfo.getManufacturer());

            // Model
            dict.addStringProperty("Model", deviceInfo.getModel());

            // DeviceName
            dict.addStringProperty("DeviceName", deviceInfo.getModel());

            // Model Name
            dict.addStringProperty("ModelName", deviceInfo.getModel());

            // ProductName
            dict.addStringProperty("ProductName", deviceInfo.getModel());

            // Serial Number
            dict.addStringProperty("SerialNumber", deviceInfo.getSerialNumber());

            // IMEI
            dict.addStringProperty("IMEI", deviceInfo.getIMEI());

            // IsRooted
            dict.addBooleanProperty("IsRooted", AndroidApiServiceManager.get(RootTools.class).isDeviceRooted());

            // DeviceCapacity
            dict.addFloatProperty("DeviceCapacity", bytesToGibibytes(StorageUtils.getTotalInternalStorageSize()));

            // AvailableDeviceCapacity
            dict.addFloatProperty("AvailableDeviceCapacity", bytesToGibibytes(StorageUtils.getFreeInternalStorageSize()));

            // RAMCapacity
            dict.addFloatProperty("RAMCapacity", bytesToGibibytes(deviceInfo.getTotalRam()));

            // CPU
            dict.addStringProperty("CpuModel", deviceInfo.getSOCModel());
            // Sent as read from getCpuMaxFrequency with no unit conversion, unlike the capacities
            // above, which go through bytesToGibibytes.
            dict.addFloatProperty("CpuMaxFrequency", deviceInfo.getCpuMaxFrequency());

            // Security patch
            dict.addStringProperty("SecurityPatch", deviceInfo.getSecurityPatch());

            // DeviceOsBuildNumber
            dict.addStringProperty("DeviceOsBuildNumber", deviceInfo.getBuildNumber());
        } catch (Exception ex) {
            // Logged and swallowed so buildMessageBody carries on with the OS group.
            Logger.error(DeviceInfoLog.class, "addDeviceInformation() ", ex);
        }
    }

    /**
     * Get number of gibibytes from bytes.
     * The division is done in float.
     */
    public final float bytesToGibibytes(long sizeInBytes) {
        // Divides by 1024^3 in float arithmetic, so 34359738368 bytes gives 32.0 and 1610612736
        // bytes gives 1.5.
        return sizeInBytes / 1073741824.0f;
    }

    /**
     * Add information about operating system to dict.
     */
    public final void addOSInformation(MdmMessageObjectDict dict) {
        try {
            DeviceInfo deviceOSInfo = AndroidApiServiceManager.get(DeviceInfo.class);

            // OSType marks device-owner mode, while OSName below is always the plain "Android".
            // The owner check is looked up through ApplicationComponents, not
            // AndroidApiServiceManager.
            String osType;
            if (ApplicationComponents.getAndroidApi(DeviceOwner.class).isEnabled()) {
                osType = "Android (Device Owner Mode)";
            } else {
                osType = "Android";
            }

            // OSType
            dict.addStringProperty("OSType", osType);

            // OSName
            dict.addStringProperty("OSName", "Android");

            // OSVersion
            dict.addStringProperty("OSVersion", deviceOSInfo.getSystemVersion());

            // Platform
            dict.addStringProperty("Platform", deviceOSInfo.getInstructionSetInfo());
        } catch (Exception ex) {
            Logger.error(DeviceInfoLog.class, "addOSInformation() ", ex);
        }
    }

    /**
     * Add information about application to dict.
     */
    public final void addApplicationInformation(MdmMessageObjectDict dict) {
        // Only one value is written here; an exception from BuildInfo leaves BuildVersion absent
        // from the dictionary.
        try {
            // BuildVersion
            dict.addStringProperty("BuildVersion", BuildInfo.getBuildVersion());
        } catch (Exception ex) {
            Logger.error(DeviceInfoLog.class, "addApplicationInformation() ", ex);
        }
    }

    /**
     * Add locale and language information to dict.
     */
    public final void addLocaleInformation(MdmMessageObjectDict dict) {
        try {
            // todo should locale or language be the region or system language
            Locale defaultLocale = Locale.getDefault();
            // Joins language and country with an underscore, so en and US give "en_US". When the
            // country is empty, the language passed through StringUtils.toUpperCase fills that
            // slot, so a bare "de" locale gives "de_DE". The same string is sent as both Locale
            // and Language.
            String localeString = defaultLocale.getLanguage()
                    + "_"
                    + (StringUtils.isNullOrEmpty(defaultLocale.getCountry())
                    ? StringUtils.toUpperCase(defaultLocale.getLanguage())
                    : defaultLocale.getCountry());

            // Locale
            dict.addStringProperty("Locale", localeString);

            // Language
            dict.addStringProperty("Language", localeString);
        } catch (Exception ex) {
            Logger.error(DeviceInfoLog.class, "addLocaleInformation() ", ex);
        }
    }

    /**
     * Add time information to dict.
     */
    public final void addTimeInformation(MdmMessageObjectDict dict) {
        try {
            // getDisplayName() gives the long standard-time name in the default locale.
            // getRawOffset() is in milliseconds and ignores daylight saving, so dividing by 60000
            // yields minutes: UTC+5:30 gives 19800000 / 60000 = 330, and UTC-3 gives -180.
            TimeZone defaultTimezone = TimeZone.getDefault();

            // TimeZoneName
            dict.addStringProperty("TimeZoneName", defaultTimezone.getDisplayName());

            // TimeZoneOffset
            dict.addIntegerProperty("TimeZoneOffset", defaultTimezone.getRawOffset() / 60000);
        } catch (Exception ex) {
            Logger.error(DeviceInfoLog.class, "addTimeInformation() ", ex);
        }
    }
}
