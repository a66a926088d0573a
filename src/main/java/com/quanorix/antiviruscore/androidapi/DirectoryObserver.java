package com.quanorix.antiviruscore.androidapi;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.common.entities.Flags;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.taskworker.QueueableTask;
import com.quanorix.framework.taskworker.TasksProvider;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.FileUtils;
import com.quanorix.utilities.StringUtils;
import com.quanorix.utilities.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Class for delivery events about changes in specific directory. Used for invoking scan file action on file create/move.
 */
public class DirectoryObserver implements IEnvironmentInjector
{
    // delay between change detection and sending a command to detail which has changed
    public static int DELAY_CHANGE_SENDING = 2000;
    // delay for looking back for changes (sending notification for files that were changed within this interval)
    public static int RECENT_NOTIFICATION_IGNORE_TIME = 3000;

    /**
     * Legacy downloads content URI, observed below Q where MediaStore.Downloads is unavailable.
     */
    public static final Uri URI_DOWNLOADS_LEGACY = Uri.parse("content://downloads");

    public LinkedList<FolderObserver> m_folderObserverList = new LinkedList<>();
    public FilesLastChangeMap m_filesLastChange = new FilesLastChangeMap();
    public final Object m_changesLock = new Object();
    public Map<String, Long> m_recentlyNotified = new HashMap<>();
    public EventCodeItem<String> m_eventCode;
    /**
     * Time of the last setMonitoringPaths call. Folder events within DELAY_CHANGE_SENDING of it
     * are dropped.
     */
    public Long m_timeOfMount;

    public DownloadManagerObserver m_downloadManagerObserver;

    /**
     * Creates new DirectoryObserver object.
     *
     * @param paths     - list of all paths that should be monitored.
     * @param filter    - suffix appended to each monitored path; its case variants are monitored as well.
     * @param eventCode - code that should be raised after event.
     */
    public DirectoryObserver(Set<String> paths, String filter, EventCodeItem<String> eventCode)
    {
        m_eventCode = eventCode;
        setMonitoringPaths(paths, filter);
        // The download folder observer exists only on M and newer, and only if the folder exists
        // at construction. Otherwise it stays null and delete events do nothing.
        if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.M))
        {
            File downloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (downloadFolder.exists())
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                {
                    m_downloadManagerObserver = new DownloadManagerObserver(downloadFolder, MediaStore.Downloads.EXTERNAL_CONTENT_URI);
                }
                else
                {
                    m_downloadManagerObserver = new DownloadManagerObserver(downloadFolder, URI_DOWNLOADS_LEGACY);
                }
            }
        }
    }

    /**
     * For every listened folder we need to add all case combinations of the suffix,
     * as the file system is case sensitive.
     *
     * @param path      folder to observe
     * @param extFilter suffix appended to the folder path
     */
    public final void addDirectoryObserver(String path, String extFilter)
    {
        path = FileUtils.getNormalizedPath(path);

        // Example: the suffix "aBc" yields "aBc", "abc", "ABC" and "Abc". Duplicates are dropped
        // by addNewPath, and other mixed casings are not observed.
        addNewPath(path + extFilter);
        addNewPath(path + StringUtils.toLowerCase(extFilter));
        addNewPath(path + StringUtils.toUpperCase(extFilter));

        // first letter upper case, the rest lower case
        char[] ch = new char[1];
        // extFilter must be non-empty, since charAt(0) throws on an empty string.
        ch[0] = extFilter.charAt(0);
        String secondLetter = StringUtils.toUpperCase(new String(ch)) + StringUtils.toLowerCase(extFilter.substring(1));
        addNewPath(path + secondLetter);
    }

    /**
     * Adds new path to the list of listened FileObservers. Returns true if the path was already observed.
     */
    public final boolean addNewPath(String path)
    {
        // The comparison is exact and case-sensitive against the normalized observed path.
        boolean addPath = true;
        for (FolderObserver observer : m_folderObserverList)
        {
            if (observer.getObservedPath().equals(path))
            {
                addPath = false;
                break;
            }
        }

        if (addPath)
        {
            m_folderObserverList.add(new FolderObserver(path));
        }
        return !addPath;
    }

    public final Context getContext()
    {
        return ApplicationComponents.getApplicationContext();
    }

    /**
     * Method is executed when a file was written or moved into an observed folder.
     */
    public void onCreateEvent(String fullPath)
    {
        synchronized (m_changesLock)
        {
            // A repeated write to the same file replaces its timestamp. Every event schedules its
            // own delayed pass, so some passes find nothing due.
            m_filesLastChange.put(fullPath, AndroidApiServiceManager.get(Tools.class).getTimeInMiliseconds());
            UiThreadHandler.getInstance().invokeDelayed(new Action()
            {
                @Override
                public void performAction()
                {
                    onInvokeDelayed();
                }
            }, DELAY_CHANGE_SENDING);
        }
    }

    public final void onDeleteEvent(String fullPath)
    {
        if (m_downloadManagerObserver != null)
        {
            synchronized (m_changesLock)
            {
                // Runs on the caller's thread while holding m_changesLock.
                m_downloadManagerObserver.refreshDownloadFolderContents();
            }
        }
    }

    /**
     * Method is executed after some delay from onCreateEvent() method.
     */
    public final void onInvokeDelayed()
    {
        // With DELAY_CHANGE_SENDING at 2000, a change is due once it is at least 1000 ms old. A
        // newer write pushes the file back to a later pass.
        long timeBorder = AndroidApiServiceManager.get(Tools.class).getTimeInMiliseconds() - DELAY_CHANGE_SENDING / 2;
        // With RECENT_NOTIFICATION_IGNORE_TIME at 3000, a file notified less than 3000 ms ago is
        // not notified again.
        long timeBorderRecentNotificationIgnoreBorder = AndroidApiServiceManager.get(Tools.class).getTimeInMiliseconds() - RECENT_NOTIFICATION_IGNORE_TIME;
        LinkedList<String> changedToRemove = null;
        LinkedList<String> recentlyNotifiedToRemove = null;
        synchronized (m_changesLock)
        {
            // show pending events
            for (Entry<String, Long> item : m_filesLastChange.getFilesLastChanges())
            {
                if (item.getValue() <= timeBorder)
                {
                    // we should show event
                    String caseInsensitivePath = item.getKey();
                    Long lastNotificationTime = m_recentlyNotified.get(caseInsensitivePath);
                    // A suppressed file is dropped rather than deferred, because it is still added
                    // to the removal list below.
                    if (lastNotificationTime == null || lastNotificationTime <= timeBorderRecentNotificationIgnoreBorder)
                    {
                        m_recentlyNotified.put(caseInsensitivePath, AndroidApiServiceManager.get(Tools.class).getTimeInMiliseconds());
                        // The event carries the original-case path of the latest write.
                        CommandHelper.fireEvent(m_eventCode, m_filesLastChange.getFileCaseSensitivePath(caseInsensitivePath));
                        Logger.verbose(DirectoryObserver.class, "onInvokeDelayed() sent command for file ", caseInsensitivePath);
                    }
                    // remove from event list
                    if (changedToRemove == null)
                    {
                        changedToRemove = new LinkedList<>();
                    }
                    changedToRemove.add(caseInsensitivePath);
                }
            }

            // remove event from pending list
            if (changedToRemove != null)
            {
                for (String key : changedToRemove)
                {
                    m_filesLastChange.remove(key);
                }
            }

            // Expired suppression entries are pruned so that m_recentlyNotified does not keep
            // growing.
            for (Entry<String, Long> item : m_recentlyNotified.entrySet())
            {
                if (item.getValue() <= timeBorderRecentNotificationIgnoreBorder)
                {
                    if (recentlyNotifiedToRemove == null)
                    {
                        recentlyNotifiedToRemove = new LinkedList<>();
                    }
                    recentlyNotifiedToRemove.add(item.getKey());
                }
            }

            if (recentlyNotifiedToRemove != null)
            {
                for (String key : recentlyNotifiedToRemove)
                {
                    m_recentlyNotified.remove(key);
                }
            }
        }
    }

    /**
     * Sets paths to be monitored. Old paths are obsoleted.
     *
     * @param fileFilter string like ".exe" or ".txt", all variations of it will be added
     */
    public void setMonitoringPaths(Set<String> monitoringDirectories, String fileFilter)
    {
        // Resets the mount time, so events during the next DELAY_CHANGE_SENDING ms are ignored.
        m_timeOfMount = AndroidApiServiceManager.get(Tools.class).getTimeInMiliseconds();
        m_folderObserverList.clear();
        for (String path : monitoringDirectories)
        {
            addDirectoryObserver(path, fileFilter);
        }
    }

    /**
     * Ensures that all created FolderObserver classes are set up to listen for directory changes.
     */
    public void startWatching()
    {
        for (FolderObserver folderObserver : m_folderObserverList)
        {
            folderObserver.startWatching();
        }
        if (m_downloadManagerObserver != null)
        {
            m_downloadManagerObserver.startWatching();
        }
    }

    /**
     * Stops parent FileObserver from watching for directory changes.
     */
    public void stopWatching()
    {
        for (FolderObserver folderObserver : m_folderObserverList)
        {
            folderObserver.stopWatching();
        }
        if (m_downloadManagerObserver != null)
        {
            m_downloadManagerObserver.stopWatching();
        }
    }

    /**
     * Class for delivery events about changes in specific directory.
     */
    public class FolderObserver extends FileObserver
    {
        public String m_path;

        public FolderObserver(String path)
        {
            // CLOSE_WRITE is delivered right after the file descriptor used by the app to write is closed
            super(path, FileObserver.CLOSE_WRITE | FileObserver.MOVED_TO | DELETE | DELETE_SELF);
            m_path = FileUtils.getNormalizedPath(path);
        }

        public String getObservedPath()
        {
            return m_path;
        }

        @Override
        public void onEvent(int event, String file)
        {
            // ignore events arriving shortly after the monitoring paths were set
            if (file != null && AndroidApiServiceManager.get(Tools.class).getTimeInMiliseconds() - m_timeOfMount > DELAY_CHANGE_SENDING)
            {
                if (Flags.isSet(event, FileObserver.CLOSE_WRITE) || Flags.isSet(event, FileObserver.MOVED_TO))
                {
                    onCreateEvent(m_path + file);
                }
                else if (Flags.isSet(event, FileObserver.DELETE) || Flags.isSet(event, FileObserver.DELETE_SELF))
                {
                    onDeleteEvent(m_path + file);
                }
            }
        }
    }

    public static class FilesLastChangeMap
    {
        public HashMap<String, Long> m_filesLastChange = new HashMap<>();
        // key is file path in lower case and the value is path within original case
        public HashMap<String, String> m_filesCaseSensitiveFolders = new HashMap<>();

        private FilesLastChangeMap()
        {
        }

        public String getFileCaseSensitivePath(String path)
        {
            return m_filesCaseSensitiveFolders.get(path);
        }

        public Set<Entry<String, Long>> getFilesLastChanges()
        {
            return m_filesLastChange.entrySet();
        }

        public void put(String caseSensitivePath, long time)
        {
            // "A.exe" and "a.exe" share one entry, and the most recently written casing is kept.
            String lowerCasePath = StringUtils.toLowerCase(caseSensitivePath);
            m_filesLastChange.put(lowerCasePath, time);
            m_filesCaseSensitiveFolders.put(lowerCasePath, caseSensitivePath);
        }

        public void remove(String key)
        {
            // The key is lower-cased here too, so either casing removes the entry.
            String lowerCasePath = StringUtils.toLowerCase(key);
            m_filesLastChange.remove(lowerCasePath);
            m_filesCaseSensitiveFolders.remove(lowerCasePath);
        }
    }


    public class DownloadManagerObserver extends ContentObserver
    {

        public final File m_folder;
        public final Uri m_uriToObserve;
        public List<File> m_lastKnownFolderContents = new ArrayList<>();
        public QueueableTask m_asyncTask = new QueueableTask(DirectoryObserver.class);

        public DownloadManagerObserver(File folder, Uri uriToObserve)
        {
            // The no-argument Handler binds to the constructing thread's Looper, so that thread
            // must have one.
            super(new Handler());
            m_folder = folder;
            m_uriToObserve = uriToObserve;
        }

        @Override
        public void onChange(boolean selfChange)
        {
            // report files that were not present at the last known state of the download folder
            if (selfChange)
            {
                return;
            }
            // The listing runs as a task through m_asyncTask, the same task used for the initial
            // snapshot.
            QueueableTask.Operation<Object> operation = new QueueableTask.Operation<>();
            operation.setAction(() ->
            {
                File[] currentlyDownloadedFiles = listDownloadFiles();
                if (currentlyDownloadedFiles != null)
                {
                    for (File currentlyDownloadedFile : currentlyDownloadedFiles)
                    {
                        // Only new names are reported. A file already present by name is not
                        // reported again unless a delete refreshed the snapshot first.
                        if (!m_lastKnownFolderContents.contains(currentlyDownloadedFile))
                        {
                            onCreateEvent(currentlyDownloadedFile.getAbsolutePath());
                        }
                    }
                }
                // Taking the snapshot after the diff makes the next change compare against the
                // current contents.
                refreshDownloadFolderContents();
            });

            getProvider(TasksProvider.class).processTask(m_asyncTask, operation);
        }

        @WorkerThread
        @Nullable
        public final File[] listDownloadFiles()
        {
            // This only logs; the listing still runs on whatever thread called it.
            if (!ThreadUtils.checkBackgroundThread())
            {
                Logger.error(DownloadManagerObserver.class, "Cannot be called on UI thread");
            }
            // listFiles returns null if the folder is not a directory or cannot be read.
            return m_folder.listFiles();
        }

        @WorkerThread
        public final void refreshDownloadFolderContents()
        {
            if (!ThreadUtils.checkBackgroundThread())
            {
                Logger.error(DownloadManagerObserver.class, "Cannot be called on UI thread");
            }
            m_lastKnownFolderContents.clear();
            File[] lastKnownFolderContents = listDownloadFiles();
            if (lastKnownFolderContents != null)
            {
                m_lastKnownFolderContents.addAll(Arrays.asList(lastKnownFolderContents));
            }
        }

        public void startWatching()
        {
            QueueableTask.Operation<Object> operation = new QueueableTask.Operation<>();
            operation.setAction(this::refreshDownloadFolderContents);
            getProvider(TasksProvider.class).processTask(m_asyncTask, operation);
            // The initial snapshot is queued before registration, so the first change has a
            // baseline to diff against.
            getContext().getContentResolver().registerContentObserver(m_uriToObserve, true, this);
        }

        public void stopWatching()
        {
            getContext().getContentResolver().unregisterContentObserver(this);
        }
    }
}
