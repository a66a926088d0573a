/*
 * Runs one scan over the ScanConfig's roots, one root at a time. For each root, startWorkers opens
 * the root's EntrySource and starts workerCount AppScanner streams, each pulling size-bounded
 * batches from the shared iterator through takeBatch. When a stream ends, its cleanup runs on that
 * worker's own scheduler and bumps finishedWorkers; the last worker to finish moves on to the next
 * root or to stop. Meanwhile a 200 ms main-thread tick recalibrates the SpeedMeter and pushes
 * ScanSession snapshots to the listener. The finished flag and finishTime make stop and
 * markFinished do their work once.
 */
package app.scan2;

import android.content.pm.PackageManager;

import app.concurrent.DefaultCancellationGroup;
import app.files2.Entry;
import app.files2.EntrySource;
import app.inject6.FeatureToggleManager;
import com.quanorix.logger.loggerv2.Logger;
import app.scan.ScanTarget;
import app.scan7.ScanConfig;
import app.scan7.ScanReason;
import app.scan7.ScanResult2;
import app.scan7.ScanSession;
import app.throughput.SpeedMeter;
import app.throughput.TransferStatistics;
import app.time.TimeSource;

import io.reactivex.rxjava3.core.Scheduler;

import com.quanorix.commoncore.androidapi.DeviceInfo;

import dna.report.DnaReportHandler;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ScanCoordinator {
    /**
     * One on low-performance devices, otherwise the processor count; for example, 8 on an
     * eight-core device.
     */
    public final int workerCount;
    public final ScanProgress progress;
    public final TransferStatistics statistics;
    public final ScanConfig request;
    public final ScanSession scanResult;
    public final Iterator rootIterator;
    /**
     * Reset to null for each root; currentItems opens it lazily from scanSource.
     */
    public Iterator currentIterator;
    /**
     * Disposables of the current root's worker streams, disposed by stop. It stays null until
     * startWorkers runs, so stop needs start to have been called first.
     */
    public List pendingTasks;
    public EntrySource scanSource;
    public ScanListener progressListener;
    public boolean finished;
    public Disposable subscription = Disposable.disposed();
    /**
     * Filled by indexItems; if indexItems is never called, collectChanged adds nothing to
     * changedItems.
     */
    public final Map itemsByPath = new HashMap<>();
    public long scanStartTime;
    public long finishTime;
    public ScanTarget currentRoot;
    /**
     * Counts the current root's workers whose cleanup has finished; reset to 0 for each root.
     */
    public final AtomicInteger finishedWorkers = new AtomicInteger(0);
    /**
     * Builds up across all roots and is handed to the listener in notifyListener.
     */
    public final List changedItems = new ArrayList<>();
    public final PackageManager packageManager;
    public final DnaReportHandler settings;
    public final CloudMaintenanceManager maintenance;
    public final TimeSource clock;
    public final FeatureToggleManager dataStore;

    public ScanCoordinator(ScanConfig request, DeviceInfo deviceInfo, PackageManager packageManager,
            DnaReportHandler settings, CloudMaintenanceManager maintenance, TimeSource clock, SpeedMeter speedMeter,
            FeatureToggleManager dataStore) {
        this.packageManager = packageManager;
        this.settings = settings;
        this.maintenance = maintenance;
        this.clock = clock;
        this.dataStore = dataStore;
        this.workerCount = deviceInfo.isLowPerformanceDevice() ? 1 : Runtime.getRuntime().availableProcessors();
        this.progress = new ScanProgress();
        speedMeter.computeTotalSizeAsync(request.getEntries());
        this.statistics = new TransferStatistics(speedMeter);
        this.request = request;
        this.currentRoot = new ScanTarget(ScanTarget.ScanLevel.NONE);
        this.scanResult = new ScanSession();
        // Gives buildResult a base ScanInfo and zero elapsed time before any root is scanned.
        this.scanResult.update(new ScanInfo(), 0L, false, new ArrayList<>(), currentRoot.getLevel());
        // start needs at least one entry: startWorkers calls next() without checking hasNext(),
        // and an empty iterator throws NoSuchElementException.
        this.rootIterator = request.getEntries().iterator();
    }

    public void setProgressListener(ScanListener progressListener) {
        this.progressListener = progressListener;
    }

    public void indexItems(Iterable items) {
        this.itemsByPath.clear();
        // Detected items are keyed by id and the rest by key, matching the lookup in
        // collectChanged. A later item with the same key replaces an earlier one.
        for (ScanResult2 item : (Iterable<ScanResult2>) items) {
            if (item.isDetected()) {
                this.itemsByPath.put(item.getId(), item);
                continue;
            }
            this.itemsByPath.put(item.getKey(), item);
        }
    }

    public void start() {
        // Must run before startWorkers, which fetches the ScanWorker objects that progress.start
        // creates.
        this.progress.start(this.request, this.workerCount);
        startWorkers();
        this.scanStartTime = this.clock.getElapsedRealtimeMillis();
        // Refreshes the progress every 200 ms until the scan finishes
        this.subscription = io.reactivex.rxjava3.core.Completable.fromAction(() -> tick()).subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).delay(200L, TimeUnit.MILLISECONDS).repeat().subscribe();
    }

    public final void startWorkers() {
        // The chained assignment sets currentRoot before createScanner runs, so every worker below
        // sees the new root's hash setting.
        this.scanSource = (this.currentRoot = (ScanTarget) this.rootIterator.next()).createScanner();
        this.currentIterator = null;
        this.finishedWorkers.set(0);
        this.pendingTasks = new ArrayList<>(this.workerCount);
        for (int i = 0; i < this.workerCount; i++) {
            ScanWorker worker = this.progress.getWorker(i);
            worker.logStart();
            // The ScanWorker objects are reused across roots; each AppScanner pulls its batches by
            // calling takeBatch.
            AppScanner scanner = new AppScanner(worker, this.packageManager, this.settings, () -> takeBatch(),
                    this.request, this.maintenance, this.currentRoot.computesApplicationHashes());
            // Each worker gets its own group, which later runs its cleanup and is shut down after
            // it.
            Scheduler cancellation = new DefaultCancellationGroup();
            // doFinally fires on completion, error and disposal alike, so every stream reaches
            // onBatchDone once, even when stop disposes it. Stream errors are only logged.
            Disposable task = scanner.createBatchStream(cancellation).doFinally(() -> scheduleBatch(cancellation, worker, scanner))
                    .subscribe(diff -> onBatchResult((AppScanner.ScanDiff) diff),
                            error -> Logger.asError().set(ScanCoordinator.class)
                                    .set((Throwable) error)
                                    .log("1c4bffb2876f9675ca806ea6dd932bbde2cee3cf75a12b1954bb44c9ddb39338"));
            this.pendingTasks.add(task);
        }
    }

    /**
     * synchronized because all workers draw from the one shared iterator; without the lock, two
     * workers could take the same entry or corrupt the iterator.
     */
    public final synchronized List takeBatch() {
        List batch = new ArrayList<>();
        double totalSize = 0.0;
        Entry lastTag = null;
        // The entry that pushes the total past 100 is still included. For example, estimates of
        // 40, 50 and 30 give running totals of 40, 90 and 120, so one batch takes all three. An
        // exhausted iterator gives an empty list.
        while (this.currentItems().hasNext() && totalSize < 100.0) {
            Entry entry = (Entry) this.currentItems().next();
            double estimatedSize = this.statistics.getSpeedMeter().estimateSize(entry);
            totalSize += estimatedSize;
            batch.add(entry);
            // An estimate of negative infinity or NaN fails this test, so such an entry is batched
            // but never becomes the tag.
            if (estimatedSize > Double.NEGATIVE_INFINITY) {
                lastTag = entry;
            }
        }
        // If no entry qualifies, the previous tag is kept.
        if (lastTag != null) {
            this.statistics.setTag(lastTag.toString());
        }
        return batch;
    }

    public final Iterator currentItems() {
        if (this.currentIterator == null) {
            this.currentIterator = this.scanSource.iterator();
        }

        return this.currentIterator;
    }

    public final void tick() {
        // The 200 matches the tick interval set in start.
        this.statistics.getSpeedMeter().calibrate(200L);
        this.reportProgress();
    }

    public final int progressPercent() {
        // currentSpeed is scaled by 100 and rounded; for example, 0.456 becomes 46.
        return (int) Math.round(this.statistics.getSpeedMeter().currentSpeed() * 100.0);
    }

    public final void reportProgress() {
        ScanListener listener = this.progressListener;
        // progress.tick runs only while a listener is set. Without one, ScanProgress adds no scan
        // duration and its workers are never checked for stalls.
        if (listener != null) {
            listener.onResult2(this.buildResult());
            this.progress.tick();
        }
    }

    public final void notifyListener() {
        ScanListener listener = this.progressListener;
        if (listener != null) {
            // The list passed is changedItems itself, not a copy.
            listener.onProgress(this.statistics.getFileCount(), this.statistics.getApplicationCount(),
                    this.changedItems);
        }
    }

    public long elapsedTime() {
        // Until markFinished stores finishTime, the value keeps growing; after that it is fixed.
        // For example, a start of 1000 and a finish of 61000 give 60000.
        return this.finishTime == 0L ? this.clock.getElapsedRealtimeMillis() - this.scanStartTime
                : this.finishTime - this.scanStartTime;
    }

    public final ScanSession buildResult() {
        this.scanResult.getInfo().setProgress(this.progressPercent(), this.statistics.getTotalCount(),
                this.statistics.getTotalCount(), this.statistics.getTag());
        this.scanResult.update(this.scanResult.getInfo(), this.elapsedTime(), false, this.statistics.drainNewItems(),
                this.currentRoot.getLevel());
        this.scanResult.setCount(this.progressPercent());
        // The listener receives a new ScanSession built from scanResult, not scanResult itself.
        return new ScanSession(this.scanResult);
    }

    public final void scheduleBatch(Scheduler cancellation, ScanWorker worker, AppScanner scanner) {
        // Moves cleanup from the thread where the stream ended onto the worker's own scheduler.
        cancellation.scheduleDirect(() -> onBatchDone(worker, scanner, cancellation));
    }

    public final void onBatchDone(ScanWorker worker, AppScanner scanner, Scheduler cancellation) {
        worker.logStopped();
        // doFinally counts the worker as finished whether cleanup succeeds or fails; deinitialize
        // and shutdown run only on success.
        scanner.cleanupAsync().doFinally(() -> this.onWorkerFinished()).subscribe(() -> {
            worker.deinitialize();
            cancellation.shutdown();
        });
    }

    public final void onBatchResult(AppScanner.ScanDiff diff) {
        this.statistics.addItems(diff.getAdded(), diff.getRemoved());
        // Changed items are collected only for recursive requests.
        if (this.request.getRecursive()) {
            this.collectChanged(diff.getAdded(), diff.getRemoved());
        }
    }

    public final void onWorkerFinished() {
        // Workers end on their own schedulers, hence the atomic counter. With 4 workers, only the
        // fourth increment posts advanceRoot to the main thread.
        if (this.finishedWorkers.incrementAndGet() == this.workerCount) {
            io.reactivex.rxjava3.core.Completable.fromAction(() -> advanceRoot()).subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe();
        }
    }

    public final void advanceRoot() {
        Closeable source = this.scanSource;
        if (source != null) {
            try {
                source.close();
            } catch (IOException e) {
                Logger.asError().set(ScanCoordinator.class).set(e)
                        .log("a100f9a40f7e594643469c4e3381861ba733926aad219a552aec1d537fff8a70");
            }
        }

        if (this.currentRoot.computesApplicationHashes()) {
            this.dataStore.getStatusStream().G();
        }

        // stop sets finished, so no further root starts once a cancel or stop has run.
        if (!this.finished && this.rootIterator.hasNext()) {
            this.startWorkers();
        } else {
            this.stop();
        }
    }

    public final void collectChanged(List added, List removed) {
        // Takes the ids added in this diff, drops those removed in it, and looks up the rest in
        // itemsByPath. For example, if a and b are added and b is also removed, only a remains,
        // and it is appended only if indexItems saw it. Iteration order over the HashSet is
        // unspecified.
        Set changedIds = new HashSet<>();
        for (Entry entry : (List<Entry>) added) {
            changedIds.add(entry.getId());
        }

        for (ScanResult2 item : (List<ScanResult2>) removed) {
            if (item.isDetected()) {
                changedIds.remove(item.getId());
                continue;
            }
            changedIds.remove(item.getKey());
        }

        for (String id : (Set<String>) changedIds) {
            ScanResult2 file = (ScanResult2) this.itemsByPath.get(id);
            if (file != null) {
                this.changedItems.add(file);
            }
        }
    }

    public final void stop() {
        if (!this.finished) {
            this.finished = true;
            // Disposing fires each stream's doFinally, which later reaches advanceRoot. finished
            // is already true by then, so advanceRoot calls stop again and the guard makes that
            // call do nothing.
            for (Disposable task : (List<Disposable>) this.pendingTasks) {
                task.dispose();
            }

            Closeable source = this.scanSource;
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                    Logger.asError().set(ScanCoordinator.class).set(e)
                            .log("2226a3ebe5c4dd058189069a04e31ccb31515527f26ee6f1dbffea72fa9bc198");
                }
            }

            this.markFinished();
        }
    }

    public void cancel(ScanReason reason) {
        // The cancel time is recorded before stopping, so isStuck can measure from the request.
        this.progress.requestCancel(reason);
        this.stop();
    }

    public boolean isStuck() {
        return this.progress.isCancelStuck();
    }

    public void markFinished() {
        if (this.finishTime == 0L) {
            this.finishTime = this.clock.getElapsedRealtimeMillis();
            // Ends the 200 ms tick. The initial disposed subscription means this does nothing if
            // start never ran.
            this.subscription.dispose();
            // The final report is posted to the main thread, where the ticks also ran.
            io.reactivex.rxjava3.core.Completable.fromRunnable(() -> refresh()).subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe();
        }
    }

    public final void refresh() {
        this.reportProgress();
        this.notifyListener();
        // The total count is passed along for the too-long-duration telemetry in finish.
        this.progress.finish(this.statistics.getTotalCount());
    }
}
