package com.quanorix.commoncore.androidapi.camera.api.common;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * A photo file of the app's photo repository with the time it was taken and its camera (written
 * from ExternalStoragePhotoFileRepository and PhotoSequenceCreator). DEFAULT stands for "no file".
 */
public class PhotoFile {

    public static final PhotoFile DEFAULT = new PhotoFile(new File(""), 0, CameraType.REAR);

    @NonNull
    public final File m_file;
    public final long m_timestamp;
    @NonNull
    public final CameraType m_cameraType;

    public PhotoFile(@NonNull File file, long timestamp, @NonNull CameraType cameraType) {
        m_file = file;
        m_timestamp = timestamp;
        m_cameraType = cameraType;
    }

    @NonNull
    public File getFile() {
        return m_file;
    }

    public long getTimestamp() {
        return m_timestamp;
    }

    @NonNull
    public CameraType getCameraType() {
        return m_cameraType;
    }
}
