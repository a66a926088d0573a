/*
 * Times one scan worker and logs when it stalls. Its clock is lastSeenTime, which only checkStuck
 * sets, from ScanProgress's counted scan duration; so startBatch, endBatch, startFile and
 * endFileScan record times at tick resolution. checkStuck compares those times with fixed limits
 * and reports each stall once, and logStopped and deinitialize mark the worker stopped. Methods
 * that touch shared fields are synchronized so the fields are read and written under one lock.
 */
package app.scan2;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;


import com.quanorix.antiviruscore.debugmonitors.OnDemandVirusScanDebugMonitor;

import app.wizard.WizardLog;

import telemetry.EventCategory;

/** Tracks time taken scanning items and reports to the logs */
public class ScanWorker {
   /** Index of this worker */
   public final int workerIndex;

   /** Latest scan time passed to checkStuck */
   public long lastSeenTime;

   /** When the last file scan started. 0L if not scanning */
   public long fileStartTime;

   /** path name of last scanned item */
   public String currentPath;

   /** When waiting for the next batch started. 0L if not waiting */
   public long batchStartTime;

   /** Whether the current stuck condition was reported */
   public boolean batchStuckReported;

   /**
    * The lastSeenTime at the last periodic report. It starts at 0, so the first report comes once
    * lastSeenTime passes 60000.
    */
   public long lastReportTime;

   /**
    * Sum of batch waits, logged by logStopped.
    */
   public long waitingTotalTime;

   /**
    * Sum of file scan times, logged by logStopped.
    */
   public long scanningTotalTime;

   /** Whether the worker was stopped */
   public boolean stopped;

   /** Whether being stuck on the current file was reported */
   public boolean fileStuckReported;

   /** Number of items processed since last report */
   public int objectCount;

   public ScanWorker(int workerIndex) {
      this.workerIndex = workerIndex;
   }

   public synchronized void deinitialize() {
      stopped = true;
      Logger.asType(Type.VERBOSE).set(OnDemandVirusScanDebugMonitor.class).log(formatMessage(("worker deinitialized")));
   }

   public final String formatMessage(String message) {
      return "[" + workerIndex + "] " + message;
   }

   public synchronized void startBatch() {
      // A time of 0 also means "not waiting", so a batch started before the first nonzero scan
      // time is never checked for stalls.
      batchStartTime = lastSeenTime;
   }

   public synchronized void endBatch() {
      // For example, a wait that starts at 10000 and ends at 45000 adds 35000. The recovery log
      // appears only if the stall was reported.
      long waitingTime = lastSeenTime - batchStartTime;
      waitingTotalTime += waitingTime;
      if (batchStuckReported) {
         Logger.asType(Type.VERBOSE).set(OnDemandVirusScanDebugMonitor.class)
               .set("duration", waitingTime)
               .log(formatMessage((" worker no longer stuck")));
      }
      batchStartTime = 0;
      batchStuckReported = false;
   }

   public synchronized void logWakeLockAcquired() {
      Logger.asType(Type.VERBOSE).set(OnDemandVirusScanDebugMonitor.class).log(formatMessage(("Wake lock acquired")));
   }

   public synchronized void logWakeLockReleased() {
      Logger.asType(Type.VERBOSE).set(OnDemandVirusScanDebugMonitor.class).log(formatMessage(("Wake lock released")));
   }

   public synchronized void endFileScan() {
      long scanningTime = lastSeenTime - fileStartTime;
      scanningTotalTime += scanningTime;
      // This uses the same 5-minute limit as the stall check, so it logs for any file over that
      // limit, whether or not checkStuck reported it first.
      if (scanningTime > 300000L) {
         Logger.asType(Type.VERBOSE).set(OnDemandVirusScanDebugMonitor.class)
               .set("duration", scanningTime)
               .log(formatMessage(("worker no longer stuck")));
      }
      fileStartTime = 0L;
      fileStuckReported = false;
   }

   public synchronized void startFile(String path) {
      fileStartTime = lastSeenTime;
      currentPath = path;
      // objectCount is cleared at each periodic report, so it counts the files started since then.
      ++objectCount;
   }

   public synchronized void checkStuck(long scanTime) {
      lastSeenTime = scanTime;
      // A wait over 30 s is reported once per wait; endBatch clears the flag.
      if (batchStartTime != 0 && !batchStuckReported && (lastSeenTime - batchStartTime) > 30000L) {
         Logger.asType(Type.VERBOSE).set(OnDemandVirusScanDebugMonitor.class).log(formatMessage((" Stuck waiting for next batch")));
         batchStuckReported = true;
      }
      // A single file taking over 5 minutes is logged and sent as telemetry, once per file.
      if (fileStartTime != 0 && !fileStuckReported && (lastSeenTime - fileStartTime) > 300000L) {
         Logger.asType(Type.VERBOSE).set(OnDemandVirusScanDebugMonitor.class)
               .set("path", currentPath)
               .log(formatMessage(("Stuck during scanning")));
         WizardLog.create().put("description", "Stuck during scanning").put("path", currentPath)
               .send(EventCategory.SCANNER_ISSUE);
         fileStuckReported = true;
      }

      // Periodic report about the last active file
      if (currentPath != null && (lastSeenTime - lastReportTime) > 60000L) {
         // For example, with lastReportTime 0 and lastSeenTime 61000, a report is made and the
         // next one waits until after 121000. A stopped worker with no file open logs nothing
         // here, but the counters are still reset.
         if (!stopped) {
            Logger.asType(Type.VERBOSE).set(OnDemandVirusScanDebugMonitor.class)
                  .set("path", currentPath)
                  .set("objects", objectCount)
                  .log(formatMessage(("Worker in progress")));
         } else if (fileStartTime != 0) {
            Logger.asType(Type.VERBOSE).set(OnDemandVirusScanDebugMonitor.class)
                  .set("path", currentPath)
                  .set("objects", objectCount)
                  .log(formatMessage(("Worker stopped, but last file scan not finished")));
         }

         objectCount = 0;
         lastReportTime = lastSeenTime;
      }
   }

   public synchronized void logStopped() {
      // Also set by deinitialize. The totals logged cover all batches and files since
      // construction.
      stopped = true;
      Logger.asType(Type.VERBOSE).set(OnDemandVirusScanDebugMonitor.class)
            .set("waitingTotalTime", waitingTotalTime)
            .set("scanningTotalTime", scanningTotalTime)
            .log(formatMessage(("worker stopped")));
   }

   public void logStart() {
      // Not synchronized; it reads only the final workerIndex.
      Logger.asType(Type.VERBOSE).set(OnDemandVirusScanDebugMonitor.class).log(formatMessage(("worker starting")));
   }
}
