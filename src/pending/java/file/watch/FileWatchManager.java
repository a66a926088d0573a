/*
 * Turns file-system notifications into a stream of FileEvent values. One PathObserver per watched
 * directory, plus an optional MediaContentObserver for Downloads, reports to WatchListener, which
 * filters paths (except removals) and handles them under lock. A write creates or updates a
 * FileRecord keyed by lower-cased path and, for the owning observer, may queue the path in the
 * registry. A timer then runs runPendingCheck, which publishes due paths, prunes old records and
 * re-arms while the registry is non-empty. The media observer only registers in startAll.
 */
package file.watch;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import android.os.Environment;
import android.provider.MediaStore;

import app.concurrency.MainScheduler;

import app.time.TimeSource;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import app.reactive.ActivityLogCompletable;

import io.reactivex.rxjava3.core.Observable;

import app.usb.FileUtils;

import com.quanorix.utilities.StringUtils;

import app.config6.Predicate2;


import app.logtags.WatchLogTag;

import app.viewmodel.ViewModelFactoryDelegate;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class FileWatchManager implements ViewModelFactoryDelegate {

    /**
     * Set from the recursive flag of setWatchPaths; when true, directories created inside a
     * watched directory get their own observer.
     */
    public boolean filtering;

    /*
     * File observers keyed by directory path.
     */
    public final ConcurrentHashMap<String, PathObserver> watchers = new ConcurrentHashMap<>();
    /**
     * Paths due for another look, with the time they are due.
     */
    public final PathRegistry registry = new PathRegistry();

    /**
     * Maps a lower-cased path to its FileRecord. Records are built with the reporting observer,
     * and later events change a record only when isOwnedBy accepts their observer.
     */
    public final Map fileEntries = new HashMap<String, FileRecord>();

    // Listener to respond to file changes.
    public final WatchCallback listener = new WatchListener();

    // Content observer for the Downloads directory, if it exists.
    public MediaContentObserver mediaObserver;

    // Publishes file events.
    public final BehaviorSubject<FileEvent> events = BehaviorSubject.create();

    public boolean watching;

    public final Predicate2 pathFilter;

    /**
     * Clock time up to which a pending timer is taken to cover new requests; 0 means no timer is
     * pending.
     */
    public long nextCheckTime = 0;

    /**
     * Guards fileEntries, registry and nextCheckTime, which both the listener handlers and the
     * timer callback touch.
     */
    public final Object lock = new Object();

    public FileWatchManager(Predicate2 predicate) {
        pathFilter = predicate;
        File downloads = Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_DOWNLOADS);
        if (downloads.exists()) {
            /*
             * Also watch the Downloads directory through the media store.
             */
            mediaObserver = new MediaContentObserver(downloads, MediaStore.Downloads.EXTERNAL_CONTENT_URI, listener);
        }
    }

    /**
     * Timer callback. Clearing nextCheckTime first lets scheduleRecheck arm a new timer while
     * paths remain in the registry.
     */
    private void runPendingCheck() {
        synchronized (lock) {
            nextCheckTime = 0;
            flushRegistry();
            pruneStaleEntries();
            if (!registry.isEmpty()) {
                scheduleRecheck();
            }
        }
    }

    public void startAll() {
        for (PathObserver pathObserver : watchers.values()) {
            pathObserver.startWatching();
        }
        if (mediaObserver != null) {
            mediaObserver.register();
        }
        watching = true;
    }

    public void stopAll() {
        for (PathObserver pathObserver : watchers.values()) {
            pathObserver.stopWatching();
        }
        if (mediaObserver != null) {
            mediaObserver.unregister();
        }
        watching = false;
    }

    /**
     * Starts the observer at once, so a directory added through watchPath is watched without
     * waiting for startAll.
     */
    public final PathObserver createObserver(String key, String dir) {
        // Create the observer and start watching to add to the watching map.
        PathObserver pathObserver = new PathObserver(key, listener);
        pathObserver.startWatching();
        return pathObserver;
    }

    public class WatchListener implements WatchCallback {

        @Override
        public void onCreated(String path, boolean isDir, Object observer) {
            // Paths rejected by pathFilter are ignored for creations and writes; removals in
            // onChanged are not filtered.
            if (pathFilter.apply(path)) {
                ActivityLogCompletable.fromRunnable(() -> handleMediaChange(path, isDir, observer)).observeOn(MainScheduler.getScheduler()).subscribe();
            }
        }

        @Override
        public void onDeleted(String path, Object observer) {
            if (pathFilter.apply(path)) {
                ActivityLogCompletable.fromRunnable(() -> handleUpdate(path, observer)).observeOn(MainScheduler.getScheduler()).subscribe();
            }
        }

        @Override
        public void onChanged(String path, Object observer) {
            // Retakes the media snapshot without notifying, so differences present at this moment
            // are not reported later by checkChanges.
            if (mediaObserver != null) {
                synchronized (FileWatchManager.this.lock) {
                    mediaObserver.refresh();
                }
            }
            ActivityLogCompletable.fromRunnable(() -> handleRemoval(path, observer)).observeOn(MainScheduler.getScheduler()).subscribe();
        }

        /**
         * A file or directory appeared: new directories are watched when watching recursively,
         * for a file its record from the same observer is dropped.
         */
        public final void handleMediaChange(String path, boolean isDir, Object observer) {
            synchronized (FileWatchManager.this.lock) {
                // Directories are watched only in recursive mode. For a file, a fresh appearance
                // clears this observer's earlier record, so tracking restarts on the next write.
                if (isDir) {
                    if (filtering) {
                        watchPath(path);
                    }
                } else {
                    String filekey = StringUtils.toLowerCase(path);
                    FileRecord file = (FileRecord) fileEntries.get(filekey);
                    if (file != null && file.isOwnedBy(observer)) {
                        fileEntries.remove(filekey);
                    }
                }
            }
         }

        public final void handleRemoval(String path, Object observer) {
            synchronized (FileWatchManager.this.lock) {
                String pathLowerCase = StringUtils.toLowerCase(path);
                FileRecord file = (FileRecord) fileEntries.get(pathLowerCase);
                if (file != null && file.isOwnedBy(observer)) {
                    fileEntries.remove(pathLowerCase);
                }
                // Watcher keys carry a trailing separator, so a removed watched directory is found
                // that way and its observer is stopped and dropped.
                String dirKey = FileUtils.withTrailingSeparator(path);
                PathObserver pathObserver = watchers.get(dirKey);
                if (pathObserver != null) {
                    pathObserver.stopWatching();
                    watchers.remove(dirKey);
                }
            }
         }

        public final void handleUpdate(String path, Object observer) {
            synchronized (FileWatchManager.this.lock) {
                long timestamp = ((TimeSource) getViewModel(TimeSource.class)).getElapsedRealtimeMillis();
                String key = StringUtils.toLowerCase(path);
                File files = new File(path);
                FileRecord file = (FileRecord) fileEntries.get(key);
 
                // The first write creates a record owned by this observer. A record owned by
                // another observer is left untouched, so two observers reporting the same file do
                // not both update it.
                if (file == null) {
                    file = new FileRecord(files, timestamp, files.length(), observer);
                    fileEntries.put(key, file);
                } else if (file.isOwnedBy(observer)) {
                    file.update(timestamp, files.length());
                    if (file.isStable() && !file.isReported()) {
                        file.markReported();
                        logChange(path);
                    }
                }
                // Only the owning observer queues the path: a positive nextDelay value goes into
                // the registry, then a recheck is requested even when nothing was queued.
                if (file.isOwnedBy(observer)) {
                    long delay = file.nextDelay();
                    if (delay > 0) {
                        registry.put(path, delay);
                    }
                    scheduleRecheck();
                }
            }
        }

        public final void logChange(String path) {
            Logger.asType(Type.VERBOSE).set(WatchLogTag.class).set("fileName", path).log("DEBUG_TAG random changing file detected");
        }
    }

    /**
     * Publishes an event for every registered path that is due and removes it from the registry.
     */
    public final void flushRegistry() {
        long now = ((TimeSource) getViewModel(TimeSource.class)).getElapsedRealtimeMillis();
        Set done = new HashSet();
        // An entry is due when its stored value is at or below the current elapsed realtime. Keys
        // are lower-cased, so getOriginal restores the given spelling for the event.
        for (Map.Entry entry : (Set<Map.Entry>) registry.entries()) {
            if ((Long) entry.getValue() <= now) {
                String fileName = (String) entry.getKey();
                FileRecord r = (FileRecord) fileEntries.get(fileName);
                // With no record the event's flag is true; otherwise shouldWatch decides it, and
                // the record is marked as notified at this time.
                boolean shouldScan = (r == null) ? true : r.shouldWatch();
                events.onNext(new FileEvent(registry.getOriginal(fileName), shouldScan));
                done.add(fileName);
                if (r != null) {
                    r.markNotified(now);
                }
            }
        }
        // Removals wait until iteration ends, because changing the HashMap during the loop would
        // break its iterator.
        for (String path : (Set<String>) done) {
            registry.remove(path);
        }
    }


    public final void scheduleRecheck() {
        long now = ((TimeSource) getViewModel(TimeSource.class)).getCurrentTimeMillis();
        // Example: a request at 10,000 ms sets nextCheckTime to 11,000 and starts a 2,000 ms
        // timer. Another request at 10,500 is skipped, while one at 11,500 arms a second timer.
        boolean alreadyScheduled = nextCheckTime != 0 && nextCheckTime >= now;
        if (!alreadyScheduled) {
            nextCheckTime = now + 1000;
            ActivityLogCompletable.timer(2000, TimeUnit.MILLISECONDS, MainScheduler.getScheduler()).subscribe(this::runPendingCheck);
        }
    }

    /**
     * Prevent buildup of files that will never change.
     */
    public final void pruneStaleEntries() {
        long now = ((TimeSource) getViewModel(TimeSource.class)).getElapsedRealtimeMillis();
        Set deletions = new HashSet<String>();
        // 3,600,000 ms is one hour. With now at 5,000,000, records last seen at or before
        // 1,400,000 are dropped unless their path is still queued in the registry.
        long staleTime = now - 3600000L;
        for (Map.Entry entry : (Set<Map.Entry>) fileEntries.entrySet()) {
            if (((FileRecord) entry.getValue()).getLastSeen() <= staleTime && !registry.contains((String) entry.getKey())) {
                deletions.add((String) entry.getKey());
            }
        }
        for (String deletion : (Set<String>) deletions) {
            fileEntries.remove(deletion);
        }
    }

    public Observable getEvents() {
        return events;
    }

    public int getWatchCount() {
        return watchers.size();
    }

    public boolean isWatching() {
        return watching;
    }

    /**
     * Old observers are dropped from the map before the new keys are added; recursive affects only
     * directories created afterwards.
     */
    public void setWatchPaths(Iterable keys, boolean recursive) {
        watchers.clear();
        for (String key : (Iterable<String>) keys) {
            watchPath(key);
        }
        filtering = recursive;
    }

    public final void watchPath(String key) {
        // The trailing separator lets PathObserver build full paths by appending entry names, and
        // it keeps keys matching the lookup in handleRemoval. computeIfAbsent gives one observer
        // per directory.
        String normalizedKey = FileUtils.withTrailingSeparator(key);
        watchers.computeIfAbsent(normalizedKey, (k) -> createObserver(normalizedKey, k));
    }

}
