package app.injection.web;

import app.locator.LocatorService;
import bq0.a_2;
import cp0.b_2;
import cp0.v_2;
import device2.ProcessMonitor;

/**
 * Exposes a ProcessMonitor as a LocatorService; every path in this class ends in killing one
 * package's processes.
 */
public final class DelegatingCall implements LocatorService {

  public final ProcessMonitor source;

  public DelegatingCall(ProcessMonitor source) {
    super();
    // getClass() throws NullPointerException on null, so a missing monitor fails here at
    // construction.
    source.getClass();
    this.source = source;
  }

  public static void dispatchCall(DelegatingCall call, String packageName) {
    call.forwardCall(packageName);
  }

  public final void forwardCall(String packageName) {
    source.killProcessesForPackage(packageName);
  }

  public final b_2 fetch(String packageName) {
    packageName.getClass();
    // Mask 2 makes fetchDefaults replace the null scheduler passed here.
    return fetchDefaults(this, packageName, null, 2, null);
  }

  // Bit 2 of the mask selects the default scheduler instead of the given one.
  public static b_2 fetchDefaults(DelegatingCall call, String packageName, v_2 scheduler, int mask, Object unused) {
    if ((mask & 2) != 0) {
      scheduler = a_2.d();
      scheduler.getClass();
    }

    return call.fetchWith(packageName, scheduler);
  }

  public final b_2 fetchWith(String packageName, v_2 scheduler) {
    // Both arguments are null-checked before any work is built.
    packageName.getClass();
    scheduler.getClass();
    b_2 completable = b_2.w(() -> dispatchCall(this, packageName));
    completable = completable.K(scheduler);
    completable.getClass();
    return completable;
  }
}
