package com.quanorix.commoncore.androidapi.camera.api.common;

import androidx.annotation.NonNull;

import com.quanorix.framework.environment.entities.LiveResult;

/**
 * A camera that takes a picture into the given file and reports the file once it is written
 * (written from PhotoSequenceCreator, its only caller).
 */
public interface ICameraAPI {
    LiveResult<PhotoFile> takePictureAsync(@NonNull PhotoFile photoFile);
}
