/*
 * Collects device and application facts into a string map and hands them to the native layer.
 * getDefaultEnvironment builds the map from device, SIM, build and settings sources.
 * setEnvironment writes the map as a field and runs native command 700, and updateEnvironment
 * merges the defaults into a caller's map before sending it. updateLicense sends a key and a type
 * through native command 650.
 */
package com.quanorix.nativeapi.common;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.nativeapi.framework.NativeBinaryReader;
import com.quanorix.nativeapi.framework.NativeBinaryWriter;
import com.quanorix.nativeapi.framework.NativeCommandHandler;
import com.quanorix.utilities.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class NativeEnvironmentHelper {

    public static Map<String,String> getDefaultEnvironment() {
        Map<String,String> env = new HashMap<>();
        DeviceInfo deviceInfo = AndroidApiServiceManager.get(DeviceInfo.class);
        String simCardCountryCountryCode = AndroidApiServiceManager.get(SubscriberIdentityModule.class).getCountryCode();
        // The SIM country wins; the device country is used only when the SIM reports a null or
        // empty code.
        if (StringUtils.isNullOrEmpty(simCardCountryCountryCode)) {
            env.put("COUNTRY", deviceInfo.getDeviceCountry());
        } else {
            env.put("COUNTRY", simCardCountryCountryCode);
        }
        env.put("LANG", deviceInfo.getDeviceLanguage());

        env.put("OS_VERSION", deviceInfo.getSystemVersion());
        env.put("APP_VERSION", BuildInfo.getBuildVersion());
        env.put("PRODUCT_TYPE", BuildInfo.getProductType());

        // Booleans are sent as the strings 1 and 0 through getNativeBooleanString.
        env.put("APP_IS_ROOTED", getNativeBooleanString(SettingsHelper.get(SettingKey.DEVICE_ROOTED)));
        // The device id comes from ApplicationComponents, while the other device values come from
        // AndroidApiServiceManager.
        env.put("DEVICE_ID", ApplicationComponents.getAndroidApi(DeviceInfo.class).getDeviceAnalyticsId());
        env.put("APP_IS_GOOGLE_PLAY", getNativeBooleanString( CommonProductConfig.getInstance().INSTALLED_FROM_GOOGLE_PLAY));

        String seat = SettingsHelper.get(SettingKey.ECP_SEAT_ID);
        // An unset seat leaves the key out of the map entirely rather than sending an empty value.
        if (!StringUtils.isNullOrEmpty(seat)) {
            env.put("APP_SEAT_ID", seat);
        }
        return env;
    }

    public static Map<String,String> setEnvironment(Map<String,String> env) {
        NativeBinaryWriter writer = new NativeBinaryWriter();
        NativeBinaryReader reader = new NativeBinaryReader();
        writer.put(1, 2, env);
        // A reader is passed for the command's reply, but the method returns the map it was given,
        // not data read back.
        NativeCommandHandler.handleCommand(700, writer, reader);
        return env;
    }

    public static void updateEnvironment(Map<String,String> env) {
        // Defaults overwrite the caller's entries that have the same keys; the caller's own map is
        // changed in place and then sent.
        env.putAll(getDefaultEnvironment());
        setEnvironment(env);
    }

    public static void updateLicense(String licenseKey, String licenseType) {
        NativeBinaryWriter writer = new NativeBinaryWriter();
        writer.put(4, licenseKey);
        writer.put(5, licenseType);
        // Unlike setEnvironment, no reader is passed for a reply.
        NativeCommandHandler.handleCommand(650, writer);
    }

    /**
     * Used for the Google Play flag as well as the rooted flag.
     */
    public static String getNativeBooleanString(boolean appIsRooted) {
        return appIsRooted ? "1" : "0";
    }
}
