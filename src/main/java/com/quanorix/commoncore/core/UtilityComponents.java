/*
 * Registers the localization service module and the storage, storage-access and system overlay
 * Android API wrappers for every application mode, and always returns true from init.
 */
package com.quanorix.commoncore.core;

import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.androidapi.StorageAccessUtils;
import com.quanorix.commoncore.core.localization.LocalizationServiceModule;
import com.quanorix.commongui.androidapi.SystemOverlay;
import com.quanorix.commontools.core.components.ApplicationFeature;
import com.quanorix.commontools.core.components.RestrictedInitializer;

public class UtilityComponents extends ApplicationFeature {
    @Override
    public boolean init() {
        // forAllModes scopes each registration below to all application modes.
        RestrictedInitializer initializer = forAllModes();

        initializer.registerServiceModule(LocalizationServiceModule.class, new LocalizationServiceModule());

        initializer.registerAndroidApiModule(Storage.class, new Storage());
        initializer.registerAndroidApiModule(StorageAccessUtils.class, new StorageAccessUtils());
        initializer.registerAndroidApiModule(SystemOverlay.class, new SystemOverlay());
        return true;
    }
}
