/*
 * Decides, for one scanned item, which storage holds it and which permission, if any, is still
 * needed. resolve tries its cases in a fixed order and returns the first that applies. Its last
 * fallback depends only on the write external storage permission, so it never returns null.
 */
package antivirus;

import android.Manifest;

import app.apps2.PermissionChecker;
import com.quanorix.framework.android.IAndroidApi;
import app.permission2.ManageStorageAccess;
import app.permissions2.PermissionCheck;
import app.scan7.ScanResult2;
import app.storage.DocumentStorageResolver;
import app.usb.FileUtils;
import documents.StorageDocument;

public class StorageAccessResolver implements IAndroidApi {

    public final ManageStorageAccess storageEnvironment;
    public final DocumentStorageResolver safManager;
    public final PermissionChecker permissionChecker;

    public StorageAccessResolver(
            ManageStorageAccess storageEnvironment,
            DocumentStorageResolver safManager,
            PermissionChecker permissionChecker) {
        this.storageEnvironment = storageEnvironment;
        this.safManager = safManager;
        this.permissionChecker = permissionChecker;
    }

    public StorageAccess resolve(ScanResult2 target) {
        // The item's key is used as its file path.
        String path = target.getKey();
        // Missing paths are reported as accessible, so no permission is requested for them.
        if (!FileUtils.exists2(path)) {
            return new StorageAccess(
                    target, StorageAccess.StorageType.NOT_FOUND,
                    StorageAccess.AccessState.ACCESSIBLE);
        }
        // Detected items count as application storage and need no permission.
        if (target.isDetected()) {
            return new StorageAccess(
                    target, StorageAccess.StorageType.APPLICATION, StorageAccess.AccessState.ACCESSIBLE);
        }

        StorageAccess access = null;
        // When manage-storage access is available at all, it alone decides: granted means
        // accessible, otherwise that permission is needed. The SAF and legacy checks below are
        // then skipped.
        if (storageEnvironment.getGrant() != PermissionCheck.Grant.NOT_AVAILABLE) {
            access = new StorageAccess(
                    target,
                    StorageAccess.StorageType.FILE_SYSTEM,
                    storageEnvironment.isGranted()
                            ? StorageAccess.AccessState.ACCESSIBLE
                            : StorageAccess.AccessState.PERMISSION_NEEDED_MANAGE_STORAGE);
        }

        if (access == null) {
            // Otherwise the path is mapped to a SAF volume; null means the path isn't on a volume
            // the resolver knows.
            StorageDocument volume = safManager.createVolumeFileForPath(path);
            if (volume != null) {
                // A missing document means the SAF grant is still needed.
                StorageAccess.AccessState state =
                        safManager.isMissingDocument(volume)
                                ? StorageAccess.AccessState.PERMISSION_NEEDED_SAF
                                : StorageAccess.AccessState.ACCESSIBLE;
                access = new StorageAccess(target, volume, state);
            }
        }
        if (access == null) {
            // Last fallback: plain file system access gated on WRITE_EXTERNAL_STORAGE.
            access =
                    new StorageAccess(
                            target,
                            StorageAccess.StorageType.FILE_SYSTEM,
                            permissionChecker.hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    ? StorageAccess.AccessState.ACCESSIBLE
                                    : StorageAccess.AccessState.PERMISSION_NEEDED_WRITE_EXTERNAL);
        }
        return access;
    }
}
