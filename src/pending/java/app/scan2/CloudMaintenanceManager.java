/*
 * Sends device-condition settings and maintenance commands through a NativeCommandExecutor and
 * orders them with a shared state Completable. applySettings stores the settings request as state.
 * runMaintenance waits on whatever state holds when it is subscribed before sending its own
 * request. Sessions from createJob read state through getState.
 */
package app.scan2;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import app.command2.NativeCallResult;
import app.command2.NativeCommandExecutor;

import com.quanorix.framework.android.IAndroidApi;


import app.scan4.ScannerSession;

import app.scan7.ScanReport;

import app.tags.MaintenanceTag;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;

public class CloudMaintenanceManager implements IAndroidApi {
   /**
    * Starts completed, so a maintenance run issued before any applySettings goes ahead without
    * waiting.
    */
   public Completable state = Completable.complete();
   public final NativeCommandExecutor requestBuilder;

   public CloudMaintenanceManager(NativeCommandExecutor requestBuilder) {
      this.requestBuilder = requestBuilder;
   }

   public void applySettings(ScanState scanState) {
      // cache() sends the settings request at most once, on the first subscription, and replays
      // its completion or error to every later subscriber. This call itself sends nothing.
      state = buildRequest(scanState).cache();
   }

   public final Completable buildRequest(ScanState scanState) {
      // ScanState values are read now and each is written under its own numeric key. Each field
      // must stay paired with its key.
      return requestBuilder.newRequestBuilder()
            .putBoolean(14, scanState.isBatteryNotLow())
            .putBoolean(27, scanState.isDeviceIdle())
            .putBoolean(15, scanState.isCharging())
            .putInt(26, scanState.getFallbackNetworkType().getValue())
            .putInt(25, scanState.getNetworkType().getValue())
            .putBoolean(21, scanState.isNetworkUnmetered())
            .putBoolean(22, scanState.isStorageNotLow())
            .setRequestType(1712)
            .y();
   }

   public ScannerSession createJob(SessionRequest request, ScanReport.ScanType scanType) {
      // Passing getState as a method reference lets the session read state whenever it asks, so a
      // settings request applied after createJob is still picked up.
      return new ScannerSession(request, scanType, requestBuilder, CloudMaintenanceManager.this::getState);
   }

   public final CompletableSource getState() {
      return state;
   }

   public final CompletableSource observeState() {
      return state;
   }

   /** Waits for the pending settings request, then runs the maintenance on the io scheduler. */
   public Completable runMaintenance(int syncType) {
      // defer reads state on each subscription, not when runMaintenance is called. The start log
      // is written only if that state completes normally.
      return Completable.defer(CloudMaintenanceManager.this::observeState)
            .doOnComplete(() -> Logger.asType(Type.VERBOSE).set(MaintenanceTag.class).log("CLOUD_MAITENANCE_STARTED"))
            .g(requestBuilder.newRequestBuilder().putInt(13, syncType).setRequestType(1709))
            .p(result -> Logger.asType(Type.VERBOSE).set(MaintenanceTag.class)
                  .set("result", ((NativeCallResult) result).getCode()).log("CLOUD_MAITENANCE_FINISHED"))
            .y()
            .K(io.reactivex.rxjava3.schedulers.Schedulers.computation());
   }
}
