package com.quanorix.commoncore.androidapi.camera.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commoncore.androidapi.camera.api.common.CameraType;
import com.quanorix.commoncore.androidapi.camera.api.common.PhotoFile;
import com.quanorix.framework.modules.IServiceModule;

import java.util.List;

/**
 * The service module that keeps the app's photos (written from ExternalStoragePhotoFileRepository,
 * which implements it, and CommonCoreFeaturesInitializer, which registers it).
 */
public interface IPhotoFileRepository extends IServiceModule {
    void addPhotoToGallery(@NonNull PhotoFile photo, @Nullable String albumName);

    @NonNull
    PhotoFile copyPhotoFile(@NonNull PhotoFile originalPhoto);

    @NonNull
    PhotoFile createEmptyPhotoFile(CameraType cameraType);

    void deleteAllPhotos();

    void deletePhoto(@NonNull PhotoFile photo);

    void deletePhotos(@NonNull List<PhotoFile> photos);

    void deletePhotosOlderThan(long timestamp);

    @NonNull
    List<PhotoFile> getPhotos();

    void removePhotosFromGallery(@NonNull List<PhotoFile> photos, @Nullable String albumName);

    @Override
    default void onComponentDestroy() {
    }
}
