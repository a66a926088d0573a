/*
 * Carries out quarantine commands for the task worker. processCommand switches on the descriptor's
 * numeric command, casts its data to the type that command expects and stores results or failed
 * items back on the descriptor. Files go straight into the main quarantine. Applications are first
 * backed up into a temporary quarantine area and later moved into the main quarantine under the
 * name "<package>.apk". Restoring puts files back in their original folder, or, for applications,
 * extracts the package into a temp folder and starts installation. All stored data goes through
 * QuarantineAPI, using paths from QuarantineHelper.
 */
package com.quanorix.antiviruscore.core.tasks;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.core.helpers.QuarantineHelper;
import com.quanorix.antiviruscore.core.nativeAPI.quarantine.QuarantineAPI;
import com.quanorix.antiviruscore.core.tasks.operations.QuarantineOperationDescriptor;
import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.core.taskworker.TaskWithCommands;
import com.quanorix.commontools.common.entities.QuarantineFileHeader;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.utilities.FileUtils;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuarantineTask extends TaskWithCommands<QuarantineOperationDescriptor> {
    //region Quarantine Helpers
    public final boolean addFileToQuarantine(FoundThreat foundThreat) {
        // Counts as quarantined only if the insert succeeds and the original file is gone
        // afterwards. If the file still exists, the new quarantine entry is removed again and
        // false is returned.
        boolean result = QuarantineAPI.insert(QuarantineHelper.getWritablePath(), foundThreat.getPath(), foundThreat.getThreatName());

        if (result && FileUtils.exists(foundThreat.getPath())) {
            deleteFileFromQuarantine(foundThreat.getPath());

            result = false;
        }

        return result;
    }

    public final boolean backupApplication(FoundThreat foundThreat) {
        boolean result;

        // Skips the insert when the temp quarantine already holds an entry for this path, so
        // repeated backups of the same package do not add duplicates.
        if (StringUtils.isNullOrEmpty(existFileInTempDirectory(foundThreat.getPath()))) {
            result = QuarantineAPI.insert(getWritablePath("temp/"), foundThreat.getPath(), foundThreat.getThreatName());
        } else {
            result = true;
        }

        return result;
    }

    public final boolean addApplicationToQuarantine(FoundThreat foundThreat) {
        // Works only from a temp backup made earlier by backupApplication; without one it does
        // nothing and returns false.
        boolean result = false;

        final String path = foundThreat.getPath();

        String apkFileName = new File(path).getName();

        String existingQuarantineFileName = existFileInTempDirectory(path);

        if (!StringUtils.isNullOrEmpty(existingQuarantineFileName)) {
            // The backup is extracted into the temp folder under its original file name, then
            // renamed to "<package>.apk" so the main quarantine entry records that path as its
            // origin.
            QuarantineAPI.restore(existingQuarantineFileName, getWritablePath("temp/"));
            String fileNameNew = getWritablePath("temp/") + foundThreat.getPackageName() + ".apk";

            File tempApkFile = new File(getWritablePath("temp/") + apkFileName);
            File newApkFile = new File(fileNameNew);

            tempApkFile.renameTo(newApkFile);

            result = QuarantineAPI.insert(QuarantineHelper.getWritablePath(), fileNameNew, foundThreat.getThreatName());

            // Removes the temp quarantine file only once the main insert has succeeded.
            if (result) {
                // Here the temp backup is removed by deleting its quarantine file directly, not
                // through QuarantineAPI.
                new File(existingQuarantineFileName).delete();
            }
        }

        return result;
    }

    public final String existFileInTempDirectory(String fileName) {
        // Returns the quarantine file name of the first temp entry whose original path equals
        // fileName, or null when there is none.
        String result = null;
        List<QuarantineFileHeader> tempQuarantineItems = QuarantineAPI.readQuarantine(QuarantineHelper.getTemporaryPaths());

        for (QuarantineFileHeader item : tempQuarantineItems) {
            if (item.getFileName().equals(fileName)) {
                result = item.getQuarantineFileName();

                break;
            }
        }

        return result;
    }

    //endregion

    public final void deleteTemporaryFiles() {
        // Deletes only the direct children of each temporary directory; a directory that cannot be
        // listed is skipped.
        List<String> temporaryPaths = QuarantineHelper.getTemporaryPaths();

        if (temporaryPaths != null) {

            for (String directoryPath : temporaryPaths) {
                File dir = new File(directoryPath);

                File[] files = dir.listFiles();

                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }

            }
        }
    }

    public final void deleteFileFromQuarantine(String path) {
        // Removes only the first main quarantine entry whose original path equals path.
        List<String> quarantinePaths = QuarantineHelper.getQuarantinePaths();

        List<QuarantineFileHeader> quarantineItems = QuarantineAPI.readQuarantine(quarantinePaths);

        for (QuarantineFileHeader item : quarantineItems) {
            if (item.getFileName().equals(path)) {
                deleteItem(item);

                break;
            }
        }
    }

    //region Items Operations

    public final List<QuarantineFileHeader> getItems() {
        // Marks each entry as an application or not, using isApplicationFile, before returning the
        // list.
        List<String> quarantinePaths = QuarantineHelper.getQuarantinePaths();

        List<QuarantineFileHeader> items = QuarantineAPI.readQuarantine(quarantinePaths);

        for (QuarantineFileHeader item : items) {
            boolean isApplication = isApplicationFile(item.getQuarantineFileName());

            item.setIsApplication(isApplication);
        }

        return items;
    }

    public final boolean deleteItem(QuarantineFileHeader item) {
        String quarantineFileNameToRemove = item.getQuarantineFileName();

        return QuarantineAPI.removeFile(quarantineFileNameToRemove);
    }

    //endregion

    //region Items restore helpers

    public final boolean restoreFileItem(QuarantineFileHeader item) {
        boolean restored = false;
        // The original parent folder is reused or created first; a path with no parent, or a
        // folder that cannot be created, returns false without a restore.
        final File originFileNameFolder = new File(item.getFileName()).getParentFile();

        if (originFileNameFolder != null) {
            if (originFileNameFolder.exists())
                restored = true;
            else
                restored = originFileNameFolder.mkdirs();

            if (restored) {
                restored = QuarantineAPI.restore(item.getQuarantineFileName());

                // The entry is removed from quarantine only after a successful restore.
                if (restored)
                    deleteItem(item);
            }
        }
        return restored;
    }

    public final String getWritablePath(String postFix) {
        // Appends postFix to the quarantine writable path and creates the directories if they are
        // missing; whether mkdirs succeeds is not checked.
        final String path = QuarantineHelper.getWritablePath() + postFix;
        final File file = new File(path);
        if (!file.exists())
            file.mkdirs();
        return path;
    }

    public final boolean isApplicationFile(String fileName) {
        // An entry counts as an application when its recorded original path ends in
        // "quarantine/temp/<name>" or "quarantine/<name>", meaning it was stored from inside a
        // quarantine folder.
        QuarantineFileHeader header = QuarantineAPI.getFileInfo(fileName);

        File checkPathF = new File(header.getFileName());

        final String tempQuarantinePath = "quarantine" + File.separator + "temp/" + checkPathF.getName();

        final String quarantinePath = "quarantine" + File.separator + checkPathF.getName();

        final String checkPath = header.getFileName();

        return checkPath.endsWith(tempQuarantinePath) || checkPath.endsWith(quarantinePath);
    }

    public final String restoreApplicationFile(QuarantineFileHeader item) {
        String appFileName = null;

        //skontrolovat temp adresar, ci sa v nam nenachadza appcka s tym istym nazvom
        String path = getWritablePath("temp/");

        File f = new File(path + new File(item.getFileName()).getName());

        // A file with the same name already in the temp folder is reused instead of being restored
        // again.
        if (f.exists())
            appFileName = f.getAbsolutePath();
        else {
            boolean result = QuarantineAPI.restore(item.getQuarantineFileName(), path);

            if (result)
                appFileName = f.getAbsolutePath();
        }

        return appFileName;
    }

    public final boolean restoreItem(QuarantineFileHeader item) {
        boolean result;
        boolean isApplication = isApplicationFile(item.getQuarantineFileName());

        if (isApplication) {
            Storage storage = ApplicationComponents.getAndroidApi(Storage.class);

            // Applications need external storage to be available. When it is, the result is true
            // whether or not a package path was obtained and installation started.
            if (storage.getExternalFilesDirectory() != null) {
                String appFileName = restoreApplicationFile(item);
                if (!StringUtils.isNullOrEmpty(appFileName)) {
                    PackageManager packageManger = ApplicationComponents.getAndroidApi(PackageManager.class);

                    packageManger.installApplicationDirect(appFileName);
                }

                result = true;
            } else {
                result = false;
            }
        } else {
            result = restoreFileItem(item);
        }
        return result;
    }

    public final boolean removeApplicationFromQuarantine(InstalledApplication installedApplication) {
        boolean result = false;
        // Finds the first main quarantine entry whose file name is the package name plus ".apk".
        List<String> quarantinePaths = QuarantineHelper.getQuarantinePaths();

        List<QuarantineFileHeader> quarantineItems = QuarantineAPI.readQuarantine(quarantinePaths);

        for (QuarantineFileHeader item : quarantineItems) {
            String fileName = new File(item.getFileName()).getName();

            // Matches the first entry whose file name is the package name plus ".apk". Both the
            // quarantine entry and the file at its original path are deleted.
            if (fileName.equals(installedApplication.getPackageName() + ".apk")) {
                deleteItem(item);

                new File(item.getFileName()).delete();

                result = true;

                break;
            }
        }
        return result;
    }

    //endregion

    @Override
    public boolean processCommand(QuarantineOperationDescriptor operation) {
        boolean result = false;
        // Command codes not handled by a case leave the result false.
        switch (operation.getCommnad()) {
            //*************

            case 1: // add threat to quarantine
                FoundThreat foundThreat = (FoundThreat) operation.getData();
                result = addFileToQuarantine(foundThreat);

                // On failure the threat itself becomes the result, so the caller can tell which
                // item was not quarantined.
                if (!result)
                    operation.setResult(foundThreat);

                break;

            //*************
            case 9: // add threat list to quarantine
                List<FoundThreat> foundThreats = (List<FoundThreat>) operation.getData();
                List<FoundThreat> errorThreats = new ArrayList<FoundThreat>();
                for (FoundThreat threat : foundThreats) {
                    // Applications are only backed up into the temp quarantine here; command 7
                    // later moves a backup into the main quarantine.
                    if (threat.isApplication()) {
                        result = backupApplication(threat);

                        if (!result)
                            errorThreats.add(threat);
                    } else {
                        result = addFileToQuarantine(threat);

                        if (!result)
                            errorThreats.add(threat);
                    }
                }

                // Failed threats are returned as a list, and the command reports true only when
                // every item succeeded.
                if (errorThreats.size() > 0) {
                    operation.setResult(errorThreats);

                    result = false;
                } else {
                    result = true;
                }
                break;

            //*************
            case 4: // get quarantine items
                List<QuarantineFileHeader> items = getItems();
                operation.setResult(items);

                result = true;
                break;

            //*************
            case 3: // delete quarantine items
                List<QuarantineFileHeader> quarantineItems = (List<QuarantineFileHeader>) operation.getData();

                // Per-item results are not collected; the command reports true once the whole list
                // has been processed.
                for (QuarantineFileHeader item : quarantineItems) {
                    result = deleteItem(item);
                }

                result = true;
                break;

            //*************
            case 2: // restore quarantine items
                List<QuarantineFileHeader> quarantineItemsForRestore = (List<QuarantineFileHeader>) operation.getData();
                List<QuarantineFileHeader> errorQuarantineItemsForRestore = new ArrayList<QuarantineFileHeader>();
                for (QuarantineFileHeader item : quarantineItemsForRestore) {
                    result = restoreItem(item);

                    if (!result)
                        errorQuarantineItemsForRestore.add(item);
                }

                // Items that failed to restore are returned as the result, and the command then
                // reports false.
                if (errorQuarantineItemsForRestore.size() > 0) {
                    operation.setResult(errorQuarantineItemsForRestore);

                    result = false;
                } else {
                    result = true;
                }

                break;

            //*************
            case 5: // get quarantine size

                int itemsCount = QuarantineHelper.getItemsCount();
                operation.setResult(itemsCount);

                result = true;
                break;

            //*************
            case 7: // add application to quarantine
                result = addApplicationToQuarantine((FoundThreat) operation.getData());

                break;

            //*************
            case 8: // remove application from quarantine
                result = removeApplicationFromQuarantine((InstalledApplication) operation.getData());

                break;

            //*************
            case 10: // delete temporary items
                deleteTemporaryFiles();

                result = true;
                break;
        }

        return result;
    }
}
