package com.quanorix.commoncore.androidapi.camera.module;

import com.quanorix.framework.components.DestroyableComponent;

/**
 * The camera photo service CommonCoreFeaturesInitializer registers; nothing in this version asks
 * it for photos, so it holds nothing.
 */
public class CameraPhotoModule extends DestroyableComponent implements ICameraPhotoServiceModule {
}
