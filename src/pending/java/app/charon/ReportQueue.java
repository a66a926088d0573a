package app.charon;

import androidx.lifecycle.LiveData;
import androidx.work.Data;

import com.quanorix.charon.next.feature.charon.domain.dispatcher.SendCharonReportWorker;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.WorkManager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;

import com.quanorix.framework.android.IAndroidApi;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Integration queue that controls count of enqueued work tasks.
 * Used as a slots limiter.
 */
public class ReportQueue implements IAndroidApi {

    public final WorkManager workManager;
    public final Executor executor;
    /**
     * Holds at most 100 reports. Once it is full, submit returns false.
     */
    public final BlockingQueue pendingQueue;
    /**
     * Free worker slots. It starts at 0, so nothing is scheduled until the first work-info update
     * arrives.
     */
    public int availableSlots;

    public ReportQueue(WorkManager workManager, Executor executor) {
        this.pendingQueue = new LinkedBlockingQueue<>(100);
        this.workManager = workManager;
        this.executor = executor;
        availableSlots = 0;
        observeWorkStatus();
    }

    public final void onWorkInfo(LiveData liveData) {
        // Each emission of the tagged work list recomputes the free slots and then drains the
        // queue.
        liveData.observeForever(workInfoList -> updateAvailableSlots((List) workInfoList));
    }

    /**
     * Takes available jobs from queue and schedules them.
     * The count of fetched jobs is limited by available slots.
     */
    public final void drainQueue() {
        // Slots can be zero or negative when more than 5 tagged works are active. In that case
        // nothing is drained.
        if (availableSlots > 0) {
            List batchQueue = new LinkedList<>();
            // Moves at most availableSlots reports. The local decrement holds until the next
            // work-info update recomputes the slots from scratch.
            int count = pendingQueue.drainTo(batchQueue, availableSlots);
            if (count > 0) {
                availableSlots -= count;
                enqueueBatch(batchQueue);
            }
        }
    }

    public final void enqueueBatch(List items) {
        List batch = new ArrayList<>(items.size());

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // This tag must match the one observed in observeWorkStatus, or these jobs will not count
        // against the slots.
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(SendCharonReportWorker.class)
                .addTag("charon-worker")
                .setBackoffCriteria(BackoffPolicy.LINEAR, 5L, TimeUnit.SECONDS)
                .setConstraints(constraints);

        for (ReportPaths paths : (List<ReportPaths>) items) {
            // The builder is reused and only its input data changes, so each built request carries
            // the paths of one report.
            batch.add(requestBuilder
                    .setInputData(paths.fillData(new Data.Builder()).build())
                    .build());
        }

        workManager.enqueue(batch);
    }

    public boolean submit(ReportPaths reportPaths) {
        if (pendingQueue.offer(reportPaths)) {
            // Draining runs on the executor, not on the caller's thread.
            executor.execute(this::drainQueue);
            return true;
        }
        return false;
    }

    /**
     * Counts available slots or free places from provided list.
     * Then calls drain queue method to dequeue new work items according to available slots.
     *
     * @param works Current work infos with status of charon workers.
     */
    public final void updateAvailableSlots(List works) {
        //By default all slots are available.
        availableSlots = 5;

        // Every enqueued, running or blocked worker takes one of the 5 slots. For example, 2
        // running and 1 enqueued leave 2 free. Finished, failed and cancelled workers free their
        // slot.
        if (!works.isEmpty()) {
            for (Object item : works) {
                WorkInfo workInfo = (WorkInfo) item;
                switch (workInfo.getState()) {
                    case ENQUEUED:
                    case RUNNING:
                    case BLOCKED:
                        availableSlots--;
                }
            }
        }

        drainQueue();
    }

    public final void observeWorkStatus() {
        LiveData liveData = workManager.getWorkInfosByTagLiveData("charon-worker");
        // observeForever must run on the main thread, so registration goes through the executor
        // the factory binds under a main-executor qualifier.
        executor.execute(() -> onWorkInfo(liveData));
    }
}
