/*
 * Holds a name, a SecureStore and a FlowHelper for an IAndroidApi implementation.
 */
package app.di6;

import app.flow2.FlowHelper;
import com.quanorix.framework.android.IAndroidApi;

public final class ApiRequest implements IAndroidApi {
  public final String name;

  public final SecureStore secureStore;

  public final FlowHelper flowHelper;

  public ApiRequest(String name, SecureStore secureStore, FlowHelper flowHelper) {
    // Each getClass call throws NullPointerException on a null argument, so no field is assigned
    // unless all three are present.
    name.getClass();
    secureStore.getClass();
    flowHelper.getClass();
    this.name = name;
    this.secureStore = secureStore;
    this.flowHelper = flowHelper;
  }
}
