/*
 * Kills the processes of a package through ProcessMonitor, either at once via forwardCall or as a
 * Completable that runs the kill on a scheduler when subscribed. fetch fills in the io scheduler
 * through fetchDefaults, and fetchWith builds the deferred call.
 */
package app.injection.web;

import app.locator.LocatorService;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import device2.ProcessMonitor;

public final class DelegatingCall implements LocatorService {

  public final ProcessMonitor source;

  public DelegatingCall(ProcessMonitor source) {
    super();
    // A null monitor is rejected at construction, so later kill calls can rely on source being
    // set.
    source.getClass();
    this.source = source;
  }

  public static void dispatchCall(DelegatingCall call, String packageName) {
    call.forwardCall(packageName);
  }

  public final void forwardCall(String packageName) {
    source.killProcessesForPackage(packageName);
  }

  public final Completable fetch(String packageName) {
    packageName.getClass();
    // Mask 2 gives 2 & 2 = 2, which is not 0, so fetchDefaults swaps the null scheduler for
    // Schedulers.io() before fetchWith null-checks it.
    return fetchDefaults(this, packageName, null, 2, null);
  }

  // Bit 2 of the mask selects the default scheduler instead of the given one.
  public static Completable fetchDefaults(DelegatingCall call, String packageName, Scheduler scheduler, int mask, Object unused) {
    if ((mask & 2) != 0) {
      scheduler = Schedulers.io();
      scheduler.getClass();
    }

    // With a mask lacking that bit, for example 0, the caller's scheduler passes through and must
    // be non-null.
    return call.fetchWith(packageName, scheduler);
  }

  public final Completable fetchWith(String packageName, Scheduler scheduler) {
    packageName.getClass();
    scheduler.getClass();
    // fromAction defers the kill until subscription, and subscribeOn makes it run on the given
    // scheduler rather than on the subscriber's thread.
    Completable completable = Completable.fromAction(() -> dispatchCall(this, packageName));
    completable = completable.subscribeOn(scheduler);
    completable.getClass();
    return completable;
  }
}
