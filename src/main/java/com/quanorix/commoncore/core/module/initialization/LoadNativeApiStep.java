package com.quanorix.commoncore.core.module.initialization;

import android.content.Context;

import com.quanorix.commoncore.core.module.IInitializationStep;
import com.quanorix.ems2.nativeapi.common.CleanupHelper;
import com.quanorix.ems2.nativeapi.common.NativeInit;
import com.quanorix.framework.components.ApplicationComponents;

/**
 * Loads the native library and initializes its API with the app's files directory as working
 * directory, where the native modules are kept.
 */
public class LoadNativeApiStep implements IInitializationStep {
    public final String m_libraryName;

    public LoadNativeApiStep(String libraryName) {
        m_libraryName = libraryName;
    }

    @Override
    public String getId() {
        return "NativeApi:" + m_libraryName;
    }

    @Override
    public boolean initialize() {
        Context context = ApplicationComponents.getApplicationContext();
        return NativeInit.initialize(context, m_libraryName, CleanupHelper.getApplicationFilesDir(context));
    }
}
