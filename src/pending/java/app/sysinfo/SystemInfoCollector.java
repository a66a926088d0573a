/*
 * Fills an information builder with device, operating system and product attributes read from
 * injected sources. collect writes fixed numeric flags, the language, the current time and a
 * hashed device identifier. It then calls addOsInfo and addProductInfo, which add values that each
 * carry a readable label. The product code and custom code come from settings looked up by the
 * current license state. BEO comes from the signature check. No state changes between calls, so
 * each collect call queries the sources again.
 */
package app.sysinfo;

import app.auth5.CryptoUtils;
import app.features.FeatureConfigDefaults;
import app.license.SignatureValidator;
import app.license.state.LicenseStateHolder;
import app.locale.LocaleRepository;
import app.time.TimeSource;
import attributes.DescribedAttribute;
import attributes.NumericAttribute;
import attributes.TextAttribute;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import information.Information;
import com.quanorix.commoncore.androidapi.PackageManager;
import providers.InformationProvider;
import values.DescribedValue;

// Collects device, operating system and product information into an information builder
public class SystemInfoCollector implements InformationProvider {
    /**
     * Supplies the language written as COUNTRY and the country written as IMSI_COUNTRY.
     */
    public final LocaleRepository telephony;
    /**
     * Supplies the millisecond time stored as TIME_VALUE.
     */
    public final TimeSource clock;
    /**
     * Provides the IMEI, model, system version, firmware and device language.
     */
    public final DeviceInfo deviceInfo;
    /**
     * Read only to build the product name from the app's own package name.
     */
    public final PackageManager appInfo;
    /**
     * Gives the customization type and maps a license state to the period and window values.
     */
    public final FeatureConfigDefaults settings;
    /**
     * Its current state selects which period and window values the settings return.
     */
    public final LicenseStateHolder profile;
    /**
     * Only its signature check is read, to derive BEO.
     */
    public final SignatureValidator featureFlags;

    public SystemInfoCollector(LocaleRepository telephony, TimeSource clock, DeviceInfo deviceInfo,
          PackageManager appInfo, FeatureConfigDefaults settings, LicenseStateHolder profile,
          SignatureValidator featureFlags) {
        this.telephony = telephony;
        this.clock = clock;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.settings = settings;
        this.profile = profile;
        this.featureFlags = featureFlags;
    }

    @Override
    public void collect(Information.Builder informationBuilder) {
        // SYSTEM_INFO is fixed at 1, and CONFIG_INFO, PROCESS_INFO and REGISTRY_INFO at 0. EVCODE
        // gets the hashed device ID, not the raw IMEI.
        informationBuilder
                .putText(TextAttribute.COUNTRY, telephony.getLanguage())
                .putNumber(NumericAttribute.CONFIG_INFO, 0L)
                .putNumber(NumericAttribute.PROCESS_INFO, 0L)
                .putNumber(NumericAttribute.REGISTRY_INFO, 0L)
                .putNumber(NumericAttribute.SYSTEM_INFO, 1L)
                .putNumber(NumericAttribute.TIME_VALUE, clock.getCurrentTimeMillis())
                .putText(TextAttribute.EVCODE, deviceId());

        // OS and product attributes go onto the same builder after the basic ones.
        addOsInfo(informationBuilder);
        addProductInfo(informationBuilder);
    }

    public final DescribedValue productName() {
        // Appends " for Android" to the app name, so an app named "Scanner" gives "Scanner for
        // Android".
        var context = appInfo.getAppName(appInfo.getPackageName()) + " for Android";
        return DescribedValue.of(context, "Product name");
    }

    public final DescribedValue beo() {
        // 1 when the signature is valid, 2 otherwise
        var context = String.valueOf(featureFlags.isSignatureValid() ? 1 : 2);
        return DescribedValue.of(context, "BEO");
    }

    public final DescribedValue customizationType() {
        // The setting is cast to String, so a value of another type throws ClassCastException.
        var customizationCode = (String) settings.getValue(FeatureConfigDefaults.CUSTOMIZATION_TYPE);
        return DescribedValue.of(customizationCode, "Product customization type");
    }

    public final String deviceId() {
        // The IMEI goes through CryptoUtils.sha1Base64, and that result, not the raw IMEI, becomes
        // EVCODE.
        return CryptoUtils.sha1Base64(deviceInfo.getIMEI());
    }

    public final DescribedValue productCode() {
        var state = profile.getState();
        // The period for the current license state becomes the product code text; the state is
        // read again on each call.
        var context = String.valueOf(settings.getPeriodForLevel(state));
        return DescribedValue.of(context, "Product code");
    }

    public final DescribedValue productCustomCode() {
        var state = profile.getState();
        // Same state lookup as productCode but uses the window value, so the two codes can differ
        // for one state.
        var context = String.valueOf(settings.getWindowForLevel(state));
        return DescribedValue.of(context, "Product custom code");
    }

    public final void addProductInfo(Information.Builder informationBuilder) {
        // The build version becomes the product version text.
        var version = com.quanorix.framework.android.BuildInfo.getBuildVersion();
        // DB_VERSION is always an empty string, and PRODUCT_LANGUAGE comes from the device
        // language rather than the locale repository.
        informationBuilder
                .putDescribed(DescribedAttribute.PRODUCT_VERSION, DescribedValue.of(version, "Product version"))
                .putDescribed(DescribedAttribute.PRODUCT_CODE, productCode())
                .putDescribed(DescribedAttribute.PRODUCT_CUSTOM_CODE, productCustomCode())
                .putDescribed(DescribedAttribute.PRODUCT_CUSTOMIZATION_TYPE, customizationType())
                .putDescribed(DescribedAttribute.PRODUCT_NAME, productName())
                .putDescribed(DescribedAttribute.PRODUCT_LANGUAGE, DescribedValue.of(deviceInfo.getDeviceLanguage(), "Product language"))
                .putDescribed(DescribedAttribute.DB_VERSION, DescribedValue.of("", "Virus base version"))
                .putDescribed(DescribedAttribute.BEO, beo());
    }

    public final void addOsInfo(Information.Builder informationBuilder) {
        // OS_NAME puts "Android " before the system version while OS_VERSION holds the bare value,
        // so "14" gives "Android 14" and "14".
        informationBuilder
                .putDescribed(DescribedAttribute.OS_NAME, DescribedValue.of("Android " + deviceInfo.getSystemVersion(),
                        "Operating system"))
                .putDescribed(DescribedAttribute.OS_VERSION, DescribedValue.of(deviceInfo.getSystemVersion(),
                        "Operating system version: Android"))
                .putDescribed(DescribedAttribute.DEVICE_NAME, DescribedValue.of(deviceInfo.getModel(), "Device name"))
                .putDescribed(DescribedAttribute.IMSI_COUNTRY, DescribedValue.of(telephony.getCountry(), "Operator country"))
                .putDescribed(DescribedAttribute.FW_VERSION, DescribedValue.of(deviceInfo.getFirmware(), "Firmware version"));
    }
}
