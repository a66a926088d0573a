/*
 * Chooses which storage locations to watch for a protection level and drives a lazily created
 * FileWatchManager. scanFor returns a Single that, on subscription, scans either the Downloads
 * directories or all directory trees on the storage drives. applyScan then restarts the manager on
 * the result's paths, or stops it when there are none. acceptPath, which rejects the app's own
 * data directory, serves both as the tree-walk filter and as the manager's event filter.
 */
package file.watch;

import com.quanorix.framework.components.ApplicationComponents;

import android.os.Environment;


import app.storage.StorageLocations;

import app.antivirus.ProtectionLevel;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.core.Single;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Uses {@link ScanResult2}
 *
 */
public class WatchController {

    /**
     * matches() needs the whole path, so only the directory ending in /data/ plus the package name
     * is rejected. Its subdirectories are skipped in the walk only because the walk never enters
     * it.
     */
    public static final Pattern DATA_PATTERN = Pattern.compile(".*/data/" + ApplicationComponents.getApplicationContext().getPackageName());

    public final StorageLocations scanner;

    public final Lazy<FileWatchManager> manager;

    /**
     * Lets getWatchCount report 0 without forcing the manager to be created.
     */
    public boolean managerCreated;

    public WatchController(StorageLocations scanner) {
        manager = DoubleCheck.lazy((Provider<FileWatchManager>) this::createManager);
        managerCreated = false;
        this.scanner = scanner;
    }

    /**
     * Make sure we monitor for changes.
     *
     * @return true if we scanned at least one location, false otherwise
     */
    public boolean applyScan(ScanResult2 result) {
        if (result.getPaths().isEmpty()) {
            stopWatching();
            return false;
        }
        // A running manager is stopped before its paths are replaced, then everything is started
        // again.
        if (manager.get().isWatching()) {
            stopWatching();
        }
        manager.get().setWatchPaths(result.getPaths(), result.isRecursive());
        startWatching();
        return true;
    }

    /**
     * Identify the locations which should be scanned based on the provided protection level.
     */
    public Single scanFor(ProtectionLevel protection) {
        Single result;
        if (protection == ProtectionLevel.DOWNLOADS) {
            result = Single.fromCallable(this::scanDownloads);
        } else if (protection == ProtectionLevel.EVERYWHERE) {
            result = Single.fromCallable(this::scanEverywhere);
        } else {
            // Other levels give an empty result, which applyScan turns into stopping the watch.
            result = Single.just(new ScanResult2(Collections.emptyList(), false));
        }
        return result;
    }

    public final FileWatchManager createManager() {
        FileWatchManager result = new FileWatchManager(path -> acceptPath((String) path));
        managerCreated = true;
        return result;
    }

    public Observable getEvents() {
        return manager.get().getEvents();
    }

    public int getWatchCount() {
        if (managerCreated) {
            return manager.get().getWatchCount();
        }
        return 0;
    }

    public final boolean isAppDataPath(String path) {
        return DATA_PATTERN.matcher(path).matches();
    }

    public final ScanResult2 scanDownloads() {
        Set locations = scanner.getStorageDrives();
        return ScanResult2.find(locations, Environment.DIRECTORY_DOWNLOADS);
    }

    public final ScanResult2 scanEverywhere() {
        Set<String> locations = scanner.getStorageDrives();
        return ScanResult2.findRecursive(locations, (path) -> acceptPath((String) path));
    }

    public final boolean acceptPath(String path) {
        return !isAppDataPath(path);
    }

    public final void startWatching() {
        manager.get().startAll();
    }

    public final void stopWatching() {
        manager.get().stopAll();
    }
}
