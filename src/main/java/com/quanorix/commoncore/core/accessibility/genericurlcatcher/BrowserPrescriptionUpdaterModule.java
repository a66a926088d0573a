package com.quanorix.commoncore.core.accessibility.genericurlcatcher;

import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.observable.Observer;

import java.nio.charset.StandardCharsets;

/**
 * Fills the browser prescription database from the prescription the utility module carries: at
 * start and after each module update, when the database is empty or the utility module's version
 * differs from the one the database was last filled from.
 */
public class BrowserPrescriptionUpdaterModule extends AbstractPrescriptionUpdaterModule {
    /**
     * Id of the browser prescription among the utility module's resources.
     */
    public static final int BROWSER_PRESCRIPTION_RESOURCE_ID = 1;

    public int m_loadingModuleVersion;

    public final BrowserPrescriptionDBService getPrescriptionDBService() {
        return ServiceModulesManager.get(BrowserPrescriptionDBService.class);
    }

    @Override
    public void onInit() {
        // The version is stored once the database holds the module's prescription.
        getPrescriptionDBService().setPrescriptionDBChangedListener(
                () -> getSettingsProvider().set(SettingKey.UTILITY_MODULE_BROWSER_LAST_VERSION, m_loadingModuleVersion));
        super.onInit();
    }

    @Override
    public void reloadPrescription() {
        final int moduleVersion = getUtilityModuleVersion();
        Observer<Boolean> observer = new Observer<>();
        observer.setOnResultAction(empty -> {
            if (empty || moduleVersion != getSettingsProvider().get(SettingKey.UTILITY_MODULE_BROWSER_LAST_VERSION)) {
                byte[] prescription = getNativeResources(BROWSER_PRESCRIPTION_RESOURCE_ID);
                if (prescription != null) {
                    m_loadingModuleVersion = moduleVersion;
                    getPrescriptionDBService().updateDatabaseAsync(new String(prescription, StandardCharsets.UTF_8));
                }
            }
        });
        getPrescriptionDBService().isEmptyAsync().subscribe(observer);
    }
}
