package app.storage;

import com.quanorix.utilities.StringUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Storage path checker.
 */
public class StoragePathChecker {
    public StorageLocations locations;

    public StoragePathChecker(StorageLocations locations) {
        this.locations = locations;
    }

    /**
     * Checks whether the supplied files or folders belong to any of the
     * secondary drive locations.
     * @param files A list of drive files paths.
     * @return True if files or folders are present in any secondary drive, false otherwise.
     */
    public boolean containsAnyLocation(List<String> files) {
        // Plain string prefix match; the primary external root is not among the drives, so a path
        // there gives false.
        List<String> drives = locations.getSecondaryDrives();

        // No secondary drives, or an empty files list, gives false.
        if (!drives.isEmpty()) {
            for (String path : files) {
                for (String drive : drives) {
                    if (path.startsWith(drive)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Checks whether the supplied files or folders belong to the secondary drive path.
     * @param files A list of drive files paths
     * @return True if files or folders are present in the secondary drive path, false otherwise.
     */
    public boolean containsPrimaryLocation(List<String> files) {
        // Compares against getSecondaryPath, the second entry of getStorageDrives; null or blank
        // gives false.
        String primaryDrive = locations.getSecondaryPath();

        if (!StringUtils.isNullOrEmpty(primaryDrive)) {
            for (String path : files) {
                if (path.startsWith(primaryDrive)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Checks whether the supplied file or folder belong to any of the
     * secondary drive locations.
     * @param path A drive file path.
     * @return True if file or folder is present in any secondary drive, false otherwise.
     */
    public boolean isInAnyLocation(String path) {
        // Wraps the single path so the list check applies.
        return containsAnyLocation(Collections.singletonList(path));
    }

    /**
     * Checks whether the supplied file or folder belong to the secondary drive path.
     * @param path A drive file path.
     * @return True if file or folder is present in the secondary drive path, false otherwise.
     */
    public boolean isInPrimaryLocation(String path) {
        // Wraps the single path in a list; a blank secondary path still gives false.
        return containsPrimaryLocation(new LinkedList<>(Arrays.asList(path)));
    }
}
