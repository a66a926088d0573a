/*
 * Runs endpoint settings import and export on top of the base task. processCommand handles history
 * listing, history copying and policy import here and passes other operation types to the base
 * class. Export takes the settings string built by the base class and writes it AES-encrypted,
 * with the operation's password, to the operation's file. Import does the reverse: decryptSettings
 * opens the file as a decrypting stream, and importConfigurationFromStream reads it whole and
 * parses it against getSettingsKeyItems(). Results go back through operation.setResult, and both
 * history methods use ImportExportHelper's import/export directory.
 */
package com.quanorix.importexportcore.core.tasks;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.entities.ImportExportData;
import com.quanorix.commoncore.core.helpers.importexport.ImportExportHelper;
import com.quanorix.commoncore.core.taskworker.tasks.BaseImportExportSettingsTask;
import com.quanorix.commoncore.core.taskworker.tasks.operations.ImportExportOperation;
import com.quanorix.commontools.common.CryptoTools;
import com.quanorix.importexportcore.common.DetectionExclusionImportHelper;
import com.quanorix.importexportcore.common.entities.ImportExportHistoryItem;
import com.quanorix.importexportcore.core.entities.ParsedPolicy;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.IOUtils;
import com.quanorix.utilities.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Management of the tasks relating to endpoint import/export settings.
 *
 */
public class EndpointImportExportSettingsTask extends BaseImportExportSettingsTask {
    /**
     * Creates an instance of import/export task.
     *
     */
    public EndpointImportExportSettingsTask() {
        super();
    }

    /**
     * Copies the operation's file into the import/export directory, keeping its file name. The
     * data's path is switched to the destination and set as the result before the copy runs, so
     * the result points at the new path even when the copy fails. With no data, nothing is copied
     * and false is returned.
     */
    public final boolean copyToHistoryDirectory(final ImportExportOperation operation) {
        boolean result = false;

        ImportExportData operationData;

        if (operation.getData() != null) {
            operationData = operation.getData();

            final String file = operationData.getFile();
            final String toFile = ImportExportHelper.getImportExportDirectory() + Tools.getFileNameFromPath(file, true);
            operationData.setFile(toFile);

            result = Tools.copyFile(file, toFile);

            operation.setResult(operationData);
        }

        return result;
    }

    /**
     * Streams the encrypted content into targetFile in 4096-byte chunks, replacing any existing
     * file. Returns true only when an encrypted stream was obtained and fully copied. Any
     * exception is logged and yields false, and close failures in finally do not change the
     * result.
     */
    public final boolean cryptSettings(final String password, final String content, final String targetFile) {
        boolean result = false;

        InputStream encryptedReadStream = null;
        FileOutputStream outStream = null;

        try {
            encryptedReadStream = CryptoTools.encryptAesStream(password, new ByteArrayInputStream(content.getBytes()));

            if (encryptedReadStream != null) {
                // copy the encrypted stream into the target file
                outStream = new FileOutputStream(targetFile);
                int length;
                byte[] buffer = new byte[4096];
                while ((length = encryptedReadStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, length);
                }

                result = true;
            }
        } catch (Exception ex) {
            Logger.verbose(EndpointImportExportSettingsTask.class, "cryptSettings() ex:", ex);
        } finally {
            if (encryptedReadStream != null) {
                try {
                    encryptedReadStream.close();
                } catch (IOException ex) {
                    Logger.verbose(EndpointImportExportSettingsTask.class, "cryptSettings() ex:", ex);
                }
            }

            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException ex) {
                    Logger.verbose(EndpointImportExportSettingsTask.class, "cryptSettings() ex:", ex);
                }
            }
        }

        return result;
    }

    /**
     * On success the caller owns the returned decrypting stream and must close it. On any
     * exception the file stream is closed and null is returned, which importSettings treats as an
     * unreadable file.
     */
    public final InputStream decryptSettings(final String password, final String targetFileName) {
        InputStream result = null;

        FileInputStream inStream = null;
        try {
            inStream = new FileInputStream(targetFileName);
            result = CryptoTools.decryptAesStream(password, inStream);
        } catch (Exception ex) {
            Logger.verbose(EndpointImportExportSettingsTask.class, "cryptSettings() ex:", ex);
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException closeEx) {
                    Logger.verbose(EndpointImportExportSettingsTask.class, "cryptSettings() ex:", closeEx);
                }
            }
        }

        return result;
    }

    @Override
    public String exportSettings(final ImportExportData data) {
        String parsedString = null;

        parsedString = super.exportSettings(data);
        // Because of the short-circuit, encryption is tried only for a non-empty string. A null or
        // empty string from the base class is returned as it is, with no file written, and a
        // failed encryption turns the result into null.
        if (!StringUtils.isNullOrEmpty(parsedString) && !cryptSettings(data.getPassword(), parsedString, data.getFile())) {
            parsedString = null;
        }

        return parsedString;
    }

    /**
     * A missing or unreadable directory makes listFiles return null. In that case an empty list is
     * still set as the result, but false is returned.
     */
    public final boolean getHistory(final ImportExportOperation operation) {
        boolean result = false;

        List<ImportExportHistoryItem> historyList = new LinkedList<>();
        File[] files = new File(ImportExportHelper.getImportExportDirectory()).listFiles();

        if (files != null) {
            result = true;
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(final File file1, final File file2) {
                    // String.compareTo orders by UTF-16 code units, so the sort is case-sensitive:
                    // A.cfg, a.cfg and b.cfg sort in that order.
                    return file1.getName().compareTo(file2.getName());
                }
            });

            for (File file : files) {
                historyList.add(new ImportExportHistoryItem(file.getPath(), file.lastModified()));
            }
        }

        operation.setResult(historyList);

        return result;
    }

    public boolean importConfigurationFromStream(ImportExportOperation operation, InputStream source) {
        ImportExportData operationData = operation.getData();

        // With no data or no stream, false is returned and the operation result is left untouched.
        if (operationData == null || source == null) {
            return false;
        }

        operationData.setData(ImportExportHelper.parseConfiguration(getSettingsKeyItems(), IOUtils.readStream(source)));
        operation.setResult(operationData);

        return true;
    }

    /**
     * Import policy.
     *
     * @param operation Import/export operation parameters.
     * @return If successful returns true.
     */
    public boolean importPolicy(final ImportExportOperation operation) {
        boolean result = false;

        ImportExportData operationData;

        if (operation.getData() != null) {
            operationData = operation.getData();

            // The data must hold the policy text as a String here. Both parses read that original
            // text, because the arguments are evaluated before setData replaces it with the
            // ParsedPolicy.
            operationData.setData(new ParsedPolicy(ImportExportHelper.parseConfiguration(
                    getSettingsKeyItems(), (String)operationData.getData()),
                    DetectionExclusionImportHelper.parseDetectionExclusions((String)operationData.getData())));

            operation.setResult(operationData);

            result = true;
        }

        return result;
    }

    @Override
    public boolean importSettings(final ImportExportOperation operation) {
        boolean result = false;

        // getData() is dereferenced without a null check, so the data must already be set with a
        // file name and a password.
        ImportExportData operationData = operation.getData();
        String sourceFile = operationData.getFile();

        if (!StringUtils.isNullOrEmpty(sourceFile)) {
            try {
                InputStream source = decryptSettings(operationData.getPassword(), sourceFile);

                if (source != null) {
                    result = importConfigurationFromStream(operation, source);
                    operation.setResult(operationData);
                } else {
                    // settings file could not be opened or decrypted
                    operation.setResult(103);
                }
            } catch (Exception ex) {
                // Exceptions from reading or parsing are logged and leave result false.
                Logger.error(EndpointImportExportSettingsTask.class, "parseImportSettingsFile() ex: ", ex);
            }
        }

        return result;
    }

    @Override
    public boolean processCommand(ImportExportOperation operation) {
        // Starts as true, so delegated types report success. The base call's return value is not
        // used.
        boolean result = true;

        switch (operation.getOperationType()) {
            case GET_HISTORY:
                result = getHistory(operation);
                break;
            case COPY_TO_HISTORY_DIRECTORY:
                result = copyToHistoryDirectory(operation);
                break;
            case IMPORT_POLICY:
                result = importPolicy(operation);
                break;
            default:
                super.processCommand(operation);
                break;
        }

        return result;
    }
}
