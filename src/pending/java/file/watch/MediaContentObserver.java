/*
 * Detects changes in one directory by comparing its listing with a snapshot of each file's
 * modification time. A content-URI change that is not a self change posts recheckTask with a 2,000
 * ms delay. That task dispatches checkChanges through EventDispatcher under eventBusKey, which
 * reports entries that are new or have a changed time to the WatchCallback and then retakes the
 * snapshot. register takes the baseline snapshot before subscribing to the content resolver, and
 * refresh retakes it without notifying.
 */
package file.watch;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.quanorix.framework.entities.Action;

import com.quanorix.logger.loggerv2.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.usb.ThreadUtils;

import app.scheduler.HandlerDispatcher;

import app.runtime.CallableTask;

import app.runtime.EventDispatcher;

import app.viewmodel.ViewModelFactoryDelegate;

/**
 * Watches a directory through a content URI and reports files that are new or have a new modification time.
 */
public class MediaContentObserver extends ContentObserver implements ViewModelFactoryDelegate {

    private Context getContext() {
        return getApplicationContext();
    }

    private void scheduleRecheck() {
        EventDispatcher dispatcher = (EventDispatcher) create(EventDispatcher.class);
        dispatcher.dispatch(eventBusKey, new CallableTask.Builder().withRunnable(this::checkChanges));
    }

    public final CallableTask eventBusKey = new CallableTask(FileWatchManager.class);

    /*
     * Posted with a delay from onChange to recheck the directory.
     */
    public final Action recheckTask = this::scheduleRecheck;

    public final File directory;

    public final Uri contentUri;

    public final WatchCallback listener;

    public MediaContentObserver(File directory, Uri contentUri, WatchCallback listener) {
        // Callbacks from the content resolver are delivered through a handler on the main looper.
        super(new Handler(Looper.getMainLooper()));
        this.directory = directory;
        this.contentUri = contentUri;
        this.listener = listener;
    }

    /**
     * Maps each File to its lastModified from the latest snapshot; the map is replaced as a whole
     * and never edited in place.
     */
    public Map fileTimes = new HashMap<>();

    public final File[] listDirectoryFiles() {
        // Off a background thread it logs an error but lists anyway; listFiles returns null when
        // the directory cannot be read.
        if (!ThreadUtils.isBackgroundThread()) {
            Logger.asError().set(getClass()).log("d710b0d6652c22b11ca404a41a2607acb1bc0f9af040cf75221203bdcf21df16");
        }
        return directory.listFiles();
    }

    public final void checkChanges() {
        File[] freshFiles = listDirectoryFiles();
        if (freshFiles != null) {
            for (File file : freshFiles) {
                Long lastModified = (Long) fileTimes.get(file);
                // notify if new or modified!
                if (lastModified == null || file.lastModified() != lastModified) {
                    boolean isDirectory = file.isDirectory();
                    if (lastModified == null) {
                        listener.onCreated(file.getAbsolutePath(), isDirectory, this);
                    }
                    if (!isDirectory) {
                        listener.onDeleted(file.getAbsolutePath(), this);
                    }
                }
            }
        }
        updateSnapshot(freshFiles);
    }

    /**
     * Takes a fresh snapshot of the directory without notifying.
     */
    public void refresh() {
        updateSnapshot(listDirectoryFiles());
    }

    public final void updateSnapshot(File[] freshFiles) {
        if (!ThreadUtils.isBackgroundThread()) {
            Logger.asError().set(getClass()).log("d710b0d6652c22b11ca404a41a2607acb1bc0f9af040cf75221203bdcf21df16");
        }
        Map refreshedTimes = new HashMap<File, Long>(fileTimes.size());
        // A null listing leaves an empty snapshot, so the next check treats every entry as new.
        if (freshFiles != null) {
            for (File f : freshFiles) {
                refreshedTimes.put(f, f.lastModified());
            }
        }
        fileTimes = refreshedTimes;
    }

    public void register() {
        CallableTask.Builder builder = new CallableTask.Builder().withRunnable(this::refresh);
        EventDispatcher dispatcher = (EventDispatcher) create(EventDispatcher.class);
        dispatcher.dispatch(eventBusKey, builder);
        // The content observer is registered with descendants included.
        getContext().getContentResolver().registerContentObserver(contentUri, true, this);
    }

    public void unregister() {
        getContext().getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        if (!selfChange) {
            HandlerDispatcher.getInstance().postDelayedInternal(recheckTask, 2000, true);
        }
    }
}
