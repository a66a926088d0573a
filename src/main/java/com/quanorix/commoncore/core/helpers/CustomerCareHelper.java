/*
 * Builds customer care data: a random hex file name, a password reset request filled from
 * licensing and device data, and the XML body sent for a request. getCustomerCareRequest reads
 * device, package, SIM and product details through ApplicationComponents. It writes them with
 * StandardEsetXmlBuilder as nested tags, so the order of open and close calls decides the document
 * structure.
 */
package com.quanorix.commoncore.core.helpers;

import android.util.Pair;

import com.quanorix.commoncore.androidapi.Accounts;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.entities.CustomerCareRequest;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.CryptoTools;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.common.StandardEsetXmlBuilder;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.commontools.core.helpers.SignatureValidationHelper;
import com.quanorix.ems2.nativeapi.common.SecurityModule;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class CustomerCareHelper {

    public static String generateCustomerCareFileName() {
        // 1. get timestamp
        Date date = new Date();
        // The timestamp and the random suffix only vary the hash input; the returned name is
        // always the hex digest of that input.
        SimpleDateFormat customerCareFileNameDateFormat = new SimpleDateFormat("MM dd, yyyy HH:mm:ss a");
        String insertStr = customerCareFileNameDateFormat.format(date);
        // 2. add random number
        insertStr += ("." + new Random().nextInt(9999));
        // 3. md5 the whole string
        String stringInternal = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(insertStr.getBytes());
            byte[] messageDigest = md.digest();
            StringBuffer hexString = new StringBuffer();
            StringBuffer h;
            // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32 characters.
            // Masking with 0xFF drops the sign, so byte -1 gives "ff".
            for (int i = 0; i < messageDigest.length; i++) {
                h = new StringBuffer(Integer.toHexString(0xFF & messageDigest[i]));
                // Pads single digits: byte 0x0a gives "a", which becomes "0a".
                while (h.length() < 2) {
                    h.insert(0, "0");
                }
                hexString.append(h);
            }
            stringInternal = hexString.toString();

        } catch (NoSuchAlgorithmException ex) {
            Logger.error(CustomerCareHelper.class, "NoSuchAlgorithmException ex:", ex);
        }
        return stringInternal;
    }

    /**
     * Generates customer care request for password reset
     *
     * @return prepared {@link CustomerCareRequest}
     */
    public static CustomerCareRequest generatePasswordResetRequest() {
        final CustomerCareRequest request = new CustomerCareRequest();
        String username = LicensingHelper.getCurrentLicenseCredentials().getUsername();
        // A missing username is stored as an empty string.
        if (username == null) {
            username = "";
        }
        request.setUsername(username);
        request.setFirstName("not allowed");
        request.setLastName("not allowed");
        request.setCaseIssue("SPforgotten");
        request.setCaseType("Security password");

        // The subject carries an unlock code that SecurityModule computes from the device id, so
        // the code belongs to this device.
        request.setSubject("Security password reset request, code:" + SecurityModule.getPasswordUnlockKey(ApplicationComponents.getAndroidApi(DeviceInfo.class).getDeviceId()));
        request.setDescription("EMS Android");
        request.setEmail(ApplicationComponents.getAndroidApi(Accounts.class).getUserEmail());

        return request;
    }

    public static String getCustomerCareRequest(CustomerCareRequest request, FeatureSet featureSet) {
        final StandardEsetXmlBuilder xml = new StandardEsetXmlBuilder();

        final DeviceInfo deviceInfo = ApplicationComponents.getAndroidApi(DeviceInfo.class);
        final PackageManager packageManager = ApplicationComponents.getAndroidApi(PackageManager.class);
        final Tools tools = ApplicationComponents.getAndroidApi(Tools.class);
        final SubscriberIdentityModule sim = ApplicationComponents.getAndroidApi(SubscriberIdentityModule.class);
        final CommonProductConfig productConfig = CommonProductConfig.getInstance();

        xml.openTag("ESET");
        xml.openTag("SUPPORT");
        xml.addStringNode("FIRSTNAME", request.getFirstName());
        xml.addStringNode("LASTNAME", request.getLastName());
        xml.addStringNode("MAIL", request.getEmail());
        xml.addStringNode("COUNTRY", SettingsHelper.get(SettingKey.USER_COUNTRY));
        xml.addStringNode("CASETYPE", request.getCaseType());

        xml.addStringNode("CASEISSUE", request.getCaseIssue());
        // A null or empty subject falls back to the case issue text.
        xml.addStringNode("SUBJECT", (StringUtils.isNullOrEmpty(request.getSubject())) ? request.getCaseIssue() : request.getSubject());
        xml.addStringNode("DESCRIPTION", request.getDescription());

        xml.addLongNode("CONFIG_INFO", 0L);
        xml.addLongNode("PROCESS_INFO", 0L);
        xml.addLongNode("REGISTRY_INFO", 0L);
        // Fixed flag values in which only SYSTEM_INFO is 1.
        xml.addLongNode("SYSTEM_INFO", 1L);
        xml.addLongNodeX("TIME_VALUE", tools.getTimeInMiliseconds());

        xml.addStringNode("USERNAME", request.getUsername());
        // The password node is always written with an empty value.
        xml.addPassNode("PASSWORD", "");

        // The device id is sent only as its SHA-1 hash.
        xml.addStringNode("EVCODE", CryptoTools.getSha1EncodedHash(deviceInfo.getDeviceId()));


        final String parentalId = request.getParentalId();
        // PARENTAL_ID is written only when the request carries a non-empty id.
        if (!StringUtils.isNullOrEmpty(parentalId)) {
            xml.addStringNode("PARENTAL_ID", request.getParentalId());
        }

        // Closes SUPPORT, so the following SECTION becomes its sibling under the root tag.
        xml.closeTag(); // close SUPPORT tag

        xml.openTag("SECTION", "ID", "33000101");
        xml.openTag("INFORMATION");

        // The same attribute list is cleared and refilled for the second group.
        LinkedList<Pair<String, String>> attrs = new LinkedList<>();
        attrs.add(new Pair<>("NAME", "SYSTEMINFO"));
        attrs.add(new Pair<>("TEXT", "Information on operating system"));
        xml.openTag("GROUP", attrs);

        String osName = "Android " + deviceInfo.getSystemVersion();
        xml.addLineNode("OSNAME", osName, "Operating system: " + osName);
        xml.addLineNode("OSVERSION", deviceInfo.getSystemVersion(), "Operating system version: Android: " + deviceInfo.getSystemVersion());
        xml.addLineNode("DEVICENAME", deviceInfo.getModel(), "Device name: " + deviceInfo.getModel());

        // Without a SIM component, the operator country line is left out.
        if (sim != null) {
            xml.addLineNode("IMSICOUNTRY", sim.getCountryCode(), "Operator country: " + sim.getCountryCode());
        }

        xml.addLineNode("FWVERSION", deviceInfo.getFirmware(), "Firmware version: " + deviceInfo.getFirmware());

        // Closes only the system group; SECTION and INFORMATION stay open, so the application
        // group is nested beside it.
        xml.closeTag(); // close first GROUP

        attrs.clear();
        attrs.add(new Pair<>("NAME", "APP"));
        attrs.add(new Pair<>("TEXT", "Information about installed product"));

        xml.openTag("GROUP", attrs);

        xml.addLineNode("PRODUCTVERSION", BuildInfo.getBuildVersion(), "Product version: " + BuildInfo.getBuildVersion());
        // Without a product config, the code, custom code and customization type lines are
        // skipped.
        if (productConfig != null) {
            xml.addLineNode("PRODUCTCODE", String.valueOf(CommonProductConfig.getInstance().productCode(featureSet)), "Product code: " + CommonProductConfig.getInstance().productCode(featureSet));
            xml.addLineNode("PRODUCTCUSTOMCODE", String.valueOf(CommonProductConfig.getInstance().productCustomCode(featureSet)), "Product custom code: " + CommonProductConfig.getInstance().productCustomCode(featureSet));
            final String customizationType = CommonProductConfig.getInstance().CUSTOMIZATION_TYPE;
            xml.addLineNode("PRODUCTCUSTOMIZATIONTYPE", customizationType, "Product customization type: " + customizationType);
        }

        String productName = packageManager.getAppName(packageManager.getPackageName()) + " for Android";
        xml.addLineNode("PRODUCTNAME", productName, "Product name: " + productName);

        xml.addLineNode("PRODUCTLANGUAGE", deviceInfo.getDeviceLanguage(), "Product language: " + deviceInfo.getDeviceLanguage());
        xml.addLineNode("DBVERSION", request.getVirusDbVersion(), "Virus base version: " + request.getVirusDbVersion());

        // BEO is 1 when SignatureValidationHelper reports the certificate as valid, otherwise 2.
        int beo = 2;
        if (SignatureValidationHelper.isCertificateValid()) {
            beo = 1;
        }
        xml.addLineNode("BEO", String.valueOf(beo), "BEO: " + beo);
        // Closes the application group, INFORMATION, SECTION and the root tag in one call.
        xml.closeAllTags();

        return xml.toString();
    }

}
