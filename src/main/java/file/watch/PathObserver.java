package file.watch;

import android.os.FileObserver;

import java.io.File;

import app.flags.BitFlags;

/**
 * Forwards events for the entries of one directory to a {@link WatchCallback}.
 */
public class PathObserver extends FileObserver {

    /**
     * Which directory is being watched.
     */
    public final String basePath;

    /**
     * Local listener to respond to file change events.
     */
    public final WatchCallback callback;

    public PathObserver(String directory, WatchCallback listener) {
        // Plain modifications are not delivered, only CLOSE_WRITE, moves, creation and deletion.
        super(directory, FileObserver.CLOSE_WRITE | FileObserver.MOVED_FROM | FileObserver.MOVED_TO | FileObserver.CREATE | FileObserver.DELETE | FileObserver.DELETE_SELF);
        basePath = directory;
        callback = listener;
    }

    @Override
    public void onEvent(int event, String eventPath) {
        // Events without a relative path are ignored.
        if (eventPath != null) {
            // After a delete or move-away the entry is gone, so this is false; it only matters for
            // creation and move-in.
            boolean isDirectory = new File(basePath + eventPath).isDirectory();
            // The first matching flag wins, so an event with several bits reaches only one
            // callback branch.
            if (BitFlags.hasFlag(event, FileObserver.CLOSE_WRITE)) {
                callback.onDeleted(basePath + eventPath, this);
            } else if (BitFlags.hasFlag(event, FileObserver.MOVED_TO)) {
                callback.onCreated(basePath + eventPath, isDirectory, this);
                if (!isDirectory) {
                    /*
                     * A file moved in counts as written too.
                     */
                    callback.onDeleted(basePath + eventPath, this);
                }
            } else if (BitFlags.hasFlag(event, FileObserver.CREATE)) {
                callback.onCreated(basePath + eventPath, isDirectory, this);
            } else {
                /*
                 * The entry was removed or moved away.
                 */
                if (BitFlags.hasFlag(event, FileObserver.DELETE) || BitFlags.hasFlag(event, FileObserver.MOVED_FROM) || BitFlags.hasFlag(event, FileObserver.DELETE_SELF)) {
                    // Removals are reported without the directory flag.
                    callback.onChanged(basePath + eventPath, this);
                }
            }
        }
    }

}
