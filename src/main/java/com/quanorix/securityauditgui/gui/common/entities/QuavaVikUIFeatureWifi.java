/*
 * Describes the Wi-Fi connection audit item for the UI. Four text getters read the connection
 * status from the feature's handler and swap in WEP-specific texts when the current network uses
 * WEP, otherwise keeping the base values. getItemStatus reports INFORMATION instead of the base
 * status whenever, on Android Q or later, the background location permission is missing or GPS is
 * off. The permission and GPS checks fetch their providers through getProvider on every call, with
 * nothing cached.
 */
package com.quanorix.securityauditgui.gui.common.entities;

import android.Manifest;
import android.os.Build;

import com.quanorix.commoncore.androidapi.location.LocationProvider;
import com.quanorix.commoncore.androidapi.wifi.WifiSecurityType;
import com.quanorix.commoncore.core.providers.PermissionProvider;
import com.quanorix.commongui.androidapi.SystemSettingsGUI;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.securityaudit.R;
import com.quanorix.securityauditcore.common.entities.QuavaVikFeature;
import com.quanorix.securityauditcore.common.features.QuavaVikFeatureWifi;

public class QuavaVikUIFeatureWifi extends QuavaVikUIFeatureBase implements IEnvironmentInjector
{
    public QuavaVikUIFeatureWifi()
    {
        super(QuavaVikFeature.WIFI_CONNECTION,
                R.id.wifi_connection,
                R.string.device_audit_wifi,
                R.string.device_audit_wifi_detail_caption,
                R.string.device_audit_wifi_recommendation,
                R.string.device_audit_wifi_recommendation_action,
                R.string.device_audit_wifi_resolve_button_text,
                R.drawable.icon_wifi,
                R.string.device_audit_wifi_notification_ticker,
                R.string.device_audit_wifi_notification_header,
                R.string.device_audit_wifi_notification_detail,
                R.string.device_audit_wifi_enabled_status,
                R.string.device_audit_wifi_enable_title,
                R.string.device_audit_wifi_enable_description);
    }

    @Override
    public void resolveAuditIssue()
    {
        SystemSettingsGUI.navigateToWifiSettingsScreen();
    }

    @Override
    public int getDetailCaptionTextId()
    {
        // The cast assumes this feature's handler is a QuavaVikFeatureWifi. Any other handler
        // throws ClassCastException here and in the three getters below.
        QuavaVikFeatureWifi feature = (QuavaVikFeatureWifi) getFeature().getHandler();
        int captionTextId = super.getDetailCaptionTextId();
        // Only WEP changes the caption; every other security type keeps the base caption.
        if (feature.getQuavaVikWifiStatus().getWifiSecurityType() == WifiSecurityType.WEP)
        {
            captionTextId = R.string.device_audit_wifi_wep_header;
        }

        return captionTextId;
    }

    @Override
    public int getRecommendationActionTextId()
    {
        QuavaVikFeatureWifi feature = (QuavaVikFeatureWifi) getFeature().getHandler();
        int captionTextId = super.getRecommendationActionTextId();
        // Same WEP test as the caption; here the WEP detail text replaces the recommendation
        // action.
        if (feature.getQuavaVikWifiStatus().getWifiSecurityType() == WifiSecurityType.WEP)
        {
            captionTextId = R.string.device_audit_wifi_wep_detail;
        }

        return captionTextId;
    }

    @Override
    public int getNotificationHeaderResId()
    {
        QuavaVikFeatureWifi feature = (QuavaVikFeatureWifi) getFeature().getHandler();
        int captionTextId = super.getNotificationHeaderResId();
        if (feature.getQuavaVikWifiStatus().getWifiSecurityType() == WifiSecurityType.WEP)
        {
            // The WEP header is shared with getDetailCaptionTextId, so editing it changes both
            // texts.
            captionTextId = R.string.device_audit_wifi_wep_header;
        }

        return captionTextId;
    }

    @Override
    public int getNotificationDetailResId()
    {
        QuavaVikFeatureWifi feature = (QuavaVikFeatureWifi) getFeature().getHandler();
        int captionTextId = super.getNotificationDetailResId();
        if (feature.getQuavaVikWifiStatus().getWifiSecurityType() == WifiSecurityType.WEP)
        {
            // The WEP detail text is shared with getRecommendationActionTextId.
            captionTextId = R.string.device_audit_wifi_wep_detail;
        }

        return captionTextId;
    }

    @Override
    public int getResolveButtonTextId()
    {
        // Only delegates; unlike the four getters above, the button text does not depend on WEP.
        return super.getResolveButtonTextId();
    }

    @Override
    public ItemStatus getItemStatus()
    {
        // The permission and GPS state take precedence: when an action is needed, the item shows
        // INFORMATION even if the base would report a different status.
        if (isAllowActionNeeded()) {
            return ItemStatus.INFORMATION;
        }
        else {
            return super.getItemStatus();
        }
    }

    public final boolean isAllowActionNeeded() {
        // Before Android Q this is always false. From Q on it is true if either check fails; for
        // example, on API 29 with the permission granted but GPS off it is true. Short-circuiting
        // skips both provider lookups below Q and skips the GPS lookup when the permission is
        // missing.
        return isAtLeastAndroidQ() && (!hasWifiPermissions() || !isLocalisationEnabled());
    }

    private boolean isLocalisationEnabled() {
        LocationProvider mLocationProvider = getProvider(LocationProvider.class);
        // Only GPS is checked; no other location provider is consulted.
        return mLocationProvider.isGpsEnabled();
    }

    private boolean hasWifiPermissions() {
        PermissionProvider mPermissionProvider = getProvider(PermissionProvider.class);
        // The check covers ACCESS_BACKGROUND_LOCATION alone.
        return mPermissionProvider.checkPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    public final boolean isAtLeastAndroidQ() {
        // Build.VERSION_CODES.Q is API level 29.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
