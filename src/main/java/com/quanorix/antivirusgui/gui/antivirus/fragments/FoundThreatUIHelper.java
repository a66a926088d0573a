package com.quanorix.antivirusgui.gui.antivirus.fragments;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.quanorix.antivirus.R;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.FoundThreatDetailInfo;
import com.quanorix.antiviruscore.common.entities.IFoundThreat;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.controls.fragments.MenuItemFragment;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.common.entities.QuarantineFileHeader;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.utilities.StringUtils;

import java.util.List;

/**
 * Static helpers used by the threat lists, quarantine and scan pages to turn found-threat data
 * into text, icons and statuses.
 */
public class FoundThreatUIHelper {

    /**
     * Binding threat to layout used in unresolved threats lists
     *
     * @param threat           threat to bind
     * @param itemView         view for binding
     * @param showDefaultApkIcon show default apk icon in case found threat is apk
     */
    public static void bindUnresolvedThreatsList(IFoundThreat threat, View itemView, boolean showDefaultApkIcon) {
        // Whether the label shows depends on the raw threat name, but the text shown is the
        // localized display name from the parsed detail info. A threat with no name hides the
        // label rather than showing it empty.
        if (StringUtils.isNullOrEmpty(threat.getThreatName())) {
            ViewUtils.hide(itemView, R.id.threat_name);
        }
        else {
            ViewUtils.setText(itemView, R.id.threat_name, threat.getDetailInfo().getThreatDisplayName());
        }
        ViewUtils.setText(itemView, R.id.file_name, threat.getDisplayName());
        // The icon view is optional, so layouts without R.id.icon still get the name and file
        // bound.
        ImageView iconView = (ImageView) itemView.findViewById(R.id.icon);

        if (iconView != null) {
            iconView.setImageDrawable(getThreatApplicationIcon(threat, showDefaultApkIcon));
        }
        // TODO Optimalized showing image / use some png cache
    }

    /**
     * Check if threats list contains detection type (unwanted or unsafe application)
     *
     * @param threats list to search
     * @param <T>     is subclass of {@link com.quanorix.antiviruscore.common.entities.IFoundThreat}
     * @return true when contains detection
     */
    public static <T extends IFoundThreat> boolean containsDetection(List<T> threats) {
        // Stops at the first unwanted or unsafe application. An empty list gives false.
        for (T foundThreat : threats) {
            if (containsDetection(foundThreat)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if threat is detection type (unwanted or unsafe application)
     *
     * @param threat threat to check
     * @return true when contains detection
     */
    public static boolean containsDetection(IFoundThreat threat) {
        return containsDetection(threat.getDetailInfo());
    }

    /**
     * Check if threat details are detection type (unwanted or unsafe application)
     *
     * @param foundThreatDetails threat details to check
     * @return true when contains detection
     */
    public static boolean containsDetection(FoundThreatDetailInfo foundThreatDetails) {
        // Null detail info counts as no detection instead of failing. Only APP_UNWNT and
        // APP_UNSAFE count; malware categories such as TROJAN do not.
        return foundThreatDetails != null
               && (foundThreatDetails.getCategory() == FoundThreatDetailInfo.ThreatCategory.APP_UNWNT
                   || foundThreatDetails.getCategory() == FoundThreatDetailInfo.ThreatCategory.APP_UNSAFE);
    }

    /**
     * Check if quarantine list contains detection type (unwanted or unsafe application)
     *
     * @param quarantine list to check
     * @return true when contains detection
     */
    public static boolean quarantineContainsDetection(List<QuarantineFileHeader> quarantine) {
        for (QuarantineFileHeader item : quarantine) {
            // Quarantine headers store only the encoded threat name, so each one is parsed before
            // its category is checked.
            if (containsDetection(FoundThreatDetailInfo.parse(item.getThreatName()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Category description object holds string resource of risk and description for Threat category
     */
    public static class ThreatCategoryDescription
    {
        /**
         * Both fields hold string resource ids, not text, and must be resolved through the
         * resources before display.
         */
        public int m_categoryRisk;
        public int m_categoryDescription;

        /**
         * Constructor for threat category description
         *
         * @param risk        Threat category risk message resource
         * @param description Threat category description message resource
         */
        public ThreatCategoryDescription(int risk, int description)
        {
            m_categoryRisk = risk;
            m_categoryDescription = description;
        }

        /**
         * Gets risk of threat category
         */
        public int getCategoryRisk()
        {
            return m_categoryRisk;
        }

        /**
         * Gets description of threat category
         */
        public int getCategoryDescription()
        {
            return m_categoryDescription;
        }
    }

    /**
     * Provides textual description for given threat category. Returned ThreatCategoryDescription is wrapper for resource strings
     *
     * @param foundThreatDetails threat details relevant to text representation to retrieve
     * @return String resource of description and risk for threat detail
     */
    public static ThreatCategoryDescription getThreatCategoryDescription(FoundThreatDetailInfo foundThreatDetails)
    {
        // Riskware strings are the fallback, so categories without a case still get a valid pair
        // of ids. This method never returns null.
        int riskMsgId = R.string.antivirus_category_riskware_risk;
        int categoryMsgId = R.string.antivirus_category_riskware_description;

        // foundThreatDetails must not be null here, unlike in containsDetection.
        switch (foundThreatDetails.getCategory())
        {
            case ADWARE:
                riskMsgId = R.string.antivirus_category_adware_risk;
                categoryMsgId = R.string.antivirus_category_adware_description;
                break;
            // Backdoors reuse the trojan risk and description strings.
            case BACKDOOR:
                riskMsgId = R.string.antivirus_category_trojan_risk;
                categoryMsgId = R.string.antivirus_category_trojan_description;
                break;
            case EICAR:
                riskMsgId = R.string.antivirus_category_eicar_risk;
                categoryMsgId = R.string.antivirus_category_eicar_description;
                break;
            case RISKWARE:
                riskMsgId = R.string.antivirus_category_riskware_risk;
                categoryMsgId = R.string.antivirus_category_riskware_description;
                break;
            case TROJAN:
                riskMsgId = R.string.antivirus_category_trojan_risk;
                categoryMsgId = R.string.antivirus_category_trojan_description;
                break;
            case TROJAN_DOWNLOADER:
                riskMsgId = R.string.antivirus_category_trojan_downloader_risk;
                categoryMsgId = R.string.antivirus_category_trojan_downloader_description;
                break;
            case TROJAN_SMS:
                riskMsgId = R.string.antivirus_category_trojan_sms_risk;
                categoryMsgId = R.string.antivirus_category_trojan_sms_description;
                break;
            case APP_UNWNT:
                riskMsgId = R.string.antivirus_category_unwanted_risk;
                categoryMsgId = R.string.antivirus_category_unwanted_description;
                break;
            case APP_UNSAFE:
                riskMsgId = R.string.antivirus_category_unsaf_risk;
                categoryMsgId = R.string.antivirus_category_unsaf_description;
                break;
            default:
                //nothing to do;
                break;
        }

        return new ThreatCategoryDescription(riskMsgId, categoryMsgId);
    }

    /**
     * @param foundThreatDetails FoundThreatDetailInfo
     * @return String representing textual description of threat category, or null if the category has no description
     */
    public static String getThreatCategoryString(FoundThreatDetailInfo foundThreatDetails) {
        // -1 marks "no description". Valid resource ids are positive, so the check below tells it
        // apart from a real id.
        int descriptionResourceId = -1;
        switch (foundThreatDetails.getCategory()) {

            case ADWARE:
                descriptionResourceId = R.string.antivirus_threat_category_adware;
                break;
            // Backdoors share the trojan label.
            case BACKDOOR:
                descriptionResourceId = R.string.antivirus_threat_category_trojan;
                break;
            case EICAR:
                descriptionResourceId = R.string.antivirus_threat_category_eicar;
                break;
            // RISKWARE is labelled with the generic application category.
            case RISKWARE:
                descriptionResourceId = R.string.antivirus_threat_category_application;
                break;
            case TROJAN:
                descriptionResourceId = R.string.antivirus_threat_category_trojan;
                break;
            case TROJAN_DOWNLOADER:
                descriptionResourceId = R.string.antivirus_threat_category_trojan_downloader;
                break;
            case TROJAN_SMS:
                descriptionResourceId = R.string.antivirus_threat_category_trojan_sms;
                break;
            case APP_UNWNT:
                descriptionResourceId = R.string.antivirus_threat_category_unwanted;
                break;
            case APP_UNSAFE:
                descriptionResourceId = R.string.antivirus_threat_category_unsafe;
                break;
            default:
                //no category description
        }

        // Categories handled only by the default branch return null, so callers must cope with a
        // missing label.
        if (descriptionResourceId > 0) {
            return GuiResources.getString(descriptionResourceId);
        }
        return null;

    }

    /**
     * Gets display name of threat based on encoded threat name
     *
     * @param encodedThreatName Threat name encoded
     * @return Decoded and localized threat name
     */
    public static String getThreatDisplayName(String encodedThreatName) {
        return FoundThreatDetailInfo.parse(encodedThreatName).getThreatDisplayName();
    }

    /**
     * Gets status of threats for the UI
     *
     * @param threats threats to check
     */
    public static ItemStatus getThreatsItemStatus(List<FoundThreat> threats) {

        // Only the two highest severities map to a warning status. SCAN_OK and any other value
        // show as normal.
        switch (FoundThreatUIHelper.getThreatsSeverity(threats)) {
            case SCAN_CRITICAL:
                return ItemStatus.SECURITY_RISK;
            case SCAN_WARNING:
                return ItemStatus.ATTENTION_REQUIRED;
            default:
                return ItemStatus.NORMAL;
        }
    }

    /**
     * Gets status of threats for the UI
     *
     * @param threats threats to check
     */
    public static MenuItemFragment.MenuItemStatus getThreatsMenuItemStatus(List<FoundThreat> threats) {
        // Uses the same mapping as getThreatsItemStatus, converted to the menu item status type.
        return MenuItemFragment.MenuItemStatus.valueOf(getThreatsItemStatus(threats));
    }

    /**
     * Gets highest severity of threats.
     *
     * @param threats threats to check
     * @return Highest known threat severity
     */
    public static FoundThreatDetailInfo.ThreatSeverity getThreatsSeverity(List<FoundThreat> threats) {
        // Starts at SCAN_OK, so an empty list reports no threat.
        FoundThreatDetailInfo.ThreatSeverity severity = FoundThreatDetailInfo.ThreatSeverity.SCAN_OK;

        for (FoundThreat threat : threats) {
            FoundThreatDetailInfo.ThreatSeverity itemSeverity = threat.getDetailInfo().getSeverity();
            // The comparison uses the enum ordinal, so ThreatSeverity constants must stay declared
            // from least to most severe. For example, with one warning and one critical threat the
            // result is SCAN_CRITICAL only while SCAN_CRITICAL is declared after SCAN_WARNING.
            // Every threat needs non-null detail info and severity.
            if (itemSeverity.ordinal() > severity.ordinal()) {
                severity = itemSeverity;
            }
        }

        return severity;
    }

    /**
     * Gets icon for threat. <br/>
     * Threat with correct attached package name returns icon of appropriate application <br/>
     * Otherwise default file icon is returned
     *
     * @param threat                  threat to display
     * @param showDefaultApkIconAlways alway shows default apk icon instead of package icon
     * @return icon for threat
     */
    public static Drawable getThreatApplicationIcon(IFoundThreat threat, boolean showDefaultApkIconAlways) {
        // The generic file icon is the default.
        return getThreatApplicationIcon(threat, showDefaultApkIconAlways, R.drawable.menu_icon_file);
    }

    /**
     * Gets icon for threat. <br/>
     * Threat with correct attached package name returns icon of appropriate application <br/>
     * Otherwise default file icon is returned
     *
     * @param threat                  threat to display
     * @param showDefaultApkIconAlways alway shows default apk icon instead of package icon
     * @param defaultFileIconId       default file icon id to resource icon
     * @return icon for threat
     */
    public static Drawable getThreatApplicationIcon(IFoundThreat threat, boolean showDefaultApkIconAlways, int defaultFileIconId) {
        // Loaded up front, so non-application threats and the always-default mode get the file
        // icon without asking the package manager.
        Drawable returnValue = GuiResources.getDrawable(defaultFileIconId);//apply default file icon

        // Only threats flagged as applications are looked up by package name, and
        // showDefaultApkIconAlways skips the lookup entirely.
        if (!showDefaultApkIconAlways && threat.isApplication()) {
            PackageManager androidApi = ApplicationComponents.getAndroidApi(PackageManager.class);
            returnValue = androidApi.getAppIcon(threat.getPackageName());

            // The lookup can return null, for example when the package has no icon, so the file
            // icon is used again.
            if (returnValue == null) {
                returnValue = GuiResources.getDrawable(defaultFileIconId); //could not extract icon of file
            }
        }

        return returnValue;
    }
}
