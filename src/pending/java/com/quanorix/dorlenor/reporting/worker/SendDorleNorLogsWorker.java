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

import unnamed.Clock;
import unnamed.LogEntry;
import unnamed.LogRepository;
import unnamed.WebGuardLogSender;
import unnamed.dk4;
import unnamed.yc0;

@HiltWorker
public class SendDorleNorLogsWorker extends RxWorker {

    // 30 days in milliseconds
    private static final long MAX_LOG_AGE_MILLIS = 2_592_000_000L;
    @NonNull
    public final WebGuardLogSender dorleNorLogSender;
    @NonNull
    public final LogRepository logRepository;
    @NonNull
    public final Clock clock;

    @AssistedInject
    public SendDorleNorLogsWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters workerParams, @NonNull WebGuardLogSender dorleNorLogSender, @NonNull LogRepository logRepository, @NonNull Clock clock) {
        super(context, workerParams);
        this.dorleNorLogSender = dorleNorLogSender;
        this.logRepository = logRepository;
        this.clock = clock;
    }

    @Override
    @NonNull
    public dk4<ListenableWorker.Result> t() {
        return getOldLogs().i(logRepository.a()).q(this::sendLogs);
    }

    public final yc0 getOldLogs() {
        // The cutoff is the clock value minus 30 days; for example, 3,000,000,000 gives
        // 408,000,000, since 30 × 86,400,000 = 2,592,000,000.
        long timeOfOldestLogToSend = clock.O() - MAX_LOG_AGE_MILLIS;
        return logRepository.b(timeOfOldestLogToSend);
    }

    public final dk4<ListenableWorker.Result> sendLogs(@NonNull List<LogEntry> logs) {
        // With no logs, return at once without calling the sender or the repository.
        if (logs.isEmpty()) {
            return dk4.w(ListenableWorker.Result.success());
        }

        // Taken from the last element; the early return above guarantees the list is non-empty
        // here, so this index never goes below zero.
        LogEntry logEntry = logs.get(logs.size() - 1);
        return dorleNorLogSender.a(logs)
                .g(logRepository.c(logEntry.b().d()))
                .R(ListenableWorker.Result.success())
                .A(ListenableWorker.Result.retry());
    }
}
