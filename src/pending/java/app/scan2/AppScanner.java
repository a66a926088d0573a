/*
 * Runs a scan over batches of file and app entries as an RxJava pipeline. initialize must come
 * first: createBatchStream calls it to open a scanner session and hold a wake lock for up to an
 * hour, and cleanup releases that lock. emitBatches pulls lists from the BatchSource until one
 * comes back empty. buildPipeline filters each list, resolves and checks its entries against the
 * session, reports enabled packages to the report handler, and pairs the input batch with the
 * results in a ScanDiff. The ScanWorker is told when each batch and each file starts and ends.
 */
package app.scan2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.files2.Entry;

import app.scan4.ScannerSession;

import app.scan7.ScanConfig;
import app.scan7.ScanPolicy;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import device.WakeLockHolder;

import dna.report.DnaReportHandler;

import java.util.ArrayList;
import java.util.List;

public class AppScanner {
    public final BatchSource entrySource;
    public final PackageManager packageManager;
    public final DnaReportHandler appRegistry;
    public final CloudMaintenanceManager scanClient;
    public final ScanConfig settings;
    public final ScanWorker throttle;
    public final boolean verbose;
    public final WakeLockHolder log = new WakeLockHolder(getClass());
    /**
     * Set by initialize; the pipeline and cleanupAsync read it, so initialize has to run before
     * either.
     */
    public ScannerSession scanSession;

    public AppScanner(ScanWorker throttle, final PackageManager packageManager,
               final DnaReportHandler appRegistry, final BatchSource entrySource,
               final ScanConfig settings, final CloudMaintenanceManager scanClient,
               final boolean verbose) {
        this.throttle = throttle;
        this.packageManager = packageManager;
        this.appRegistry = appRegistry;
        this.scanClient = scanClient;
        this.entrySource = entrySource;
        this.settings = settings;
        this.verbose = verbose;
    }

    /**
     * Builds a ScanWorker with 0, gathers all entries from the config's targets at once, and
     * leaves verbose off.
     */
    public AppScanner(final PackageManager packageManager,
                      final DnaReportHandler appRegistry, final ScanConfig settings,
                      final CloudMaintenanceManager scanClient) {
        this.scanClient = scanClient;
        this.throttle = new ScanWorker(0);
        this.packageManager = packageManager;
        this.appRegistry = appRegistry;
        this.entrySource = new BatchedEntrySource(settings);
        this.settings = settings;
        this.verbose = false;
    }

    public Completable cleanupAsync() {
        // Wraps cleanup in a Completable and combines it with the session's beginSession through
        // e.
        return Completable.fromAction(this::cleanup).e(scanSession.beginSession());
    }

    public Flowable createBatchStream(final Scheduler scheduler) {
        // initialize runs right away when the stream is built, not at subscription; BUFFER keeps
        // every batch queued if processing falls behind the source.
        initialize();

        return Flowable.create(e -> emitBatches((FlowableEmitter) e), BackpressureStrategy.BUFFER)
                .flatMapSingle(batch -> processBatch((List) batch))
                .subscribeOn(scheduler);
    }

    public List newBatch() {
        return new ArrayList();
    }

    public void emitBatches(final FlowableEmitter emitter) {
        try {
            // Each nextBatch call is bracketed by startBatch and endBatch. The loop stops early
            // when the subscriber cancels, and any exception from the source is passed to onError
            // instead of escaping.
            this.throttle.startBatch();
            List<Entry> batch = this.entrySource.nextBatch();
            this.throttle.endBatch();
            while (!emitter.isCancelled() && !batch.isEmpty()) {
                emitter.onNext(batch);
                this.throttle.startBatch();
                batch = this.entrySource.nextBatch();
                this.throttle.endBatch();
            }
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    public Maybe resolveEntry(final Entry entry) {
        // Looks up the session's items through n and turns the first AppEntry into a record for
        // this entry; when the list is empty the error is dropped, so the Maybe just completes and
        // the entry is left out of the collected list.
        return scanSession.fetchAllItems().n(r -> {
            return entry.toRecord(((List<AppEntry>) r).get(0)); // may fail with java.lang.IndexOutOfBoundsException: Index: 0, Size: 0
        }).onErrorComplete(t -> t instanceof IndexOutOfBoundsException);
    }

    public Single processBatch(final List batch) {
        // The input batch becomes ScanDiff.added and the pipeline results become removed,
        // following the constructor's argument order.
        return buildPipeline(batch).map(given0 -> new ScanDiff(batch, (List) given0));
    }

    public void initialize() {
        // A silent config overrides the configured scan type.
        final ScanPolicy.ScanType scanType = (this.settings.getSilent() ? ScanPolicy.ScanType.ON_SILENT : this.settings.getScanType());
        ScanRequest r = new ScanRequest(settings.getFilter());
        if (verbose) r.setVerbose(true);

        this.scanSession = this.scanClient.createJob(r, scanType);

        this.throttle.logWakeLockAcquired();
        // 3600000 ms is one hour, so the lock lapses on its own if cleanup never runs.
        this.log.acquireFor(3600000L);
    }


    public boolean isEligible(final Entry entry) {
        // Files always pass; directories pass only when the scan is recursive.
        return !entry.isDirectory() || this.settings.getRecursive();
    }

    public void onEntryStarted(final Entry entry) {
        this.throttle.startFile(entry.getPath());
    }

    public SingleSource resolveRecord(final Entry entry) {
        return entry.resolve(this.scanSession).R(entry);
    }

    public void onEntryFinished(final Entry entry) {
        this.throttle.endFileScan();
    }

    public SingleSource processEntry(final Entry entry) {
        // Waits for the enabled-flag check to finish, then emits the same entry.
        return checkEnabledEntry(entry).toSingleDefault(entry);
    }

    public Completable checkEnabledEntry(final Entry entry) {
        // Registration runs only after the flag arrives, and the flag value itself is then
        // discarded.
        return this.scanSession.fetchEnabledFlag().doAfterSuccess((e) -> registerIfEnabled(entry, (Boolean) e)).ignoreElement();
    }

    public void registerIfEnabled(final Entry entry, final Boolean enabled) {
        if (Boolean.TRUE.equals(enabled)) {
            registerEntryPackage(entry);
        }
    }

    public void registerEntryPackage(final Entry entry) {
        // App entries report their id. Other entries report only when the path ends in .apk and
        // the archive yields a PackageInfo, whose package name is used; a null result is skipped.
        if (entry.getType() == Entry.EntryType.APPLICATION) {
            this.appRegistry.onPackageSent(entry.getId());
        } else {
            if (entry.getPath().endsWith(".apk")) {
                final PackageInfo pInfo = this.packageManager.getPackageArchiveInfo(entry.getPath(), 0);
                if (pInfo != null) {
                    this.appRegistry.onPackageSent(pInfo.packageName);
                }
            }
        }
    }

    public void cleanup() {
        this.throttle.logWakeLockReleased();
        this.log.release();
    }

    public Single buildPipeline(final List data) {
        // Each entry is filtered, marked started, resolved against the session, marked finished,
        // checked for the enabled flag, then resolved to a record. flatMap stages can finish out
        // of order, so the output order need not match the input.
        return Flowable.fromIterable(data)
                .filter((e) -> isEligible((Entry) e))
                .doOnNext((e) -> onEntryStarted((Entry) e))
                .flatMapSingle((e) -> {
                    return resolveRecord((Entry) e);
                })
                .doOnNext((e) -> onEntryFinished((Entry) e))
                .flatMapSingle((e) -> processEntry((Entry) e))
                .flatMapMaybe((r) -> resolveEntry((Entry) r))
                .collect(() -> this.newBatch(), (i, e) -> ((List) i).add(e));
    }

    /**
     * Pairs a scanned batch with what the pipeline produced for it.
     */
    public static class ScanDiff {
        public final List added;
        public final List removed;

        public ScanDiff(List m, List r) {
            this.added = m;
            this.removed = r;
        }

        public List getAdded() {
            return this.added;
        }

        public List getRemoved() {
            return this.removed;
        }
    }
}
