package com.quanorix.commoncore.androidapi;

import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.DestroyableComponent;

/**
 * The Wi-Fi adapter's Android API component, which EndpointFeaturesInitializer registers for the
 * RUNNING mode; no code in the tree calls a member of it.
 */
public class WifiAdapterAPI extends DestroyableComponent implements IAndroidApi {
}
