/*
 * Background task that copies the app's private data directory to a folder on external storage and
 * reports the outcome as a text result. doWork() builds the two paths, and copyFiles() checks
 * permission and paths before copying.
 */
package com.quanorix.commongui.gui.debug.common;

import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.core.helpers.PermissionsHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.utilities.FileUtils;

import java.io.File;

public class CopyPrivateSpaceTask extends TaskBase {
    public CopyPrivateSpaceTask() {
    }

    /**
     * Checks run in order: write permission, an existing source, then a non-null destination, and
     * the first one that fails sets its message. The destination tree is removed before copying so
     * files from an earlier export do not mix with the new copy. When copyDirectory returns false,
     * no result is set.
     */
    public final void copyFiles(File privateSpaceDir, File exportPath) {
        if (PermissionsHelper.checkPermissions("android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (privateSpaceDir != null && privateSpaceDir.exists()) {
                if (exportPath != null) {
                    FileUtils.removeDirTree(exportPath);
                    if (FileUtils.copyDirectory(privateSpaceDir, exportPath)) {
                        setResult("Copied to: " + exportPath);
                    }
                } else {
                    setResult("Wrong destination path!");
                }
            } else {
                setResult("Wrong private space path! " + privateSpaceDir);
            }
        } else {
            setResult("Write permission missing!");
        }
    }

    @Override
    public void doWork() {
        Storage storage = ApplicationComponents.getAndroidApi(Storage.class);

        try {
            // Takes the parent of the files directory, so the copy covers that directory and its
            // sibling folders, not just the files directory.
            File privateSpaceFullDir = new File(Storage.getApplicationFilesDir()).getParentFile();
            // The destination is external storage/logs/<package name>/private_space.
            File exportPath = new File(storage.getExternalStorageDirectory() + File.separator + "logs" + File.separator + ApplicationComponents.getAndroidApi(PackageManager.class).getPackageName() + File.separator + "private_space");
            this.copyFiles(privateSpaceFullDir, exportPath);
        } catch (Throwable e) {
            this.setResult("Cannot build paths!");
        }

    }
}
