/*
 * Builds a background work job that pushes stored decision results to a log uploader. The job
 * first runs the store's record call with a cutoff of the current time minus the maximum age, then
 * reads every stored result and hands the list to the uploader. After a successful upload, it
 * calls the store's by-id method with the end of the last entry's record. An empty list succeeds
 * without uploading, and upload or follow-up errors ask for a retry.
 */
package com.quanorix.dorlenor.reporting.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import java.util.List;

import app.time.TimeSource;
import app.webcontrol.LogUploader;
import decision.DecisionResult;
import decision.DecisionStore;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

@HiltWorker
public class SendDorleNorLogsWorker extends RxWorker {

    // 30 days in milliseconds
    private static final long MAX_LOG_AGE_MILLIS = 2_592_000_000L;
    @NonNull
    public final LogUploader dorleNorLogSender;
    @NonNull
    public final DecisionStore logRepository;
    @NonNull
    public final TimeSource clock;

    @AssistedInject
    public SendDorleNorLogsWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters workerParams, @NonNull LogUploader dorleNorLogSender, @NonNull DecisionStore logRepository, @NonNull TimeSource clock) {
        super(context, workerParams);
        this.dorleNorLogSender = dorleNorLogSender;
        this.logRepository = logRepository;
        this.clock = clock;
    }

    @Override
    @NonNull
    public Single<ListenableWorker.Result> createWork() {
        // The cutoff call must finish before the list is read, and errors from either step escape
        // the retry mapping inside sendLogs.
        return getOldLogs().andThen(logRepository.observeAll()).flatMap(logs -> sendLogs((List<DecisionResult>) logs));
    }

    public final Completable getOldLogs() {
        // Example: a current time of 3,000,000,000 gives a cutoff of 408,000,000.
        long timeOfOldestLogToSend = clock.getCurrentTimeMillis() - MAX_LOG_AGE_MILLIS;
        return logRepository.observeRecord(timeOfOldestLogToSend);
    }

    public final Single<ListenableWorker.Result> sendLogs(@NonNull List<DecisionResult> logs) {
        if (logs.isEmpty()) {
            return Single.just(ListenableWorker.Result.success());
        }

        // The last element in the list, in whatever order the store returns it, supplies the value
        // passed to the by-id call.
        DecisionResult logEntry = logs.get(logs.size() - 1);
        // The by-id Completable is created here but subscribed only after the upload completes,
        // and failures in either step become a retry.
        return dorleNorLogSender.upload(logs)
                .andThen(logRepository.observeById(logEntry.getRecord().getEnd()))
                .toSingleDefault(ListenableWorker.Result.success())
                .onErrorReturnItem(ListenableWorker.Result.retry());
    }
}
