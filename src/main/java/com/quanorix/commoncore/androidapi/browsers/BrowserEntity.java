package com.quanorix.commoncore.androidapi.browsers;

import android.content.pm.ProviderInfo;

/**
 * An installed browser: its launcher label, package, activity class, version code, the content
 * providers it declares (null when none) and its uid.
 */
public class BrowserEntity {
    public final String m_appName;
    public final String m_packageName;
    public final String m_className;
    public final int m_versionCode;
    public final ProviderInfo[] m_providers;
    public final int m_uid;

    public BrowserEntity(String appName, String packageName, String className, int versionCode, ProviderInfo[] providers, int uid) {
        m_appName = appName;
        m_packageName = packageName;
        m_className = className;
        m_versionCode = versionCode;
        m_providers = providers;
        m_uid = uid;
    }

    public String getAppName() {
        return m_appName;
    }

    public String getPackageName() {
        return m_packageName;
    }

    public String getClassName() {
        return m_className;
    }

    public int getVersionCode() {
        return m_versionCode;
    }

    public ProviderInfo[] getProviders() {
        return m_providers;
    }

    public int getUid() {
        return m_uid;
    }
}
