/*
 * Keeps scan-wide timing for a ScanCoordinator and owns its ScanWorker trackers. start creates the
 * workers. tick adds up scan duration from short gaps between refreshes and passes that total to
 * every worker's stall check. finish and isCancelStuck send telemetry when limits are passed.
 * Times come from the wall clock.
 */
package app.scan2;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;


import app.scan7.ScanConfig;
import app.scan7.ScanReason;

import com.quanorix.antiviruscore.debugmonitors.OnDemandVirusScanDebugMonitor;

import app.wizard.WizardLog;

import java.util.ArrayList;
import java.util.List;

import telemetry.EventCategory;

/** Tracks the progress of a scan and of its workers */
public class ScanProgress {
   /**
    * Indexed by worker number; getWorker fails until start has added the workers.
    */
   public final List workers = new ArrayList<>();
   public long lastTickTime;
   public long cancelTime;
   public long scanDuration;
   public boolean durationWarned;

   public final long currentTime() {
      return System.currentTimeMillis();
   }

   public ScanWorker getWorker(int index) {
      return (ScanWorker) workers.get(index);
   }

   public boolean isCancelStuck() {
      // True once more than 60 s have passed since requestCancel. Nothing latches this, so every
      // call after that point sends the event and the log again.
      if (cancelTime > 0L && (currentTime() - cancelTime) > 60000L) {
         WizardLog.create().put("description", "Scan not terminated when expected").send(EventCategory.SCANNER_ISSUE);
         Logger.asType(Type.VERBOSE).set(OnDemandVirusScanDebugMonitor.class).log("Scan not terminated when expected");
         return true;
      }
      return false;
   }

   public void requestCancel(ScanReason reason) {
      Logger.asType(Type.VERBOSE).set(OnDemandVirusScanDebugMonitor.class)
            .set("reason", reason.ordinal())
            .log("scan cancellation requested");
      // A later cancel request overwrites this and restarts the 60 s window.
      cancelTime = currentTime();
   }

   public void finish(int fileCount) {
      // 1800000 ms is 30 minutes of counted scan time, not wall time.
      if (scanDuration > 1800000L) {
         WizardLog.create()
               .put("description", "Total scan duration too long")
               .put("objects", fileCount)
               .put("duration", scanDuration)
               .send(EventCategory.SCANNER_ISSUE);
         Logger.asType(Type.VERBOSE).set(OnDemandVirusScanDebugMonitor.class)
               .set("objects", fileCount)
               .set("duration", scanDuration)
               .log("Total scan duration too long");
      }
      Logger.asError().set(OnDemandVirusScanDebugMonitor.class).log("Scan finished");
   }

   public void tick() {
      // For example, ticks 200 ms apart add 200 each, while a 7 s gap adds nothing. A gap between
      // 5 s and 5 min is neither counted nor logged.
      long lastDelay = (currentTime() - lastTickTime);
      lastTickTime = currentTime();
      // Long gaps between refreshes are not counted as scan time
      if (lastDelay < 5000L) {
         scanDuration += lastDelay;
      }
      if (lastDelay > 300000L) {
         Logger.asType(Type.VERBOSE).set(OnDemandVirusScanDebugMonitor.class)
               .set("duration", lastDelay)
               .log("Scan refresh not being called");
      }

      // durationWarned limits this log to once per ScanProgress.
      if (!durationWarned && scanDuration > 1800000L) {
         Logger.asType(Type.VERBOSE).set(OnDemandVirusScanDebugMonitor.class)
               .set("duration", scanDuration)
               .log("Scan duration too long");
         durationWarned = true;
      }
      for (ScanWorker worker : (List<ScanWorker>) workers) {
         // Workers therefore measure stalls in counted scan time.
         worker.checkStuck(scanDuration);
      }
   }

   public void start(ScanConfig request, int workerCount) {
      Logger.asType(Type.VERBOSE).set(OnDemandVirusScanDebugMonitor.class)
            .set("type", Integer.toHexString(request.getScanType().getCode()))
            .set("level", request.getDepth())
            .log("Starting scan");

      // Set before the first tick, so that tick's gap is near zero.
      lastTickTime = currentTime();

      for (int i = 0; i < workerCount; ++i) {
         // Calling start again appends more workers after the existing ones.
         workers.add(new ScanWorker(i));
      }

      tick();
   }
}
