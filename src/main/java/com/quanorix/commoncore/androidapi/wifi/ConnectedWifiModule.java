/*
 * Works out the security type of the currently connected Wi-Fi network and publishes it as a
 * WifiSecurityResult through LiveData. Each connectivity change runs
 * setRecognizedWifiSecurityType. On Android Q and later it builds a configuration from the
 * matching scan result, or, failing that, reads a cached type from ConnectedWifiRepository; before
 * Q it uses the configured network with the connected network id. getWifiSecurityType turns the
 * configuration into a type, and on Q and later a known type is cached for later connections.
 * Because LiveData.setValue and observeForever are used, calls must happen on the main thread.
 */
package com.quanorix.commoncore.androidapi.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.quanorix.commoncore.androidapi.Network;
import com.quanorix.commoncore.androidapi.ScanResultUtils;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.logger.Logger;

import java.util.List;

public class ConnectedWifiModule extends ModuleBase implements IDirectAccessModule {
    /**
     * Receives one value per setRecognizedWifiSecurityType call, either immediately or once the
     * cached lookup answers.
     */
    public MutableLiveData<WifiSecurityResult> m_securityWifiResult = new MutableLiveData<>();
    public ConnectedWifiRepository m_connectedWifiRepository;

    public Class<? extends IDirectAccessModule> getAccessApi() {
        return ConnectedWifiModule.class;
    }

    /**
     * Returns null when the Network component reports no Wi-Fi network or the Wi-Fi service is
     * unavailable.
     */
    public WifiInfo getConnectedWifiInfo() {
        Network networkComponent = getComponent(Network.class);
        if (networkComponent.isWifiNetworkAvailable()) {
            WifiManager wifiManager = (WifiManager) ApplicationComponents.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                return wifiManager.getConnectionInfo();
            }
        }
        return null;
    }

    /**
     * Created on first use, so the database is only opened when a lookup or write is needed.
     */
    public final ConnectedWifiRepository getConnectedWifiRepository() {
        if (m_connectedWifiRepository == null) {
            m_connectedWifiRepository = new ConnectedWifiRepository(ApplicationComponents.getApplicationContext());
        }
        return m_connectedWifiRepository;
    }

    /**
     * WifiInfo reports the SSID wrapped in double quotes while ScanResult.SSID is bare, so a scan
     * SSID Home is compared as "\"Home\"". The BSSID must match too. wifiInfo must have a non-null
     * SSID and BSSID. Returns the first match, or null.
     */
    @Nullable
    public final ScanResult getScanResultIfMatched(List<ScanResult> scanResults, WifiInfo wifiInfo) {
        ScanResult matchedScanResult = null;
        for (ScanResult scanResult : scanResults) {
            if (wifiInfo.getSSID().equals("\"" + scanResult.SSID + "\"")
                    && wifiInfo.getBSSID().equals(scanResult.BSSID)) {
                matchedScanResult = scanResult;
                break;
            }
        }
        return matchedScanResult;
    }

    public LiveData<WifiSecurityResult> getWifiSecurityResult() {
        return m_securityWifiResult;
    }

    /**
     * Reads the bit sets by index: key management bit 0 is NONE, and auth algorithm bits 0 and 1
     * are OPEN and SHARED. A config with only WPA_PSK in key management gives WPA_WPA2. One with
     * NONE set and SHARED among the auth bits gives WEP. One with NONE set and only OPEN gives
     * OPEN. A null config gives UNKNOWN.
     */
    public final WifiSecurityType getWifiSecurityType(@Nullable WifiConfiguration wifiConfiguration) {
        WifiSecurityType securityType = WifiSecurityType.UNKNOWN;
        if (wifiConfiguration != null) {
            if (!wifiConfiguration.allowedKeyManagement.isEmpty() && !wifiConfiguration.allowedKeyManagement.get(0)) {
                securityType = WifiSecurityType.WPA_WPA2;
            } else if (!wifiConfiguration.allowedAuthAlgorithms.isEmpty()
                    && (!wifiConfiguration.allowedAuthAlgorithms.get(0) || wifiConfiguration.allowedAuthAlgorithms.get(1))) {
                securityType = WifiSecurityType.WEP;
            } else {
                securityType = WifiSecurityType.OPEN;
            }
        }
        return securityType;
    }

    public final boolean isAtLeastAndroidQ() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return false;
    }

    @Handler(declaredIn = EventCode.class, key = "CONNECTIVITY_CHANGE")
    public void onConnectivityChanged() {
        setRecognizedWifiSecurityType();
    }

    public final void setRecognizedWifiSecurityType() {
        final WifiSecurityResult wifiSecurityResult = new WifiSecurityResult();
        Network networkComponent = getComponent(Network.class);
        if (networkComponent.isWifiNetworkAvailable()) {
            WifiManager wifiManager = (WifiManager) ApplicationComponents.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = getConnectedWifiInfo();
            if (wifiManager != null && wifiInfo != null && wifiInfo.getBSSID() != null) {
                wifiSecurityResult.setSSID(wifiInfo.getSSID());
                wifiSecurityResult.setBSSID(wifiInfo.getBSSID());
                WifiConfiguration wifiConfigurationFound = null;
                // getConfiguredNetworks is deprecated from Q and is not used there. Instead, the
                // type comes from the scan result that matches the current SSID and BSSID.
                if (isAtLeastAndroidQ()) {
                    List<ScanResult> scanResults = wifiManager.getScanResults();
                    ScanResult scanResult = null;
                    if (scanResults != null) {
                        scanResult = getScanResultIfMatched(scanResults, wifiInfo);
                    }
                    if (scanResult != null) {
                        wifiConfigurationFound = ScanResultUtils.createNetworkFromScanResult(scanResult);
                    } else {
                        // try to find info in database
                        final LiveData<WifiSecurityTypeEntity> cachedSecurityType = getConnectedWifiRepository().getWifiSecurityType(wifiInfo.getSSID(), wifiInfo.getBSSID());
                        // The observer handles only the first emission. It publishes the result,
                        // which stays UNKNOWN if there is no row or the stored name is not a
                        // constant, then removes itself so it does not stay registered.
                        Observer<WifiSecurityTypeEntity> databaseSingleObserver = new Observer<WifiSecurityTypeEntity>() {
                            @Override
                            public void onChanged(@Nullable WifiSecurityTypeEntity entity) {
                                if (entity != null) {
                                    try {
                                        wifiSecurityResult.setSecurityType(WifiSecurityType.valueOf(entity.getSecurityType()));
                                    } catch (IllegalArgumentException e) {
                                        Logger.error(ConnectedWifiModule.class, e);
                                    }
                                }
                                m_securityWifiResult.setValue(wifiSecurityResult);
                                cachedSecurityType.removeObserver(this);
                            }
                        };
                        cachedSecurityType.observeForever(databaseSingleObserver);
                        // Returns early because the observer publishes the result. Nothing is
                        // cached on this path, since the type came from the cache or is unknown.
                        return;
                    }
                } else {
                    // Before Q, the saved configuration whose networkId equals the connected one
                    // supplies the key management and auth bits.
                    List<WifiConfiguration> wifiConfigurations = wifiManager.getConfiguredNetworks();
                    if (wifiConfigurations != null) {
                        for (WifiConfiguration configuration : wifiConfigurations) {
                            if (configuration.networkId == wifiInfo.getNetworkId()) {
                                wifiConfigurationFound = configuration;
                                break;
                            }
                        }
                    }
                }
                WifiSecurityType wifiSecurityType = getWifiSecurityType(wifiConfigurationFound);
                wifiSecurityResult.setSecurityType(wifiSecurityType);
                // Only known types from Q on are stored, keyed by the quoted SSID and the BSSID,
                // so a later lookup without a matching scan result can find them.
                if (isAtLeastAndroidQ() && wifiSecurityType != WifiSecurityType.UNKNOWN) {
                    getConnectedWifiRepository().insertOrUpdate(wifiSecurityResult.getSSID(), wifiSecurityResult.getBSSID(), wifiSecurityResult.getSecurityType());
                }
            }
        }
        // Also reached when Wi-Fi is unavailable or the BSSID is null. In that case it publishes a
        // result with null SSID and BSSID and type UNKNOWN.
        m_securityWifiResult.setValue(wifiSecurityResult);
    }
}
