/*
 * Moves settings files into and out of the app. copyImportFile copies a content or file URI into
 * the temp directory, parseConfiguration hands the imported JSON text to ConfigurationParser, and
 * exportSettings writes category items in the "configuration" layout that parser reads back. Other
 * helpers find the external export directory and count its entries. All methods are static and
 * share no fields; failures are logged and reported as null, empty strings, zero or partial
 * output.
 */
package com.quanorix.commoncore.core.helpers.importexport;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.entities.ExportSettingsCategoryItem;
import com.quanorix.commoncore.common.entities.ExportSettingsItem;
import com.quanorix.commoncore.core.library.JSONSerializer;
import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;
import com.quanorix.utilities.serializable.ISerializableItem;
import com.quanorix.utilities.serializable.ISerializableListItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONStringer;

public class ImportExportHelper {


    /**
     * Returns the path of the copy, or null if the URI is null, its scheme is neither content nor
     * file, it cannot be opened, or the copy fails. The target name comes from the provider's
     * display name or the file path, cut down by getPlainFileName, with a timestamp name when that
     * is empty; a temp file with the same name is overwritten.
     */
    public static String copyImportFile(Uri dataUri) {
        // Init
        InputStream inputStream = null;
        FileOutputStream fos = null;
        String filePath = null;
        String fileNameFromEmail;

        // Get inputStream
        if (dataUri != null) {
            String scheme = dataUri.getScheme();
            if (scheme != null) {
                boolean isContent = scheme.equals(ContentResolver.SCHEME_CONTENT);
                if (isContent) {
                    inputStream = getContentInputStream(dataUri);
                    // The provider's display name may be empty or null; getPlainFileName handles
                    // both.
                    fileNameFromEmail = getFileNameFromEmailAttachment(dataUri);
                } else {
                    boolean isFile = scheme.equals(ContentResolver.SCHEME_FILE);
                    if (isFile) {
                        inputStream = getFileInputStream(dataUri);
                        File file = new File(dataUri.getPath());
                        fileNameFromEmail = file.getName();
                    } else {
                        fileNameFromEmail = "";
                    }
                }
            } else {
                fileNameFromEmail = "";
            }
        } else {
            fileNameFromEmail = "";
        }

        if (inputStream != null) {
            String settings;
            String plainFileName = getPlainFileName(fileNameFromEmail);
            if (StringUtils.isNullOrEmpty(plainFileName)) {
                settings = generateSettingsFileName();
            } else {
                settings = plainFileName;
            }
            try {

                Storage androidApi = ApplicationComponents.getAndroidApi(Storage.class);
                String fileName = androidApi.getTempDirectory() + File.separator + settings;
                fos = new FileOutputStream(fileName);
                // Only a true result from Tools.copyFile sets the returned path.
                boolean result = Tools.copyFile(inputStream, fos);

                if (result) {
                    filePath = fileName;
                } else {
                    filePath = null;
                }

            } catch (FileNotFoundException e) {
                filePath = null;
                Logger.verbose(ImportExportHelper.class, "copyImportFile ex:", e);
            } finally {
                // Both streams are closed whether or not the copy succeeded; a failed close is
                // only logged.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        Logger.verbose(ImportExportHelper.class, "copyImportFile ex:", e);
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Logger.verbose(ImportExportHelper.class, "copyFile ex:", e);
                    }
                }
            }
        }

        return filePath;
    }


    /**
     * Keeps only the last path segment, so "a/b/settings.json" and "../settings.json" both become
     * "settings.json". null, "." and ".." give an empty string, which makes the caller use
     * generateSettingsFileName.
     */
    private static String getPlainFileName(String name) {
        if (name == null) {
            return "";
        }
        String plainName = new File(name).getName();
        if (plainName.equals(".") || plainName.equals("..")) {
            return "";
        }
        return plainName;
    }

    /**
     * Any exception is logged and returned as null, which copyImportFile treats as nothing to
     * import.
     */
    public static InputStream getContentInputStream(Uri dataUri) {
        InputStream out = null;
        try {
            out = ApplicationComponents.getApplicationContext().getContentResolver().openInputStream(dataUri);
        } catch (Exception e) {
            Logger.verbose(ImportExportHelper.class, "getContentInputStream() ", e);
        }
        return out;
    }

    public static InputStream getFileInputStream(Uri dataUri) {
        InputStream out = null;
        try {
            out = new FileInputStream(dataUri.getPath());
        } catch (FileNotFoundException e) {
            Logger.verbose(ImportExportHelper.class, "getFileInputStream() ", e);
        }

        return out;
    }

    /**
     * If the cursor is empty, getString throws; the finally closes the cursor and the catch
     * returns the empty string.
     */
    public static String getFileNameFromEmailAttachment(Uri contentUri) {
        String fileName = "";
        try {
            ContentResolver contentResolver = ApplicationComponents.getApplicationContext().getContentResolver();
            Cursor cursor = contentResolver.query(contentUri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                try {
                    cursor.moveToFirst();
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    // getColumnIndex gives -1 when the provider lacks the column, which leaves the
                    // name empty.
                    if (nameIndex >= 0) {
                        fileName = cursor.getString(nameIndex);
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Logger.verbose(ImportExportHelper.class, "getFileNameFromEmailAttachment()", e);
        }

        return fileName;
    }


    /**
     * The quoted part is a literal prefix, so the result is settings_ followed by year, month,
     * day, hour and minute joined by hyphens, with no extension, in the default time zone. Two
     * calls in the same minute return the same name.
     */
    public static String generateSettingsFileName() {
        SimpleDateFormat sdf = new SimpleDateFormat("'settings_'yyyy-MM-dd-HH-mm");
        Date date = new java.util.Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    /**
     * Returns the path with a trailing separator, or null when external files storage is
     * unavailable.
     */
    public static String getImportExportDirectory() {
        Storage androidApi = ApplicationComponents.getAndroidApi(Storage.class);
        if (androidApi.isExternalFilesDirectoryAvailable()) {
            return androidApi.getExternalFilesDirectory("export") + File.separator;
        }

        return null;
    }

    /**
     * Counts every entry listFiles returns, subdirectories included; gives 0 when storage is
     * unavailable or listing fails.
     */
    public static int getImportFilesCount() {
        Storage androidApi = ApplicationComponents.getAndroidApi(Storage.class);
        if (androidApi.isExternalFilesDirectoryAvailable()) {
            File import_export = new File(getImportExportDirectory());
            File[] files = import_export.listFiles();
            if (files != null) {
                return files.length;
            }
        }

        return 0;
    }


    public static Map<SettingKeyItem<?>, Object> parseConfiguration(Map<SettingsCategories, Map<String, SettingKeyItem<?>>> categoriesMap, String content) {
        final ConfigurationParser configurationParser = new ConfigurationParser();
        return configurationParser.parse(content, categoriesMap);
    }

    /**
     * Builds {"configuration":{format, path, version fields,
     * "data":{category:{"settings":{key:value}}}}}, the shape parse reads. Plain values are
     * written as strings, which parseSettings parses back.
     */
    public static String exportSettings(List<ExportSettingsCategoryItem> exportSettingsCategoryItems) {
        JSONStringer json = new JSONStringer();
        try {
            json.object()
                    .key("configuration")
                    .object()
                    .key("format").value("1")
                    .key("path").value("eesa")
                    .key("version_major").value("1")
                    .key("version_minor").value("1")
                    .key("version_build").value("1")
                    .key("data")
                    .object();
            // categories
            for (ExportSettingsCategoryItem category : exportSettingsCategoryItems) {

                json.key(category.getSettingsCategory().getName())
                        .object()
                        .key("settings")
                        .object();

                // settings items
                for (ExportSettingsItem item : category.getExportSettingsItems()) {

                    if (ISerializableListItem.class.isAssignableFrom(item.getType())) {
                        // serializeListItems writes the key itself, whereas the single-item branch
                        // writes the key before calling serializeItem.
                        JSONSerializer.serializeListItems(item.getStringKey(), json, (List) item.getValue());
                    } else if (ISerializableItem.class.isAssignableFrom(item.getType())) {
                        json.key(item.getStringKey());
                        JSONSerializer.serializeItem(json, (ISerializableItem) item.getValue(), item.getType());
                    } else if (ISerializableListItem.class.isAssignableFrom(item.getType())
                            || ISerializableItem.class.isAssignableFrom(item.getType())) {
                        continue;
                    } else {
                        String value;

                        // UI switch solution -> 0 for disable, 1 for enable
                        if (item.getValue() instanceof Boolean) {
                            // true is written as "1" and false as "0", matching the integer check
                            // in parseSettings.
                            value = (boolean) item.getValue() ? "1" : "0";
                        } else {
                            // A null value throws here, which ends the export early through the
                            // catch.
                            value = item.getValue().toString();
                        }

                        json.key(item.getStringKey()).value(value);
                    }
                }

                json.endObject().endObject();
            }

            // Closes data, configuration and the root object, in that order.
            json.endObject().endObject().endObject();
        } catch (
                Exception e) {
            Logger.verbose(ImportExportHelper.class, "exportSettings() ex: ", e);
        }

        return json.toString();
    }
}
