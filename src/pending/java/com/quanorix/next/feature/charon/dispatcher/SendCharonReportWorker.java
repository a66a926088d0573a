/*
 * Uploads one stored report as a background job. It reads the metadata and data file paths from
 * the job's input data, parses the metadata file into key/value pairs and passes them with the
 * data file to ReportSender. The response or any error becomes a work Result, and errors are
 * logged first. Then both files are deleted unless the result is retry. If the metadata file is
 * absent, nothing is sent and the job succeeds.
 */
package com.quanorix.next.feature.charon.dispatcher;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorker;
import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingDebugMonitor;
import unnamed.FormField;
import unnamed.FormParser;
import okhttp3.Response;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;
import unnamed.MetadataException;
import unnamed.ReportLocations;
import unnamed.ReportSender;
import unnamed.j60;
import unnamed.mb5;
import unnamed.s94;
import unnamed.un5;
import unnamed.yb5;
import unnamed.zo5;

@HiltWorker
public class SendCharonReportWorker extends RxWorker {

    /**
     * Injected through the assisted constructor, next to the context and parameters that
     * WorkManager supplies.
     */
    @NonNull
    public final ReportSender reportSender;

    @AssistedInject
    public SendCharonReportWorker(@NonNull @Assisted Context context,
                                  @Assisted WorkerParameters workerParams,
                                  @NonNull ReportSender reportSender) {
        super(context, workerParams);
        this.reportSender = reportSender;
    }

    @NonNull
    @Override
    public mb5 getBackgroundScheduler() {
        return yb5.d();
    }

    @NonNull
    @Override
    public un5<Result> createWork() {
        ReportLocations reportLocations = getReportLocations();
        File metaDataFile = new File(reportLocations.getMetadataPath());
        File dataFile = new File(reportLocations.getDataPath());

        un5 rxSingle;
        // Only the metadata file's existence is checked here; the data file is passed on as it is.
        if (metaDataFile.exists()) {
            rxSingle = un5.x(() -> loadMetadata(metaDataFile))
                    .t(metadata -> sendReport(dataFile, metadata))
                    .A(response -> mapResponseToResult(response))
                    .o(throwable -> logFailure(throwable))
                    .E(throwable -> mapExceptionToResult(throwable))
                    .t(result -> finishSend(metaDataFile, dataFile, result));
        } else {
            handleMissingFile(metaDataFile);
            // Nothing is sent or deleted on this path, and the job reports success rather than
            // retry.
            rxSingle = un5.z(Result.success());
        }

        return rxSingle;
    }

    private zo5 finishSend(File file, File file2, Result finalResult) throws Throwable {
        return cleanupFilesAsync(finalResult, file, file2);
    }

    private zo5 sendReport(File file, Map metadata) throws Throwable {
        return reportSender.send(metadata, file);
    }

    public static Map loadMetadata(File metaDataFile) throws Exception {
        return parseMetadata(metaDataFile);
    }

    @NonNull
    public final ReportLocations getReportLocations() {
        // The paths come only from the input data, so whoever enqueues this work must put them
        // there.
        return ReportLocations.fromData(getInputData());
    }

    public final void logFailure(@NonNull Throwable throwable) {
        Logger.asError().set(ReportingDebugMonitor.class).set(throwable).log("send charon report failed with exception");
    }

    public final void handleMissingFile(File file) {
    }

    public final Result mapExceptionToResult(@NonNull Throwable throwable) {
        // Any throwable not matched below, such as one from the send step, defaults to retry.
        Result result = Result.retry();
        if (throwable instanceof FileNotFoundException) {
            result = Result.failure();
        } else if (throwable instanceof MetadataException) {
            Throwable cause = throwable.getCause();
            // A timed-out read of the metadata is retried, while any other metadata error is
            // final.
            if (cause instanceof InterruptedIOException) {
                logReadTimeout((InterruptedIOException) cause);
                result = Result.retry();
            } else {
                result = Result.failure();
            }
        }
        // The attempt cap overrides every mapping. WorkManager counts runs from 0, so runs 0 and 1
        // may retry and the run with count 2 always fails.
        return getRunAttemptCount() >= 2 ? Result.failure() : result;
    }

    public final void logReadTimeout(@NonNull InterruptedIOException interruptedIOException) {
        Logger.asError().set(ReportingDebugMonitor.class)
                .set(interruptedIOException)
                .set("bytesTransferred", interruptedIOException.bytesTransferred)
                .log("reading metadata file failed with timeout");
    }

    public final Result mapResponseToResult(@NonNull Response response) {
        Result newResult = Result.success();
        // Any response, including one with a non-2xx code, yields success. Bad codes are only
        // logged, so the files are deleted and there is no retry.
        if (!response.isSuccessful()) {
            Logger.asType(Type.VERBOSE).set(ReportingDebugMonitor.class)
                    .set("Response Code", response.code())
                    .log("send charon report failed with response");
        }
        return newResult;
    }

    public static Map<String, String> parseMetadata(@NonNull File metaDataFile) throws MetadataException {
        Map<String, String> hashMap;
        // Try-with-resources closes the source whether parsing succeeds or throws.
        try (j60 source = s94.b(s94.h(metaDataFile))) {
            source.d().c(2000L, TimeUnit.MILLISECONDS);
            List<FormField> parts = FormParser.parse(source.R());
            // An empty parse result counts as a corrupted file rather than producing an empty map.
            if (parts.isEmpty()) {
                throw new MetadataException("metadata file is corrupted - no form data found");
            }

            // LinkedHashMap keeps the form field order. A repeated key keeps its first position
            // but takes its last value.
            hashMap = new LinkedHashMap<>();
            for (FormField part : parts) {
                hashMap.put(part.getKey(), part.getValue());
            }
        } catch (IOException ex) {
            throw new MetadataException("exception while reading charon metadata file", ex);
        }
        return hashMap;
    }

    public static Result cleanupFiles(Result result, File metadataFile, File dataFile) throws Exception {
        // Files are kept only for retry, so the next attempt can read them again. Success and
        // failure both delete them.
        if (!Result.retry().equals(result)) {
            // A failed delete is only logged, and the given result is still returned unchanged.
            if (!metadataFile.delete()) {
                Logger.asType(Type.VERBOSE).set(ReportingDebugMonitor.class).log("deleting charon metadata file failed");
            }
            if (!dataFile.delete()) {
                Logger.asType(Type.VERBOSE).set(ReportingDebugMonitor.class).log("deleting charon data file failed");
            }
        }
        return result;
    }

    @NonNull
    public final un5<Result> cleanupFilesAsync(@NonNull Result finalResult, @NonNull File metaDataFile, @NonNull File dataFile) {
        return un5.x(() -> cleanupFiles(finalResult, metaDataFile, dataFile));
    }
}
