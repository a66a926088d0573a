/*
 * Builds Storage Access Framework handles for removable volumes, mapping filesystem paths found by
 * the Storage component to ExternalMedia entries and DocumentFile trees. Each lookup asks
 * StorageManager for the volume that owns a path, builds the volume's tree URI from its UUID, and
 * walks up from the path to find the volume's mount root. Found roots are cached per UUID in
 * m_volumeInternalPathRoots, which every root, relative-path and media lookup reads first.
 * Document lookups resolve a root-relative path one segment at a time beneath that tree URI.
 */
package com.quanorix.commoncore.androidapi;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.documentfile.provider.DocumentFile;

import com.quanorix.externalmedia.entity.ExternalMedia;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StorageAccessUtils implements IAndroidApi, IEnvironmentInjector {
    /**
     * Volume UUID to mount-root path. Filled by getStorageRootPath the first time a volume is
     * resolved, so the path used in that first call decides the root for all later calls.
     */
    public Map<String, String> m_volumeInternalPathRoots = new ConcurrentHashMap<>();

    @RequiresApi(api = Build.VERSION_CODES.N)
    public List<ExternalMedia> getAllExternalMedias() {
        StorageManager storageManager = (StorageManager) getApplicationContext()
                .getSystemService(Context.STORAGE_SERVICE);

        Storage storageComponent = getComponent(Storage.class);

        Map<String, ExternalMedia> overallMap = new LinkedHashMap<>();

        Collection<String> storageDrives = storageComponent.getStorageDrives();

        // Only removable volumes are kept, and a volume reached through several drive paths is
        // added once under its UUID. The LinkedHashMap keeps the order in which each volume was
        // first seen.
        for (String storageDrive : storageDrives) {
            StorageVolume volume = storageManager.getStorageVolume(new File(storageDrive));

            if (volume == null || !volume.isRemovable()) {
                continue;
            }

            String uuid = volume.getUuid();

            if (!overallMap.containsKey(uuid)) {
                overallMap.put(uuid, getExternalMedia(storageDrive));
            }
        }

        return new ArrayList<>(overallMap.values());
    }

    /**
     * Find document within parent one.
     *
     * @param parent      tree uri of the parent node
     * @param childPathRelativeToParent path to find
     */
    public final DocumentFile getDocumentFile(@NonNull Uri parent, @NonNull String childPathRelativeToParent) {
        // Returns null when the tree URI cannot be opened.
        DocumentFile rootDocument = DocumentFile.fromTreeUri(getApplicationContext(), parent);
        DocumentFile resultDocument = rootDocument;

        if (rootDocument == null) {
            return resultDocument;
        }

        // Empty segments from leading, trailing or doubled slashes are skipped. For example,
        // "DCIM//Camera/" walks "DCIM" then "Camera", and "" returns the root document itself. Any
        // missing segment yields null.
        String[] pathParts = childPathRelativeToParent.split("/");
        for (String s : pathParts) {
            if (s.length() > 0) {
                resultDocument = resultDocument.findFile(s);

                if (resultDocument == null) {
                    break;
                }
            }
        }

        return resultDocument;
    }

    @Nullable
    public ExternalMedia getExternalMedia(String path) {
        // StorageManager.getStorageVolume(File) needs API 24, so older devices always get null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StorageManager storageManager = (StorageManager) getApplicationContext()
                    .getSystemService(Context.STORAGE_SERVICE);

            StorageVolume storageVolume = storageManager.getStorageVolume(new File(path));

            if (storageVolume != null) {
                Uri storageAccessUri = getStorageAccessUri(storageVolume);
                // The root is resolved from the given path, and the result is cached for the
                // volume.
                String storageRootPath = getStorageRootPath(storageManager, storageVolume, new File(path));

                return new ExternalMedia(storageRootPath, storageVolume, storageAccessUri.toString());
            }
        }

        return null;
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.N)
    public DocumentFile getExternalMediaDocument(@NonNull File path) {
        DocumentFile resultDocument = null;

        StorageManager storageManager = (StorageManager) getApplicationContext().getSystemService(Context.STORAGE_SERVICE);

        StorageVolume storageVolume = storageManager.getStorageVolume(path);
        if (storageVolume != null) {
            // Null when the file is not under the volume's root, and then no document is looked
            // up.
            String pathRelativeToStorageRoot = getPathRelativeToStorageRoot(storageManager, storageVolume, path);

            if (pathRelativeToStorageRoot != null) {
                resultDocument = getDocumentFile(getStorageAccessUri(storageVolume), pathRelativeToStorageRoot);
            }
        }

        return resultDocument;
    }

    @Nullable
    public ExternalMedia getFirstRemovableExternalMedia() {
        // Null when the Storage component reports no SD card drive.
        String sdCardStorageDrive = getComponent(Storage.class).getSdCardStorageDrive();

        if (!StringUtils.isNullOrEmpty(sdCardStorageDrive)) {
            return getExternalMedia(sdCardStorageDrive);
        } else {
            return null;
        }
    }

    /**
     * Retrieve storage path relative to root path.
     *
     * @param volume      external media volume
     * @param path file path to transform to relative one
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public final String getPathRelativeToStorageRoot(StorageManager storageManager, StorageVolume volume, File path) {
        String relativePath = null;

        try {
            // Canonicalising first resolves symlinks and "..", so the prefix test compares real
            // paths. An IOException here leaves the result null.
            path = path.getCanonicalFile();
            String storageRoot = getStorageRootPath(storageManager, volume, path);

            String filePath = path.getAbsolutePath();

            // For example, root "/storage/ABCD-1234" and file "/storage/ABCD-1234/DCIM/a.jpg" give
            // "DCIM/a.jpg". The leading slash is removed so the result splits cleanly in
            // getDocumentFile.
            if (storageRoot != null && filePath.startsWith(storageRoot)) {
                relativePath = filePath.substring(storageRoot.length());
                if (relativePath.startsWith("/")) {
                    relativePath = relativePath.substring(1);
                }
            }
        } catch (IOException ignored) {
        }

        return relativePath;
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.N)
    public final Uri getStorageAccessUri(StorageVolume volume) {
        // Document id "<uuid>:" names the root of that volume in the external storage documents
        // provider.
        return DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", volume.getUuid() + ":");
    }

    /**
     * Retrieve storage root path most probably of the path.
     *
     * @param volume      external media volume
     * @param path file located on the volume which path is in request
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public final String getStorageRootPath(StorageManager storageManager, StorageVolume volume, File path) {
        String rootPath = m_volumeInternalPathRoots.get(volume.getUuid());

        if (rootPath != null) {
            return rootPath;
        }

        // For example, starting at "/storage/ABCD-1234/DCIM/a.jpg", the loop climbs while
        // StorageManager still reports the same volume. It stops when the parent belongs to
        // another volume or to none, leaving child as "/storage/ABCD-1234".
        File child = path;
        File parent;

        // walk up while the parent still belongs to the same volume
        do {
            parent = child.getParentFile();

            if (parent != null) {
                StorageVolume parentStorageVolume = storageManager.getStorageVolume(parent);
                if (parentStorageVolume == null || !parentStorageVolume.equals(volume)) {
                    break;
                }
            }

            child = parent;
        } while (parent != null);

        // child is null only when the walk ran past the filesystem root without leaving the
        // volume. In that case nothing is cached and null is returned.
        if (child != null) {
            rootPath = child.getAbsolutePath();

            m_volumeInternalPathRoots.put(volume.getUuid(), rootPath);
        }

        return rootPath;
    }

    public boolean isWritePermissionNeeded(@NonNull ExternalMedia externalMedia) {
        // Write access is needed when the stored content URI cannot be opened as a tree or its
        // root is not writable.
        DocumentFile rootDocument = DocumentFile.fromTreeUri(getApplicationContext(), Uri.parse(externalMedia.getContentUri()));

        return rootDocument == null || !rootDocument.canWrite();
    }
}
