package com.quanorix.antitheftcore.core.tasks;

import com.quanorix.commoncore.androidapi.Accounts;
import com.quanorix.commoncore.androidapi.Calendar;
import com.quanorix.commoncore.androidapi.Contacts;
import com.quanorix.commoncore.androidapi.Media;
import com.quanorix.commoncore.androidapi.Messages;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.framework.environment.IEnvironment;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Erases the user's data for WipeModule (written from WipeModule, its only caller): contacts and
 * the owner's profile, messages, calendars, media, accounts (unless a factory reset follows) and
 * every file on the storage drives, including drives mounted while it runs. With rewrite on, it
 * then fills the free space of each drive once, so the deleted data is overwritten. Sends message 1
 * when everything is deleted; finishes with result 2, or 3 when it was cancelled.
 */
public class WipeDataTask extends TaskBase {

    private static final int RESULT_WIPED = 2;
    private static final int RESULT_CANCELLED = 3;

    public final IEnvironment m_environment;
    /**
     * Drives still to be wiped. Filled from Storage, changed by MEDIA_MOUNT / MEDIA_EJECT on the
     * module's thread while the task runs on its own.
     */
    public final Queue<String> m_drives = new ConcurrentLinkedQueue<>();
    public boolean m_deleteFiles = true;
    public boolean m_rewriteStorageAfterWipe;
    public boolean m_skipAccountsDeletion;

    public WipeDataTask(IEnvironment environment) {
        m_environment = environment;
        m_drives.addAll(environment.getComponent(Storage.class).getStorageDrives());
    }

    public void addDriveToBeWiped(String drivePath) {
        if (!m_drives.contains(drivePath)) {
            m_drives.add(drivePath);
        }
    }

    public void removeDriveToBeDeleted(String drivePath) {
        m_drives.remove(drivePath);
    }

    public void setDeleteFiles(boolean deleteFiles) {
        m_deleteFiles = deleteFiles;
    }

    public void setRewriteStorageAfterWipe(boolean rewriteStorage) {
        m_rewriteStorageAfterWipe = rewriteStorage;
    }

    public void setSkipAccountsDeletion(boolean skipAccountsDeletion) {
        m_skipAccountsDeletion = skipAccountsDeletion;
    }

    @Override
    public void doWork() {
        if (m_deleteFiles) {
            // Each kind of data is erased on its own, so one that the system refuses (a missing
            // permission) does not keep the others.
            erase(() -> m_environment.getComponent(Contacts.class).deleteContacts());
            erase(() -> m_environment.getComponent(Contacts.class).deleteUserProfile());
            erase(() -> m_environment.getComponent(Messages.class).deleteMessages());
            erase(() -> m_environment.getComponent(Calendar.class).deleteAllCalendarData());
            erase(() -> m_environment.getComponent(Media.class).deleteAudioFiles());
            erase(() -> m_environment.getComponent(Media.class).deleteImages());
            erase(() -> m_environment.getComponent(Media.class).deleteVideoFiles());
            if (!m_skipAccountsDeletion) {
                erase(() -> m_environment.getComponent(Accounts.class).deleteAccounts(false));
            }
            for (String drive : m_drives) {
                deleteContent(new File(drive));
            }
            if (isCancellationRequired()) {
                setResult(RESULT_CANCELLED);
                return;
            }
            sendMessage(1, null);
        }

        if (m_rewriteStorageAfterWipe) {
            for (String drive : m_drives) {
                rewriteFreeSpace(new File(drive));
            }
        }
        setResult(isCancellationRequired() ? RESULT_CANCELLED : RESULT_WIPED);
    }

    public final void erase(Runnable step) {
        try {
            step.run();
        } catch (RuntimeException e) {
            Logger.warning(WipeDataTask.class, "erase() failed", e);
        }
    }

    public final void deleteContent(File directory) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (isCancellationRequired()) {
                return;
            }
            if (file.isDirectory()) {
                deleteContent(file);
            }
            if (!file.delete()) {
                Logger.warning(WipeDataTask.class, "deleteContent() can not delete ", file.getAbsolutePath());
            }
        }
    }

    /**
     * Writes one file of zeros until the drive is full, then deletes it.
     */
    public final void rewriteFreeSpace(File drive) {
        File fill = new File(drive, ".wipe");
        byte[] zeros = new byte[64 * 1024];
        try (FileOutputStream out = new FileOutputStream(fill)) {
            while (!isCancellationRequired() && drive.getUsableSpace() > 0) {
                out.write(zeros);
            }
        } catch (IOException e) {
            // Expected when the drive is full.
        }
        fill.delete();
    }
}
