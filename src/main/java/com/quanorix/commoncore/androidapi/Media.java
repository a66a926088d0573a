package com.quanorix.commoncore.androidapi;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.quanorix.commoncore.core.helpers.PermissionsHelper;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.logger.Logger;

import java.io.File;
import java.util.Collection;

/**
 * Media represents Android API for Media (images, audio, video, ...).
 */
public class Media extends DestroyableComponent implements IAndroidApi {

    /**
     * Asks the media scanner to add the image file to the Gallery.
     */
    public void addImageToGallery(String filePath) {
        // The file path is not checked for existence. The scanner receives it as a file Uri.
        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        File f = new File(filePath);
        Uri contentUri = Uri.fromFile(f);
        scanIntent.setData(contentUri);
        ApplicationComponents.getApplicationContext().sendBroadcast(scanIntent);
    }

    /**
     * Delete audio files from Android MediaStore
     */
    public void deleteAudioFiles() {
        final ContentResolver contentResolver = ApplicationComponents.getApplicationContext()
                .getContentResolver();
        // A null selection deletes every audio row, first in the internal store and then in the
        // external one.
        contentResolver.delete(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, null, null);
        contentResolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null);
    }

    /**
     * Delete all images from Android MediaStore
     */
    public void deleteImages() {
        final ContentResolver contentResolver = ApplicationComponents.getApplicationContext()
                .getContentResolver();
        // A null selection deletes every image row, first in the internal store and then in the
        // external one.
        contentResolver.delete(MediaStore.Images.Media.INTERNAL_CONTENT_URI, null, null);
        contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null);
    }

    /**
     * Delete files from Android MediaStore
     *
     * @param paths absolute paths to files
     */
    public void deleteImagesFromGallery(Collection<String> paths) {
        // Without WRITE_EXTERNAL_STORAGE the whole call does nothing and reports nothing.
        if (PermissionsHelper
                .checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            final String[] projection = {MediaStore.Images.Media._ID};
            final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            final ContentResolver contentResolver = ApplicationComponents.getApplicationContext()
                    .getContentResolver();

            for (String file : paths) {
                Logger.verbose(Media.class,
                        "SNAPSHOTS: deleteImagesFromGallery() - file ", file);
                Cursor cursor = null;
                try {
                    //select image id
                    String selection = MediaStore.Images.Media.DATA + " = ?";
                    String[] selectionArgs = {file};
                    cursor = contentResolver
                            .query(contentUri, projection, selection, selectionArgs, null);

                    // Only the first matching row is deleted. An empty result skips the path.
                    if (cursor != null && cursor.moveToFirst()) {
                        //delete from gallery mediastore if exists
                        final long imageId = cursor
                                .getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                        contentResolver.delete(ContentUris
                                .withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                        imageId), null, null);
                    }
                } catch (Throwable e)  //catches both Exception and Error!!!
                {
                    // The catch is per file, so one failing path does not stop the loop over the
                    // remaining ones.
                    Logger.error(Media.class,
                            "deleteImageFromGalleryAndSdcard() failed exception ", e);
                } finally {
                    // The cursor is closed on every path, including after a failed query or
                    // delete.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

    /**
     * Delete video files from Android MediaStore
     */
    public void deleteVideoFiles() {
        final ContentResolver contentResolver = ApplicationComponents.getApplicationContext()
                .getContentResolver();
        // A null selection deletes every video row, first in the internal store and then in the
        // external one.
        contentResolver.delete(MediaStore.Video.Media.INTERNAL_CONTENT_URI, null, null);
        contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null);
    }
}
