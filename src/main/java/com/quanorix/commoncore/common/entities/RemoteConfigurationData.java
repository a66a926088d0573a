/*
 * Wraps a FirebaseRemoteConfig for string lookups. getString maps the key through getKey, which
 * adds a "DEBUG_" prefix in debug mode, and returns null when no config is held. toString lists
 * the entry count and every key with its string value, or "<null>" without a config.
 */
package com.quanorix.commoncore.common.entities;

import androidx.annotation.Nullable;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.Map;

/**
 * Repack structure for easier remote configuration data handling
 * (At the moment only string values are supported in the structure)
 * <p>
 */
public class RemoteConfigurationData {

    public FirebaseRemoteConfig m_remoteConfig;
    public boolean m_debugModeActive;

    public RemoteConfigurationData(FirebaseRemoteConfig _remoteConfig, boolean _debugModeActive) {
        m_remoteConfig = _remoteConfig;
        m_debugModeActive = _debugModeActive;
    }

    public final String getKey(String _key) {
        // E.g. "banner" becomes "DEBUG_banner" in debug mode, so debug values sit under separate
        // keys.
        return m_debugModeActive ? "DEBUG_" + _key : _key;
    }

    @Nullable
    public String getString(String _key) {
        return m_remoteConfig == null ? null : m_remoteConfig.getString(getKey(_key));
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (m_remoteConfig != null) {
            Map<String, FirebaseRemoteConfigValue> allConfig = m_remoteConfig.getAll();
            stringBuilder.append("data size=" + allConfig.size() + "\n");
            for (Map.Entry<String, FirebaseRemoteConfigValue> setEntry : allConfig.entrySet()) {
                // Keys are printed as stored, including any "DEBUG_" prefix.
                stringBuilder.append(setEntry.getKey() + "=" + setEntry.getValue().asString());
                stringBuilder.append("\n");
            }
        } else {
            stringBuilder.append("<null>");
        }
        return stringBuilder.toString();
    }
}
