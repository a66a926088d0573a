/*
 * Builds the lists of scan targets and the scan parameters and scheduling constraints for the
 * antivirus scans. Each target pairs a ScanLevel with a source. Most sources are wrapped in
 * suppliers, so app lists and directory walks are created only when a supplier is invoked, and
 * afresh on each invocation. Dependencies come from the delegate's getViewModel, create and
 * createWithExtras. scanRequests and levelConfig turn an integer level into a target list and a
 * ScanParams.
 */
package app.antivirus3;

import analytics.EventBusProxy;
import analytics.PackageChecker;

import android.os.Build;
import android.os.Environment;

import app.apps2.InstalledAppProvider;
import app.antivirus.settings.DetectionSettingsStore;
import app.files2.CompositeSource;
import app.files2.EntrySource;
import app.files2.Entry;
import app.files2.FileWalker;
import app.files2.ListSourceIterable;
import app.files2.MultiDirectoryWalker;
import scan.ScanTarget;
import scan2.ScanConstraints;
import scan2.ScanParams;
import settings5.DetectionState;
import app.storage.StorageLocations;
import app.viewmodel.ViewModelFactoryDelegate;
import protection.ProtectionLevel;
import providers.SourceSupplier;

import antivirus.LiveGridFeedback;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ScanRequestFactory implements ViewModelFactoryDelegate {

    /**
     * categoryConfig turns a category into a recursion flag, a depth and a silent flag.
     */
    public enum ScanCategory {
        SMART, DEEP, ON_ACCESS, ON_MEDIA_ATTACHED, CLOUD_HASHES, EXTERNAL_MEDIA
    }

    /**
     * Queries InstalledAppProvider on every call, so each new source sees the current user apps.
     */
    public final List installedAppList() {
        return ((InstalledAppProvider) getViewModel(InstalledAppProvider.class)).getUserApps();
    }

    /**
     * The list lambda is stored, not run, so the app list is fetched only when the source reads
     * it.
     */
    public final EntrySource installedAppsFactory() {
        return new ListSourceIterable(() -> installedAppList());
    }

    public final List systemAppList() {
        return ((InstalledAppProvider) getViewModel(InstalledAppProvider.class)).getSystemApps();
    }

    public final EntrySource systemAppsFactory() {
        return new ListSourceIterable(() -> systemAppList());
    }

    /**
     * Each call on the returned supplier builds a new source, so repeated scans do not reuse one
     * that has already been iterated.
     */
    public final SourceSupplier installedAppsSupplier() {
        return () -> installedAppsFactory();
    }

    public final SourceSupplier systemAppsSupplier() {
        return () -> systemAppsFactory();
    }

    public final SourceSupplier mediaSupplier() {
        return () -> mediaFilesSupplier();
    }

    public final SourceSupplier androidSystemSupplier() {
        // Walks a fixed set of four system directories.
        return () -> new MultiDirectoryWalker(() -> Arrays.asList("/data/", "/cache/", "/system/etc/", "/system/bin/"));
    }

    public final Iterable accessibleFiles() {
        // The drive list comes from StorageLocations created through createWithExtras, not from
        // getViewModel.
        return ((StorageLocations) createWithExtras(StorageLocations.class)).getStorageDrives();
    }

    public final EntrySource mediaFilesSupplier() {
        return new MultiDirectoryWalker(() -> accessibleFiles());
    }

    /**
     * Always adds user apps. On API 30 and later, media is added only if isExternalStorageManager
     * is true; below 30, only if PackageChecker reports READ_EXTERNAL_STORAGE. For example, API 29
     * with that permission gives two targets, and without it one.
     */
    public final List<ScanTarget> defaultScanRequests() {
        List<ScanTarget> requests = new LinkedList<>();
        requests.add(new ScanTarget(ScanTarget.ScanLevel.SCAN_APPLICATIONS, installedAppsSupplier()));
        // Media is only scanned when shared storage can be read
        if ((Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager())
                || (Build.VERSION.SDK_INT < 30 && ((PackageChecker) create(PackageChecker.class)).hasPackages("android.permission.READ_EXTERNAL_STORAGE"))) {
            requests.add(new ScanTarget(ScanTarget.ScanLevel.SCAN_MEDIA, mediaSupplier()));
        }
        return requests;
    }

    /**
     * Targets are added in order: system and user app hashes when includeHashes is set, then user
     * apps, system apps, Android system directories and media. With hashes and readable storage
     * that is six targets; with neither it is three.
     */
    public final List<ScanTarget> fullScanRequests(boolean includeHashes) {
        List<ScanTarget> requests = new LinkedList<>();
        if (includeHashes) {
            requests.add(new ScanTarget(ScanTarget.ScanLevel.COMPUTE_APPLICATION_HASHES, systemAppsSupplier()));
            requests.add(new ScanTarget(ScanTarget.ScanLevel.COMPUTE_APPLICATION_HASHES, installedAppsSupplier()));
        }
        requests.add(new ScanTarget(ScanTarget.ScanLevel.SCAN_APPLICATIONS, installedAppsSupplier()));
        requests.add(new ScanTarget(ScanTarget.ScanLevel.SCAN_SYSTEM_APPLICATIONS, systemAppsSupplier()));
        requests.add(new ScanTarget(ScanTarget.ScanLevel.SCAN_ANDROID_SYSTEM, androidSystemSupplier()));
        // Applies the same storage check as defaultScanRequests.
        if ((Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager())
                || (Build.VERSION.SDK_INT < 30 && ((PackageChecker) create(PackageChecker.class)).hasPackages("android.permission.READ_EXTERNAL_STORAGE"))) {
            requests.add(new ScanTarget(ScanTarget.ScanLevel.SCAN_MEDIA, mediaSupplier()));
        }
        return requests;
    }

    public List<ScanTarget> onAccessRequests(Entry entry) {
        List<ScanTarget> requests = new LinkedList<>();
        // The entry is passed directly rather than through a supplier, so the target holds that
        // one entry.
        requests.add(new ScanTarget(ScanTarget.ScanLevel.SCAN_ON_ACCESS, entry));
        return requests;
    }

    public List<ScanTarget> mediaPathRequests(String storeId) {
        List<ScanTarget> requests = new LinkedList<>();
        // storeId is captured, and a new FileWalker over it is made each time the supplier runs.
        requests.add(new ScanTarget(ScanTarget.ScanLevel.SCAN_MEDIA, () -> new FileWalker(storeId)));
        return requests;
    }

    public List<ScanTarget> rescanRequests(List sources) {
        List<ScanTarget> requests = new LinkedList<>();
        // The given sources are captured and combined into one CompositeSource only when the
        // target asks for its source.
        requests.add(new ScanTarget(ScanTarget.ScanLevel.RESCAN_AFTER_MODULES_UPDATE, () -> new CompositeSource(sources)));
        return requests;
    }

    /**
     * Level 1 gives the default list and level 2 the full list; includeHashes is used only for
     * level 2. Any other level, for example 0, is logged at verbose level and falls back to the
     * default list.
     */
    public List<ScanTarget> scanRequests(int scanLevel, boolean includeHashes) {
        switch (scanLevel) {
            case 1: {
                return defaultScanRequests();
            }
            case 2: {
                return fullScanRequests(includeHashes);
            }
            default:
                Logger.asType(Type.VERBOSE).set(ScanRequestFactory.class).set("scanLevel", scanLevel).log("8ee09fc3fb6f59b2c9183619c8ed0887cbdadeaf4f26bc134ec30c8a892415df");
                return defaultScanRequests();
        }
    }

    public final ScanParams createConfig(boolean recursive, int archiveDepth, boolean silent) {
        ScanParams config = new ScanParams();
        config.setRecursive(recursive);
        config.setDepth(archiveDepth);
        config.setSilent(silent);
        // The reputation flag is read through the event bus handle for liveGridReputationEnabled
        // at the time the config is built, not later.
        config.setReputationEnabled((Boolean) ((EventBusProxy) create(EventBusProxy.class)).getEventHandle(AntivirusRequestKeys.liveGridReputationEnabled).getResult());
        return config;
    }

    public final ProtectionLevel valueOrBalanced(DetectionState.DetectionMode mode, ProtectionLevel protectionLevel) {
        // An UNSET detection mode yields BALANCED; any other mode passes the stored level through
        // unchanged.
        return mode == DetectionState.DetectionMode.UNSET ? ProtectionLevel.BALANCED : protectionLevel;
    }

    public ScanConstraints createSchedule() {
        // Battery-not-low, charging and idle are always required. The unmetered-network and
        // storage-not-low flags follow the reputation-system and feedback settings.
        ScanConstraints schedule = new ScanConstraints();
        schedule.setBatteryNotLow(true);
        schedule.setCharging(true);
        schedule.setDeviceIdle(true);
        schedule.setNetworkUnmetered(((LiveGridFeedback) getViewModel(LiveGridFeedback.class)).isReputationSystemEnabled());
        schedule.setStorageNotLow(((LiveGridFeedback) getViewModel(LiveGridFeedback.class)).isFeedbackEnabled());
        DetectionSettingsStore settings = (DetectionSettingsStore) getViewModel(DetectionSettingsStore.class);
        // The state is built once, so both detection modes below come from the same snapshot.
        DetectionState mehtod = settings.buildState();
        // The unsafe-detection level fills the fallback network type, and the unwanted-detection
        // level fills the network type.
        schedule.setFallbackNetworkType(valueOrBalanced(mehtod.getUnsafeDetection(), settings.getUnsafeMode()));
        schedule.setNetworkType(valueOrBalanced(mehtod.getUnwantedDetection(), settings.getUnwantedMode()));
        return schedule;
    }

    public ScanParams categoryConfig(ScanCategory category) {
        // SMART is recursive with depth 7. DEEP, ON_MEDIA_ATTACHED and EXTERNAL_MEDIA are
        // non-recursive with depth 8. ON_ACCESS uses depth 15. CLOUD_HASHES is recursive, silent
        // and uses depth 5.
        switch (category) {
            case SMART:
                return createConfig(true, 7, false);
            case DEEP:
                return createConfig(false, 8, false);
            case ON_ACCESS:
                return createConfig(false, 15, false);
            case ON_MEDIA_ATTACHED:
                return createConfig(false, 8, false);
            case CLOUD_HASHES:
                return createConfig(true, 5, true);
            case EXTERNAL_MEDIA:
                return createConfig(false, 8, false);
            default:
                // Any other value is logged and gets the SMART settings.
                Logger.asType(Type.VERBOSE).set(ScanRequestFactory.class).set("category", category).log("05c7690a91e9ffcd8cf9f46afd60b9fa61da19708ab74868876c54136b4d4880");
                return createConfig(true, 7, false);
        }
    }

    public ScanParams levelConfig(int level) {
        // Level 2 maps to DEEP (non-recursive, depth 8); every other level, such as 1 or 0, maps
        // to SMART (recursive, depth 7).
        return level == 2 ? categoryConfig(ScanCategory.DEEP) : categoryConfig(ScanCategory.SMART);
    }
}
