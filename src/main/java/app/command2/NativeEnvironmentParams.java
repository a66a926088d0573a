/*
 * Stores runtime environment parameters over a default map read from an injected provider.
 * getMergedParams copies the defaults on every call and then overlays the runtime entries, so a
 * runtime value wins when keys clash.
 */
package app.command2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

public class NativeEnvironmentParams {

    public final javax.inject.Provider defaultParamsProvider;

    public final Map<String, String> environmentParams = new ConcurrentHashMap();

    public NativeEnvironmentParams(javax.inject.Provider defaultParamsProvider) {
        this.defaultParamsProvider = defaultParamsProvider;
    }

    public Map<String, String> getMergedParams() {
        Map<String, String> map = new HashMap<String, String>((Map<String, String>) this.defaultParamsProvider.get());
        map.putAll(this.environmentParams);
        return map;
    }

    public void putParam(final String key, final String value) {
        // The concurrent map cannot hold null pairs, so they are logged and dropped.
        if (key == null || value == null) {
            Logger.asType(Type.VERBOSE).set(key, value).log(
                    "3d892a7845570ea39050a63fb80458709e860beee076583fae6469af7f4f0157");
            return;
        }
        this.environmentParams.put(key, value);
    }
}
