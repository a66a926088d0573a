/*
 * Runs quarantine jobs passed in as indexed tasks: onTask casts each task to IndexedValue, and
 * handleTask dispatches on its index to helpers that store, restore or remove files through
 * QuarantineStore. Each AppInfo entry carries the stored entry path in getName and the file's
 * original path in getPackageName. Success returns true; failure returns false, often with the
 * failed items placed in the task's extra.
 */
package app.quarantine2;

import com.quanorix.framework.components.ApplicationComponents;

import app.data.AppInfo;

import app.scan.IndexedValue;

import app.guard.ApplicationRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.apps2.AppInstaller;

import app.usb.FileUtils;

import com.quanorix.utilities.StringUtils;

import app.scan7.ScanResult2;

import app.quarantine.QuarantineStore;

import quarantine.QuarantinePaths;


import app.viewmodel.ViewModelHolder;

import storage2.StoragePaths;

import tasks.TaskHandler;

public class QuarantineManager extends TaskHandler {
    /**
     * Lists the entries under the quarantine paths and marks each one enabled exactly when
     * isQuarantined finds its original path inside a quarantine or quarantine temp folder.
     */
    private List collectQuarantineStatus() {
        List list = QuarantinePaths.getQuarantinePaths();
        List entries = QuarantineStore.listQuarantinedFiles(list);
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            AppInfo appInfo = (AppInfo) it.next();
            appInfo.setEnabled(isQuarantined(appInfo.getName()));
        }
        return entries;
    }

    /**
     * Stores again a file that already has an entry in the temp paths. The entry is restored into
     * <preferred>temp/, renamed to the item id plus .apk, and that copy is quarantined into the
     * preferred path. Example: key /sdcard/Download/x.apk with id 5 gives temp/x.apk, then
     * temp/5.apk. Returns false when no temp entry matches the key.
     */
    public final boolean installFromDownload(ScanResult2 quarantineItem) {
        String fileName = new File(quarantineItem.getKey()).getName();
        String quarantined = findEntryPath(quarantineItem.getKey());
        if (!StringUtils.isNullOrEmpty(quarantined)) {
            String tempDir = ensureDirectory("temp/");

            QuarantineStore.restoreFileTo(quarantined, quarantineItem.getKey(), tempDir);
            String tempFile = tempDir + quarantineItem.getId() + ".apk";
            new File(tempDir + fileName).renameTo(new File(tempFile));

            boolean result = QuarantineStore.quarantineFile(QuarantinePaths.getPreferredQuarantinePath(), tempFile, quarantineItem.getThreatId(), quarantineItem.getDescription());

            // The old entry file is deleted only when the store step succeeded.
            if (result) {
                new File(quarantined).delete();
            }
            return result;
        }
        return false;
    }

    public final boolean installFromPath(ScanResult2 scanResult) {
        boolean success = QuarantineStore.quarantineFile(QuarantinePaths.getPreferredQuarantinePath(), scanResult.getKey(), scanResult.getThreatId(), scanResult.getDescription());
        // A store that succeeds but still leaves the file at its original path counts as a
        // failure: the new entry keyed by that path is removed and false is returned.
        if (success && FileUtils.exists2(scanResult.getKey())) {
            removeEntryByPath(scanResult.getKey());
            success = false;
        }
        return success;
    }

    /**
     * Stores the file into the temp folder unless a temp entry for that path already exists; in
     * that case nothing is done and the call returns true.
     */
    public final boolean installFromTempDir(ScanResult2 scanResult) {
        if (StringUtils.isNullOrEmpty(findEntryPath(scanResult.getKey())))
            return QuarantineStore.quarantineFile(ensureDirectory("temp/"), scanResult.getKey(), scanResult.getThreatId(), scanResult.getDescription());
        return true;
    }

    /**
     * Removes only the first quarantine entry whose original path equals str; if nothing matches,
     * nothing changes.
     */
    public final void removeEntryByPath(String str) {

        for (AppInfo appInfo : (List<AppInfo>) QuarantineStore.listQuarantinedFiles(QuarantinePaths.getQuarantinePaths())) {
            if (appInfo.getPackageName().equals(str)) {
                removeEntry(appInfo);
                return;
            }
        }
    }

    public final boolean removeEntry(AppInfo entry) {
        return QuarantineStore.deleteFile(entry.getName(), entry.getPackageName());
    }

    /**
     * Deletes the direct children of each temp folder. A null list or an unlistable folder is
     * skipped, and File.delete leaves non-empty subfolders in place.
     */
    public final void clearTempFiles() {
        List tempPaths = QuarantinePaths.getTempPaths();
        if (tempPaths != null) {
            for (String temp : (List<String>) tempPaths) {
                File[] files = new File(temp).listFiles();
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Searches the temp paths only, not the main quarantine folders. Returns the stored entry path
     * of the first entry whose original path equals packageName, or null if none does.
     */
    public final String findEntryPath(String packageName) {
        for (AppInfo currentEntry : (List<AppInfo>) QuarantineStore.listQuarantinedFiles(QuarantinePaths.getTempPaths())) {
            if (currentEntry.getPackageName().equals(packageName)) {
                return currentEntry.getName();
            }
        }
        return null;
    }

    /**
     * Appends str to the preferred quarantine path with no separator added, creating the folder if
     * it is missing. The result keeps str's trailing slash, which callers rely on when they append
     * file names.
     */
    public final String ensureDirectory(String str) {
        String absolute = QuarantinePaths.getPreferredQuarantinePath() + str;
        File dir = new File(absolute);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        return absolute;
    }

    /**
     * Checks whether the entry's original path ends in quarantine/temp/<name> or
     * quarantine/<name>, where name is that path's last segment. Example: /x/quarantine/temp/a.apk
     * gives true, while /sdcard/a.apk gives false.
     */
    public final boolean isQuarantined(String entryPath) {
        AppInfo found = QuarantineStore.readQuarantineEntry(entryPath);
        String tempDir = "quarantine" + File.separator + "temp/";
        String pkgName = new File(found.getPackageName()).getName();
        return found.getPackageName().endsWith(tempDir + pkgName) || found.getPackageName().endsWith("quarantine" + File.separator + pkgName);
    }

    /**
     * Index 1 stores one ScanResult2 and 2 runs processEntry on a list. Index 3 removes the listed
     * entries, and 4 and 5 put entry status or observed files into the extra. Indexes 7 and 8
     * return their helper's result, 9 stores a list and 10 clears temp files. Any other index,
     * including 6, returns false.
     */
    public boolean handleTask(IndexedValue task) {
        int idx = task.getIndex();
        switch (idx) {
            case 1: {
                ScanResult2 error = (ScanResult2) task.getValue();
                boolean result = installFromPath(error);
                if (!result) {
                    task.setExtra(error);
                    return false;
                }

                break;
            }
            case 2: {
                List errors = (List) task.getValue();
                List failedTask = new ArrayList();

                // Every entry is tried even after a failure, and only the failed AppInfo values
                // are put into the extra.
                for (AppInfo appInfo : (List<AppInfo>) errors) {
                    boolean result = processEntry(appInfo);
                    if (!result) {
                        failedTask.add(appInfo);
                    }
                }

                if (failedTask.size() > 0) {
                    task.setExtra(failedTask);
                    return false;
                }

                break;
            }
            case 3:
                for (AppInfo app : (List<AppInfo>) task.getValue()) {
                    removeEntry(app);
                }
                break;
            case 4: {
                List<AppInfo> infoList = collectQuarantineStatus();
                task.setExtra(infoList);
                return true;
            }
            case 5:
                task.setExtra(QuarantinePaths.observeQuarantineFiles());
                return true;
            case 7:
                return installFromDownload((ScanResult2) task.getValue());
            case 8:
                return removeByName((ApplicationRecord) task.getValue());
            case 9: {
                Iterator failedTask = ((List) task.getValue()).iterator();
                List filtered = new ArrayList();
                while (failedTask.hasNext()) {
                    ScanResult2 res2 = (ScanResult2) failedTask.next();
                    // Detected results go to the temp folder and the others to the preferred path;
                    // failures are collected as in case 2.
                    if (res2.isDetected()) {
                        boolean result = installFromTempDir(res2);
                        if (!result) {
                            filtered.add(res2);
                        }
                    } else {
                        boolean result = installFromPath(res2);
                        if (!result) {
                            filtered.add(res2);
                        }
                    }
                }

                if (filtered.size() > 0) {
                    task.setExtra(filtered);
                    return false;
                }
                break;
            }
            case 10:
                clearTempFiles();
                return true;
            default:
                return false;
        }

        return true;
    }

    /**
     * @see #handleTask(IndexedValue)
     */
    @Override
    public boolean onTask(Object task) {
        return handleTask((IndexedValue) task);
    }

    /**
     * Matches by prefix of the original file name, so app matches both app.apk and
     * application.apk. Only the first listed match has its entry removed and its original file
     * deleted.
     */
    public final boolean removeByName(ApplicationRecord recordName) {
        for (AppInfo appInfo : (List<AppInfo>) QuarantineStore.listQuarantinedFiles(QuarantinePaths.getQuarantinePaths())) {
            if (new File(appInfo.getPackageName()).getName().startsWith(recordName.getPath())) {
                removeEntry(appInfo);
                new File(appInfo.getPackageName()).delete();

                return true;
            }
        }

        return false;
    }

    /**
     * Returns the absolute path of a temp copy named after the original file. An existing copy is
     * reused, otherwise one is restored; if the restore fails, the result is null.
     */
    public final String prepareTempFile(AppInfo appInfo) {
        String tempDir = ensureDirectory("temp/");
        File tempFile = new File(tempDir + new File(appInfo.getPackageName()).getName());

        // Already restored into the temp directory
        if (tempFile.exists()) {
            return tempFile.getAbsolutePath();
        }

        // Restore into the temp directory
        boolean restored = QuarantineStore.restoreFileTo(appInfo.getName(), appInfo.getPackageName(), tempDir);
        if (restored) {
            return tempFile.getAbsolutePath();
        }

        return null;
    }

    /**
     * Restores the entry to its original location, creating missing parent folders first. A path
     * without a parent, a failed mkdirs or a failed restore returns false, and the entry is
     * removed only after a successful restore.
     */
    public final boolean restoreEntry(AppInfo appInfo) {
        File packageDir = new File(appInfo.getPackageName()).getParentFile();

        if (packageDir == null) {
            return false;
        } else {
            boolean result;
            if (packageDir.exists()) {
                result = true;
            } else {
                result = packageDir.mkdirs();
            }

            if (result) {
                result = QuarantineStore.restoreFile(appInfo.getName(), appInfo.getPackageName());

                if (result) {
                    removeEntry(appInfo);
                }
            }

            return result;
        }
    }

    /**
     * Entries whose original path lies in a quarantine folder are staged into temp and passed to
     * AppInstaller for a direct APK install, which needs an external files path. Other entries are
     * restored in place. A missing temp copy skips the install but still returns true.
     */
    public final boolean processEntry(AppInfo appInfo) {
        if (isQuarantined(appInfo.getName())) {
            if (((StoragePaths) ApplicationComponents.getAndroidApi(StoragePaths.class)).getExternalFilesPathFor(null) != null) {
                String absolutePath = prepareTempFile(appInfo);
                if (!StringUtils.isNullOrEmpty(absolutePath)) {
                    AppInstaller installer = (AppInstaller) ViewModelHolder.getFactory().createWithExtras(AppInstaller.class);
                    installer.installApkDirectly(absolutePath);
                }
                return true;
            } else {
                return false;
            }
        } else {
            return restoreEntry(appInfo);
        }
    }
}
