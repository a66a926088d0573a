/*
 * Keeps app-private photos as files named "<timestamp>.jpeg" in a "photos" folder under the app
 * files directory, with one subfolder per camera side, and publishes copies to a folder on
 * external storage for the media gallery. Folders are created on demand; when one cannot be made,
 * methods return PhotoFile.DEFAULT or null, or do nothing. The timestamp in each name identifies
 * the photo: createEmptyPhotoFile assigns a unique one, and listCameraPhotos reads it back.
 * listCameraPhotos deletes files whose names don't parse, so getPhotos and the bulk deletes built
 * on it also remove such files.
 */
package com.quanorix.commoncore.androidapi.camera.repository;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commoncore.androidapi.Media;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.androidapi.camera.api.common.CameraType;
import com.quanorix.commoncore.androidapi.camera.api.common.PhotoFile;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.FileUtils;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ExternalStoragePhotoFileRepository implements IPhotoFileRepository {
    private static final String PHOTO_SOURCE_DIR_NAME         = "photos";
    private static final String PHOTO_SOURCE_FRONT_CAMERA_DIR = "front";
    private static final String PHOTO_SOURCE_REAR_CAMERA_DIR  = "rear";
    private static final String PHOTO_EXTENSION               = ".jpeg";

    /**
     * Last timestamp handed out by this instance; getUniqueTimestamp keeps each new one strictly
     * above it.
     */
    public long m_lastUsedTimestamp;

    @Override
    public void addPhotoToGallery(@NonNull PhotoFile photo, @Nullable String albumName) {
        // The public copy keeps the private file's name, and the gallery is told only when the
        // copy succeeded.
        File publicPhotoDir = getPublicPhotoDir(albumName);
        if (publicPhotoDir != null) {
            File publicPhoto = new File(publicPhotoDir, photo.getFile().getName());
            boolean photoCopied = FileUtils.copyFile(photo.getFile(), publicPhoto);
            if (photoCopied) {
                getComponent(Media.class)
                        .addImageToGallery(publicPhoto.getAbsolutePath());
            }
        }
    }

    @Override
    @NonNull
    public PhotoFile copyPhotoFile(@NonNull PhotoFile originalPhoto) {
        // The copy gets a fresh timestamp and name but keeps the camera type. DEFAULT comes back
        // if no folder is available or the copy fails.
        PhotoFile   copiedFile  = createEmptyPhotoFile(originalPhoto.getCameraType());
        boolean     fileCopied  = false;
        PhotoFile   result      = PhotoFile.DEFAULT;
        if (PhotoFile.DEFAULT != copiedFile) {
            fileCopied = FileUtils.copyFile(originalPhoto.getFile(), copiedFile.getFile());
        }
        if (fileCopied) {
            result = copiedFile;
        }

        return result;
    }

    @Override
    @NonNull
    public PhotoFile createEmptyPhotoFile(CameraType cameraType) {
        File photoDir;
        // Any type other than FRONT, null included, goes to the rear folder.
        if (CameraType.FRONT == cameraType) {
            photoDir = getFrontCameraPhotoDir();
        } else {
            photoDir = getRearCameraPhotoDir();
        }

        PhotoFile result = PhotoFile.DEFAULT;
        if (null != photoDir) {
            // Only the path is built here and no file is written, but the timestamp is used up
            // even if the caller never saves.
            long timestamp = getUniqueTimestamp();
            File photoFile = new File(photoDir, getNewFileName(timestamp));
            result = new PhotoFile(photoFile, timestamp, cameraType);
        }

        return result;
    }

    @Override
    public void deleteAllPhotos() {
        // getPhotos also deletes files with unparsable names while it lists.
        for (PhotoFile photo : getPhotos()) {
            deletePhoto(photo);
        }
    }

    @Override
    public void deletePhoto(@NonNull PhotoFile photo) {
        boolean deleted = photo.getFile().delete();
        // A failed delete is only logged, so the bulk deletes carry on with the remaining photos.
        if (!deleted) {
            Logger.warning(ExternalStoragePhotoFileRepository.class, "deletePhoto() photo couldn't be deleted");
        }
    }

    @Override
    public void deletePhotos(@NonNull List<PhotoFile> photos) {
        for (PhotoFile photo : photos) {
            deletePhoto(photo);
        }
    }

    @Override
    public void deletePhotosOlderThan(long timestamp) {
        for (PhotoFile photo : getPhotos()) {
            // The comparison is strictly less than: with a cutoff of 1000, a photo stamped 999 is
            // deleted and one stamped 1000 is kept.
            if (photo.getTimestamp() < timestamp) {
                deletePhoto(photo);
            }
        }
    }

    @Nullable
    public final File getFrontCameraPhotoDir() {
        File photoSourceDir = getRootPhotoDir();
        if (null != photoSourceDir) {
            File frontCameraDir = new File(photoSourceDir, PHOTO_SOURCE_FRONT_CAMERA_DIR);
            // Null comes back when either the root folder or this subfolder could not be made.
            if (frontCameraDir.exists() || frontCameraDir.mkdir()) {
                photoSourceDir = frontCameraDir;
            } else {
                photoSourceDir = null;
            }
        }

        return photoSourceDir;
    }

    @NonNull
    public final String getNewFileName(long timestamp) {
        return timestamp + PHOTO_EXTENSION;
    }

    @Override
    @NonNull
    public List<PhotoFile> getPhotos() {
        // Front photos come first, then rear; the LinkedList from listCameraPhotos is what accepts
        // the addAll.
        List<PhotoFile> photos = listCameraPhotos(CameraType.FRONT);
        photos.addAll(listCameraPhotos(CameraType.REAR));

        return photos;
    }

    @Nullable
    public final File getPublicPhotoDir(@Nullable String albumName) {
        File photoDir = null;

        String externalStorageDirectory = getComponent(Storage.class)
                .getExternalStorageDirectory();

        boolean sdPermissionGiven = getComponent(PackageManager.class)
                .checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Both a storage path and the WRITE_EXTERNAL_STORAGE permission are needed. Without
        // either, the method returns null and both gallery methods do nothing.
        if (null != externalStorageDirectory && sdPermissionGiven) {
            String path = externalStorageDirectory + File.separator + "eset";
            if (null != albumName) {
                photoDir = new File(path, albumName);
            } else {
                photoDir = new File(path);
            }
            // mkdirs also makes the base folder when an album subfolder is asked for.
            if (!photoDir.exists() && !photoDir.mkdirs()) {
                photoDir = null;
            }
        }

        return photoDir;
    }

    @Nullable
    public final File getRearCameraPhotoDir() {
        File photoSourceDir = getRootPhotoDir();
        if (null != photoSourceDir) {
            File rearCameraDir = new File(photoSourceDir, PHOTO_SOURCE_REAR_CAMERA_DIR);
            if (rearCameraDir.exists() || rearCameraDir.mkdir()) {
                photoSourceDir = rearCameraDir;
            } else {
                photoSourceDir = null;
            }
        }

        return photoSourceDir;
    }

    @Nullable
    public final File getRootPhotoDir() {
        File photoSourceDir = new File(Storage.getApplicationFilesDir(), PHOTO_SOURCE_DIR_NAME);
        // mkdir makes only this one level, so the app files directory has to exist already.
        if (!photoSourceDir.exists() && !photoSourceDir.mkdir()) {
            photoSourceDir = null;
        }

        return photoSourceDir;
    }

    public final long getUniqueTimestamp() {
        long  timestamp = System.currentTimeMillis();
        // Two calls in the same millisecond, or a clock set back, still get distinct values: with
        // 1000 last used, a clock reading of 1000 or 999 yields 1001.
        if (timestamp <= m_lastUsedTimestamp) {
            timestamp = m_lastUsedTimestamp + 1;
        }

        m_lastUsedTimestamp = timestamp;

        return timestamp;
    }

    @NonNull
    public final List<PhotoFile> listCameraPhotos(@NonNull CameraType cameraType) {
        List<PhotoFile> photos = new LinkedList<>();
        File            photoDir;
        if (CameraType.FRONT == cameraType) {
            photoDir = getFrontCameraPhotoDir();
        } else {
            photoDir = getRearCameraPhotoDir();
        }

        if (null != photoDir && photoDir.exists()) {
            // Only regular files are read. listFiles gives null if the folder can't be read, and
            // then the list stays empty.
            File[] photoFiles = photoDir.listFiles(File::isFile);
            if (null != photoFiles) {
                for (File photoFile : photoFiles) {
                    long timestamp   = parseTimestampFromFileName(photoFile);
                    if (timestamp != -1) {
                        PhotoFile photo = new PhotoFile(photoFile, timestamp, cameraType);
                        photos.add(photo);
                    } else {
                        // Files not named "<number>.jpeg" are removed rather than listed.
                        photoFile.delete();
                    }
                }
            }
        }

        return photos;
    }

    public final long parseTimestampFromFileName(@NonNull File file) {
        String name = file.getName();

        long timestamp = -1;
        // "12345.jpeg" gives 12345. "abc.jpeg" fails to parse and "12345.png" is skipped, both
        // giving -1, so a file named "-1.jpeg" also counts as invalid.
        if(!StringUtils.isNullOrEmpty(name) && name.endsWith(PHOTO_EXTENSION)) {
            String timestampStr = name.replace(PHOTO_EXTENSION, "");
            try {
                timestamp           = Long.parseLong(timestampStr);
            } catch (NumberFormatException e) {
                Logger.warning(ExternalStoragePhotoFileRepository.class, "parseTimestampFromFileName()", e.getMessage());
            }
        }

        return timestamp;
    }

    @Override
    public void removePhotosFromGallery(@NonNull List<PhotoFile> photos, @Nullable String albumName) {
        File publicPhotoDir = getPublicPhotoDir(albumName);
        if (null != publicPhotoDir) {
            List<String> photoFullPaths = new ArrayList<>(photos.size());
            for (PhotoFile photo : photos) {
                // Null entries are skipped. Only public copies that exist are deleted and passed
                // to the media component.
                if (null != photo) {
                    File publicPhoto = new File(publicPhotoDir, photo.getFile().getName());
                    if (publicPhoto.exists()) {
                        photoFullPaths.add(publicPhoto.getAbsolutePath());
                        //noinspection ResultOfMethodCallIgnored
                        publicPhoto.delete();
                    }
                }
            }

            // Called even when no path was collected.
            getComponent(Media.class)
                .deleteImagesFromGallery(photoFullPaths);
        }
    }
}
