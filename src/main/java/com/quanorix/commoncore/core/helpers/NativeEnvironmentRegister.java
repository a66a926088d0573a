/*
 * Passes environment values to native code through NativeEnvironmentHelper. onDeviceRootedChanged
 * puts the rooted state, converted to a native boolean string, under the APP_IS_ROOTED key in a
 * fresh one-entry map and forwards it through updateEnvironment.
 */
package com.quanorix.commoncore.core.helpers;

import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.framework.modules.IServiceModule;
import com.quanorix.nativeapi.common.NativeEnvironmentHelper;

import java.util.HashMap;
import java.util.Map;

public class NativeEnvironmentRegister extends DestroyableComponent implements IServiceModule {
    public void onDeviceRootedChanged(boolean isDeviceRooted) {
        Map<String, String> nativeEnvMap = new HashMap<>();
        nativeEnvMap.put("APP_IS_ROOTED", NativeEnvironmentHelper.getNativeBooleanString(isDeviceRooted));
        updateEnvironment(nativeEnvMap);
    }

    public void updateEnvironment(Map<String, String> map) {
        NativeEnvironmentHelper.updateEnvironment(map);
    }
}
