package app.storage;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import background.IoScheduler;

import reactive.SingleResult;

import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.utilities.StringUtils;

import documents.DocumentNode;

import volumes.StorageDocument;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps files and paths on mounted volumes to Storage Access Framework tree URIs and documents of
 * the external storage provider.
 */
public class DocumentStorageResolver implements IAndroidApi {

    /**
     * Application context
     */
    public final Context context;

    /**
     * Storage directory locator.
     */
    public final StorageLocations locations;

    /**
     * Cached mapping of volume UUID to root path
     */
    public Map<String, String> uuidPathCache = new ConcurrentHashMap<>();

    /**
     * Constructor
     * @param context Application context
     * @param locations Storage locations
     */
    public DocumentStorageResolver(Context context,
                                   StorageLocations locations) {
        this.context = context;
        this.locations = locations;
    }

    /**
     * Gets the path of a file relative to the root directory of its storage volume.
     * @param storageManager A reference to the android.os.storage.StorageManager system service.
     * @param volume The android.os.storage.StorageVolume for the volume.
     * @param file The File object for the volume.
     * @return The relative String path or null if it can't be determined.
     */
    public final String getRelativePath(StorageManager storageManager,
                                        StorageVolume volume,
                                        File file) {

        // Stays null when canonicalization throws, no root is found, or the file does not start
        // with the root path.
        String filePath = null;

        try {
            // Canonicalizing first resolves links, so the prefix comparison uses the same form of
            // path the volume walk returns.
            File canonicalFile = file.getCanonicalFile();

            String rootPath = getVolumeRootPath(storageManager, volume, canonicalFile);
            String canonicalPath = canonicalFile.getAbsolutePath();

            // Example: root "/storage/usb" and "/storage/usb/Music/a.mp3" give "Music/a.mp3"; the
            // root itself gives "".
            if (rootPath != null && canonicalPath.startsWith(rootPath)) {
                filePath = canonicalPath.substring(rootPath.length());

                if (filePath.startsWith("/")) {
                    filePath = filePath.substring(1);
                }
            }
        } catch (IOException e) {
            // pass
        }

        return filePath;
    }

    /**
     * Gets the root path of the storage volume to which a file belongs by traversing up through the
     * path structure until the file's volume changes. The result is cached by volume UUID.
     * @param storageManager A reference to the android.os.storage.StorageManager system service.
     * @param volume The android.os.storage.StorageVolume for the volume.
     * @param file The File object for the volume.
     * @return A string representing the root directory or null if the traversal ran past the
     *      file system root.
     */
    public final String getVolumeRootPath(StorageManager storageManager,
                                          StorageVolume volume,
                                          File file) {

        // A volume without a UUID is never cached and is walked again on every call.
        String cachedPath = volume.getUuid() != null ? uuidPathCache.get(volume.getUuid()) : null;

        if (cachedPath == null) {
            File parent;

            // Climbs while the parent still belongs to the same volume; the first parent on
            // another volume, or none, stops it.
            do {
                parent = file.getParentFile();

                if (parent != null) {
                    StorageVolume parentVolume = storageManager.getStorageVolume(parent);

                    if (parentVolume == null || !parentVolume.equals(volume)) {
                        break;
                    }
                }

                // A file with no parent sets file to null, so a walk that never leaves the volume
                // returns null.
                file = parent;
            } while (parent != null);

            cachedPath = (file != null) ? file.getAbsolutePath() : null;

            // Cache entries are keyed by UUID alone and are never removed.
            if (cachedPath != null && volume.getUuid() != null) {
                uuidPathCache.put(volume.getUuid(), cachedPath);
            }
        }

        return cachedPath;
    }

    /**
     * Returns the volume holding the file; on R and later a volume whose directory equals the file
     * exactly is the fallback. Otherwise null.
     */
    public final StorageVolume getVolumeForFile(File file) {
        StorageVolume volume;

        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

        volume = storageManager.getStorageVolume(file);

        // Fall back to matching the volume directories when no volume was found for the file.
        if (volume == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            for (StorageVolume sv : storageManager.getStorageVolumes()) {
                // Objects.equals compares File paths, so only the exact volume directory matches,
                // not a path below it.
                if (Objects.equals(sv.getDirectory(), file)) {
                    volume = sv;
                    break;
                }
            }
        }

        return volume;
    }

    /**
     * Construct the necessary Storage Access Framework (SAF) tree URI for a removable volume.
     * @param volume The removable device storage volume.
     * @return A storage framework tree URI document object.
     */
    public final Uri buildTreeUri(StorageVolume volume) {
        // The document ID "<uuid>:" addresses the root of the volume in the external storage
        // documents provider.
        return DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents",
                volume.getUuid() + ":");
    }

    /**
     * Checks if the reference was not removed or moved from the storage device.
     * @param file The storage document to check.
     * @return true if the document is no longer referenced in the storage
     *      device, false otherwise.
     */
    public boolean isMissingDocument(StorageDocument file) {
        // A tree that cannot be opened counts as missing, the same as a document that no longer
        // exists.
        DocumentNode documentFile = DocumentNode.fromTree(context, Uri.parse(file.getUri()));

        return documentFile == null || !documentFile.exists();
    }

    /**
     * Creates the root storage document of a removable volume.
     * @param volume The removable storage volume.
     * @param primaryPath A path on the volume, used before Android R.
     * @param uuid The UUID of the volume.
     * @return The root storage document, or null if it can't be created.
     */
    public final StorageDocument createRootFile(StorageVolume volume, String primaryPath, String uuid) {
        // getDirectory needs R; earlier releases find the root by walking up from a path on the
        // volume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return createVolumeTreeFile(volume);
        } else {
            return createVolumeFileForPath(primaryPath);
        }
    }

    /**
     * Gets the root documents of the removable storage volumes asynchronously.
     * @return The list of root storage documents, delivered on the main scheduler.
     */
    public SingleResult observeRemovableVolumes() {
        // The drive scan runs on the IO scheduler and the list is delivered on the main scheduler.
        return SingleResult.fromCallable(this::findRemovableVolumes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets the root documents of the storage volumes that are removable.
     * @return A list of root storage documents
     */
    public List findRemovableVolumes() {
        // Keyed by UUID so a volume reached through several drive paths gives one document, built
        // from the first path seen.
        Map<String, StorageDocument> removableVolumes = new LinkedHashMap<>();

        for (String path : locations.getStorageDrives()) {
            StorageVolume volume = getVolumeForFile(new File(path));

            if (volume != null && volume.isRemovable()) {
                // computeIfAbsent stores nothing for a null result, so a later path on the same
                // volume tries again.
                removableVolumes.computeIfAbsent(volume.getUuid(), uuid -> createRootFile(volume, path, uuid));
            }
        }

        return new ArrayList<>(removableVolumes.values());
    }

    /**
     * Walks down the document tree of a volume along a relative path.
     * @param treeUri The tree URI of the volume.
     * @param parentPath The relative path to follow from the tree root.
     * @return The child document file matching the path, null if one is not found.
     */
    public final DocumentNode findDocumentFile(Uri treeUri, String parentPath) {
        DocumentNode parent = DocumentNode.fromTree(context, treeUri);

        if (parent != null) {
            // Empty segments from leading, doubled or trailing slashes are skipped, so "" or "/"
            // returns the tree root itself.
            String[] parts = parentPath.split("/");
            for (String part : parts) {
                if (part.length() > 0) {
                    parent = parent.findChild(part);
                    // The first segment with no matching child ends the walk and null is returned.
                    if (parent == null) {
                        break;
                    }
                }
            }
        }

        return parent;
    }

    /**
     * Create a storage document for the root storage volume.
     * @param volume The storage volume.
     * @return The document root for the storage volume.
     */
    public final StorageDocument createVolumeTreeFile(StorageVolume volume) {
        // getDirectory is null for a volume that is not mounted, and no document is made then.
        if (volume.getDirectory() != null) {
            return new StorageDocument(volume.getDirectory().getPath(), volume, buildTreeUri(volume).toString());
        } else {
            return null;
        }
    }

    /**
     * Creates a storage document for the removable volume which contains a given path.
     * @param absolutePath A absolute path string from a secondary drive.
     * @return A storage document of the volume containing the absolute path.
     */
    public StorageDocument createVolumeFileForPath(String absolutePath) {
        StorageVolume volume;

        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

        volume = storageManager.getStorageVolume(new File(absolutePath));

        // Only removable volumes give a document; the primary or an unknown volume gives null.
        if ((volume != null) && (volume.isRemovable())) {
            Uri uri = buildTreeUri(volume);

            // The walk result is cached by UUID, so later calls for the same volume skip the walk.
            String volumeRootPath = getVolumeRootPath(storageManager, volume, new File(absolutePath));

            if (volumeRootPath != null) {
                return new StorageDocument(volumeRootPath, volume, uri.toString());
            }
        }

        return null;
    }

    /**
     * Builds a document file representation of a location on a mounted volume.
     * @param sourceFile A File object of a file that resides on a volume mounted to the device.
     * @return The document file for the location, or null if a representation cannot be created.
     */
    public DocumentNode getDocumentFile(File sourceFile) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        StorageVolume volume = storageManager.getStorageVolume(sourceFile);

        // A file on no known volume gives null.
        if (volume != null) {
            String relativePath = getRelativePath(storageManager, volume, sourceFile);
            if (relativePath == null) {
                return null;
            }
            Uri uri = buildTreeUri(volume);
            return findDocumentFile(uri, relativePath);
        }

        return null;
    }

    /**
     * Get the storage drive that is secondary to the device's default storage root.
     * @return The secondary storage drive or null if one cannot be found.
     */
    public StorageDocument getSecondaryFile() {
        // Uses the second drive of getStorageDrives; a blank path or one not on a removable volume
        // gives null.
        String source = locations.getSecondaryPath();

        if (!StringUtils.isNullOrEmpty(source)) {
            return createVolumeFileForPath(source);
        }

        return null;
    }
}
