/*
 * Supplies the native library name and the ordered list of Condition2 steps run before native
 * initialization. createInitSteps first null-checks its five arguments. It then builds twelve
 * fixed steps: the files directory, time, storage, a basic step and eight module installs. It
 * appends a config engine module step only when the feature toggle reports enabled.
 */
package app.di4;

import app.guard.ComponentId;
import app.modules4.ModuleInstaller;
import features.service.FeatureToggleAdapter;
import featuremodules.Condition2;
import nativeinit.BasicFeature;
import nativeinit.Feature;
import nativeinit.ModuleFeature;
import storage2.StoragePaths;
import app.time.TimeSource;

import java.io.File;
import java.util.List;

import javax.inject.Provider;

/**
 * Provides the native library name and the steps run before the native initialization.
 */
public final class NativeInitStepsModule {

    /**
     * Returns the name of the native library.
     */
    public final String getLibraryName() {
        // This constant is handed out by NativeLibraryNameFactory under the NativeLibraryName
        // qualifier, so changing it changes the name every consumer of that binding receives.
        return "ems";
    }

    /**
     * Returns the initialization steps to be performed before the native initialization.
     */
    public final List<Condition2> createInitSteps(
            StoragePaths storagePaths,
            Provider appMonitorProvider,
            ModuleInstaller moduleInstaller,
            TimeSource timeSource,
            FeatureToggleAdapter featureToggleAdapter
    ) {
        // Each getClass call acts as a null check: a null argument fails with a
        // NullPointerException before any step is built.
        storagePaths.getClass();
        appMonitorProvider.getClass();
        moduleInstaller.getClass();
        timeSource.getClass();
        featureToggleAdapter.getClass();

        // listOf gives a list that cannot grow, so it is copied into an ArrayList that accepts the
        // optional add below. Steps keep the order written here.
        List<Condition2> initSteps = new java.util.ArrayList<>(kotlin.collections.CollectionsKt.listOf(
            new Feature(new File(storagePaths.getFilesPathInstance())),
           new nativeinit.TimeFeature(timeSource),
            new nativeinit.StorageFeature(appMonitorProvider, storagePaths, timeSource),
            new BasicFeature(),
            new nativeinit.ModuleFeature(ComponentId.LOADER, moduleInstaller),
            new nativeinit.ModuleFeature(ComponentId.UTILS, moduleInstaller),
            ModuleFeature.of(ComponentId.IRIS, moduleInstaller),
            ModuleFeature.of(ComponentId.PARENTAL, moduleInstaller),
            new nativeinit.ModuleFeature(ComponentId.PERSEUS, moduleInstaller),
            new nativeinit.ModuleFeature(ComponentId.SCANNER, moduleInstaller),
            new nativeinit.ModuleFeature(ComponentId.UNPACKER, moduleInstaller),
            new nativeinit.ModuleFeature(ComponentId.CHARON, moduleInstaller)
        ));

        // The configuration engine step is added only while its feature is enabled
        if (featureToggleAdapter.isEnabled()) {
            // Appended after the twelve fixed steps, so when it is present it is always last,
            // giving thirteen steps in all.
            initSteps.add(new ModuleFeature(ComponentId.CONFIG_ENGINE, moduleInstaller));
        }

        // A new list is built on every call, so a caller may change it without affecting later
        // calls.
        return initSteps;
    }
}
