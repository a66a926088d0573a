/*
 * Service module that holds the app health storage for AppHealthProvider and forwards
 * refreshEvents to it.
 */
package com.quanorix.commoncore.core.apphealth;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.core.apphealth.library.IAppHealthStorage;
import com.quanorix.framework.modules.IServiceModule;

public class AppHealthServiceModule implements IServiceModule {

    /**
     * Static, so constructing another module replaces the storage seen by every instance.
     */
    public static IAppHealthStorage m_appHealthStorage;

    public AppHealthServiceModule(@NonNull IAppHealthStorage appHealthContainer) {
        m_appHealthStorage = appHealthContainer;
    }

    @NonNull
    public IAppHealthStorage getAppHealthRepository() {
        return m_appHealthStorage;
    }

    public void refreshEvents() {
        m_appHealthStorage.refreshEvents();
    }

    @Override
    public void onComponentDestroy() {

    }
}
