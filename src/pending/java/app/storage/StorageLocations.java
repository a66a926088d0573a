package app.storage;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.utilities.StringUtils;

import tracing.ExecutionStats;

import com.quanorix.logger.loggerv2.Logger;

import storage2.StoragePaths;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Class for retrieving/processing shared storage locations.
 * <p>
 * On Android R and later the mounted volume directories are taken from the StorageManager; on
 * earlier releases getPathFile of each android.os.storage.StorageVolume is called by reflection.
 * The roots of getExternalFilesDirs are always added, and the kernel mount tables are scanned
 * when fewer than two drives were found.
 */
public class StorageLocations implements IAndroidApi {
    /**
     * Application context object.
     */
    public final Context context;

    /**
     * Reference to scanner object
     */
    public final MountedStorageScanner scanner;

    /**
     * Constructor.
     * @param context Application context object.
     */
    public StorageLocations(Context context, MountedStorageScanner scanner) {
        this.context = context;
        this.scanner = scanner;
    }

    /**
     * Get the location(s) for secondary drives.
     * @return A list of location strings of secondary storage devices.  The list
     *      will be empty if there is not a known secondary drive.
     */
    public List getSecondaryDrives() {
        // Copies into a mutable list so the primary root can be removed without touching the set,
        // keeping its insertion order.
        List secondaryDrives = new LinkedList(getStorageDrives());

        final String mountedExternalRoot = StoragePaths.getMountedExternalRoot();

        // getStorageDrives already returns an empty set when the primary root is blank, so the
        // list is then empty as well.
        if (!StringUtils.isNullOrEmpty(mountedExternalRoot)) {
            secondaryDrives.remove(mountedExternalRoot);
        }

        return secondaryDrives;
    }

    /**
     * Get the storage drive that is secondary to the device's default storage root.
     * @return The secondary storage drive or null if one cannot be found.
     */
    public String getSecondaryPath() {
        // The set is a LinkedHashSet that starts with the primary external root, so index 1 is the
        // first drive found after it.
        List<String> secondarySdcards = new LinkedList<>(getStorageDrives());

        // Fewer than two drives, including the empty set for a blank primary root, gives null.
        if (secondarySdcards.size() > 1) {
            return secondarySdcards.get(1);
        } else {
            return null;
        }
    }

    /**
     * Get the removable (USB) volume.
     * @return Storage volume
     */
    public StorageVolume getRemovableVolume() {
        // Returns the first removable volume in StorageManager order; none found or any Throwable
        // gives null.
        try {
            StorageManager storageManager = getStorageManager();

            for (StorageVolume sv : storageManager.getStorageVolumes()) {
                if (sv.isRemovable()) {
                    return sv;
                }
            }

            return null;
        } catch (Throwable t) {
            Logger.asError().set(getClass()).set(t).log("c693be9a6a86099ff7f4c7e5fc707edfcfee0cd216960c7ac48bb8410b6f07e4");
        }

        return null;
    }

    /**
     * Gets the current storage drives which are available on the device. It may potentially
     * combine multiple detection techniques.
     * @return The storage drive location strings.
     */
    public Set<String> getStorageDrives() {
        ExecutionStats.TraceCategory category = ExecutionStats.TraceCategory.CORE;
        final String tag = "getStorageDrives";
        ExecutionStats.begin(category, tag);

        // LinkedHashSet drops paths reported by more than one technique while keeping the primary
        // root first.
        Set<String> storageDrives = new LinkedHashSet<>();

        // Ensure StorageLocation is contemplating the primary storage directory.
        final String mountedExternalRoot = StoragePaths.getMountedExternalRoot();

        if (!StringUtils.isNullOrEmpty(mountedExternalRoot)) {
            storageDrives.add(mountedExternalRoot);

            // R and later read StorageVolume.getDirectory directly; earlier releases call
            // getPathFile by reflection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                storageDrives.addAll(scanner.getMountedVolumeDirectories());
            } else {
                storageDrives.addAll(scanner.getMountedVolumePaths());
            }

            storageDrives.addAll(scanner.getExternalFilesDirRoots());

            // The mount tables are read only when nothing besides the primary root was found, that
            // is, the set holds one path.
            if (storageDrives.size() < 2) {
                storageDrives.addAll(scanner.findStoragePaths());
            }
        } else {
            // Without a primary root no other technique runs and an empty set is returned.
            Logger.asError().set(getClass()).set(new Exception("Missing primary external storage directory!")).log("Missing primary external storage directory");
        }

        // begin and end must use the same category and tag to pair up.
        ExecutionStats.end(category, tag);

        return storageDrives;
    }

    public final StorageManager getStorageManager(){
        return (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
    }

}
