/*
 * Publishes the current Wi-Fi network's SSID, BSSID and security kind as a WifiRecord through
 * LiveData. Connectivity changes and a granted fine location permission both trigger
 * refreshWifiInfo. A refresh matches the connection to a scan result to classify its security and
 * caches any known result in WifiCache. When no scan result matches, it reads the cached security
 * kind instead, and every result is posted through getTaskExecutor.
 */
package app.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import app.connectivity.ConnectivityEventSource;
import app.diagnostics.LogService;
import app.inject2.DependencyProvider;
import com.quanorix.framework.android.IAndroidApi;
import app.permission3.PermissionRequirements;
import app.permissions2.PermissionCheck;
import app.permissions2.PermissionRepository;
import device2.NetworkStatusProvider;
import device2.WifiConfigs;

import java.util.List;

public class WifiConnectionManager implements IAndroidApi, DependencyProvider {
    public final Context context;
    public final NetworkStatusProvider wifiPolicy;
    /**
     * Holds the latest record; it is only written by postResult and the cache observer's post.
     */
    public MutableLiveData<WifiRecord> liveData = new MutableLiveData<>();
    /**
     * Null until getWifiCache first creates it.
     */
    public WifiCache wifiCache;

    public WifiConnectionManager(Context context,
                                 NetworkStatusProvider wifiPolicy,
                                 ConnectivityEventSource connectivitySource,
                                 PermissionRequirements permissions,
                                 PermissionRepository permissionRepository) {
        this.context = context;
        this.wifiPolicy = wifiPolicy;

        connectivitySource.addListener(this::onWifiChanged);
        // Only a GRANTED outcome leads to a refresh.
        permissionRepository.requestPermission(permissions.fineLocationPermission())
                .subscribe(this::onPermissionChanged);
    }

    private Context getContext() {
        return context;
    }

    /**
     * Created on first call and reused afterwards.
     */
    public final WifiCache getWifiCache() {
        if (wifiCache == null)
            wifiCache = new WifiCache(getContext());

        return wifiCache;
    }

    public final NetworkStatusProvider getWifiPolicy() {
        return wifiPolicy;
    }

    @SuppressLint("MissingPermission")
    public final ScanResult findMatchingScanResult(List<ScanResult> scanResults, WifiInfo wifiInfo) {
        // Returns the first result whose quoted SSID and BSSID both equal the connection's, or
        // null when none match or the list is empty.
        for (ScanResult scanResult : scanResults) {
            // WiFi's getSSID() method returns SSID surrounded with quotes
            if (wifiInfo.getSSID().equals(String.format("\"%s\"", scanResult.SSID))
                    && wifiInfo.getBSSID().equals(scanResult.BSSID)) {
                return scanResult;
            }
        }

        return null;
    }

    public LiveData<WifiRecord> getLiveData() {
        return liveData;
    }

    /**
     * Classifies a configuration by checking, in order: null gives UNKNOWN, then key management,
     * then auth algorithms, and anything left is OPEN.
     */
    public final SecurityType getSecurityType(@Nullable WifiConfiguration wifiConfiguration) {
        if (wifiConfiguration == null)
            return SecurityType.UNKNOWN;

        // Any key-management bits with NONE unset give WPA_WPA2_WPA3; with NONE set alongside
        // others, the check falls through to the WEP test.
        if (!wifiConfiguration.allowedKeyManagement.isEmpty()
                && !wifiConfiguration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE)) {
            return SecurityType.WPA_WPA2_WPA3;
        }

        // Auth algorithms that are non-empty and either lack OPEN or include SHARED count as WEP,
        // so an OPEN-only set falls through to OPEN.
        if (!wifiConfiguration.allowedAuthAlgorithms.isEmpty()
                && (!wifiConfiguration.allowedAuthAlgorithms.get(WifiConfiguration.AuthAlgorithm.OPEN)
                || wifiConfiguration.allowedAuthAlgorithms.get(WifiConfiguration.AuthAlgorithm.SHARED))) {
            return SecurityType.WEP;
        }

        return SecurityType.OPEN;
    }

    @Nullable
    public WifiInfo getConnectionInfo() {
        // Returns null when the policy reports no Wi-Fi or no WifiManager is available.
        if (!getWifiPolicy().isOnWifi())
            return null;

        final WifiManager wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);

        if (wifiManager == null)
            return null;

        return wifiManager.getConnectionInfo();
    }

    /**
     * The connected flag is ignored, so every change triggers a full refresh.
     */
    public final void onWifiChanged(Boolean connected) {
        refreshWifiInfo();
    }

    public final void onPermissionChanged(PermissionCheck.Grant grantState) {
        if (grantState == PermissionCheck.Grant.GRANTED) {
            refreshWifiInfo();
        }
    }

    public final void postResult(WifiRecord wifiRecord) {
        liveData.setValue(wifiRecord);
    }

    public final void refreshWifiInfo() {
        // A fresh record per refresh; when not on Wi-Fi or no BSSID is known, it is posted with
        // null SSID and BSSID and UNKNOWN security.
        WifiRecord wifiRecord = new WifiRecord();

        if (getWifiPolicy().isOnWifi()) {
            final WifiManager wifiManager = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
            final WifiInfo wifiInfo = getConnectionInfo();

            if (wifiManager != null && wifiInfo != null && wifiInfo.getBSSID() != null) {
                // Stores the SSID in WifiInfo's quoted form, the same form used as the cache key
                // in both lookup and store.
                wifiRecord.setSsid(wifiInfo.getSSID());
                wifiRecord.setBssid(wifiInfo.getBSSID());

                @SuppressLint("MissingPermission") List<ScanResult> scanResults = wifiManager.getScanResults();

                @Nullable
                final ScanResult scanResult = scanResults != null
                        ? findMatchingScanResult(scanResults, wifiInfo)
                        : null;

                if (scanResult == null) {
                    final LiveData<WifiScanRecord> pending = getWifiCache().lookup(wifiInfo.getSSID(), wifiInfo.getBSSID());

                    // The observer handles only the first value and then removes itself; the
                    // record is posted even if the cache has no entry, with security left at
                    // UNKNOWN.
                    pending.observeForever(new Observer<WifiScanRecord>() {
                        @Override
                        public void onChanged(WifiScanRecord wifiScanRecord) {
                            if (wifiScanRecord != null) {
                                try {
                                    // The cached string must match a constant name exactly; any
                                    // other name is logged and leaves security at UNKNOWN.
                                    wifiRecord.setSecurity(SecurityType.valueOf(wifiScanRecord.getSecurity()));
                                } catch (IllegalArgumentException ex) {
                                    LogService.getInstance()
                                            .forClass(WifiConnectionManager.class)
                                            .withException(ex)
                                            .log("c5e3cdf1e596732c746619d6e693497969c479b315f1a185db6647db529900d9");
                                }
                            }

                            getTaskExecutor().execute(() -> post(wifiRecord));
                            pending.removeObserver(this);
                        }

                        public final void post(WifiRecord wifiRecord) {
                            liveData.setValue(wifiRecord);
                        }
                    });

                    // Returning here means the observer posts the record instead of the final
                    // post, so each refresh posts only once.
                    return;
                }

                final SecurityType securityType = getSecurityType(WifiConfigs.toWifiConfiguration(scanResult));

                wifiRecord.setSecurity(securityType);

                // UNKNOWN is never cached, so a failed classification never overwrites a stored
                // kind.
                if (securityType != SecurityType.UNKNOWN) {
                    getWifiCache().store(wifiRecord.getSsid(), wifiRecord.getBssid(), wifiRecord.getSecurity());
                }
            }
        }

        getTaskExecutor().execute(() -> postResult(wifiRecord));
    }
}
