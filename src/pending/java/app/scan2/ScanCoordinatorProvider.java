/*
 * Lets callers get a ScanCoordinator for a given ScanConfig without knowing its dependencies.
 */
package app.scan2;

import com.quanorix.framework.android.IAndroidApi;

import app.scan7.ScanConfig;

public interface ScanCoordinatorProvider extends IAndroidApi {
   ScanCoordinator createCoordinator(ScanConfig config);
}
