package com.quanorix.commoncore.androidapi.camera.module;

import com.quanorix.framework.modules.IServiceModule;

/**
 * The camera photo service as CommonCoreFeaturesInitializer registers it; nothing in this version
 * asks it for photos.
 */
public interface ICameraPhotoServiceModule extends IServiceModule {
}
