package com.quanorix.commoncore.androidapi.camera.api.common;

/**
 * The camera a photo comes from (written from ExternalStoragePhotoFileRepository, which keeps the
 * photos of each camera in its own directory).
 */
public enum CameraType {
    FRONT,
    REAR
}
