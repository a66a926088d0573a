/*
 * Turns settings groups into a JSON backup string and supplies the file name, directory and file
 * count used for exports. exportSettings writes a "configuration" object that holds fixed format
 * and version fields and a "data" object with one "settings" object per category. This is the
 * layout that SettingsJson.parsePolicy reads back through its "configuration" branch. The clock
 * feeds only the file name, and the storage paths feed only the directory methods.
 */
package settings2;

import app.guard.SettingsGroup;
import app.guard.TypedValue2;
import com.quanorix.framework.android.IAndroidApi;
import app.time.TimeSource;
import app.tasks.ConfigJsonHelper;
import config.store.IndexedBinding;
import config.store.ScopeBinding;
import policy.PolicyItem;
import storage2.StoragePaths;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.json.JSONStringer;

public class BackupSettingsExporter implements IAndroidApi {
    public final TimeSource clock;
    public final StoragePaths storage;
    public final Set<Object> handlers;

    public BackupSettingsExporter(StoragePaths paths, TimeSource clock, Set<Object> handlers) {
        this.storage = paths;
        this.clock = clock;
        this.handlers = handlers;
    }

    /**
     * An exception stops the build, and the JSON built up to that point is still returned. An
     * empty list yields only the configuration header.
     */
    public String exportSettings(List<SettingsGroup> settings) {
        JSONObject output = new JSONObject();

        try {
            final JSONObject configuration = new JSONObject();
            output.put("configuration", configuration);

            final JSONObject data = new JSONObject();
            configuration.put("format", "1");
            configuration.put("path", "eesa");
            configuration.put("version_major", "1");
            configuration.put("version_minor", "1");
            configuration.put("version_build", "1");
            configuration.put("data", data);

            for (SettingsGroup group : settings) {
                String categoryName = group.getCategory().getCategoryName();
                JSONObject settingJSON = new JSONObject();
                data.put(categoryName, settingJSON);

                // Each group is written with a streaming stringer and then reparsed into a
                // JSONObject, so that it can be nested under "settings".
                JSONStringer json = new JSONStringer().object();
                for (TypedValue2 setting : group.getItems()) {
                    if (IndexedBinding.class.isAssignableFrom(setting.getType())) {
                        ConfigJsonHelper.writeArray(setting.getName(), json, (List<? extends IndexedBinding>) setting.getValue());
                    } else if (ScopeBinding.class.isAssignableFrom(setting.getType())) {
                        json.key(setting.getName());
                        ConfigJsonHelper.writeObject(json, (ScopeBinding) setting.getValue(), setting.getType());
                    } else if (PolicyItem.class.isAssignableFrom(setting.getType())) {
                        PolicyItem policyItem = (PolicyItem) setting.getValue();
                        // When the policy item is null, neither a key nor a value is written, so
                        // the setting is absent from the backup.
                        if (policyItem != null) {
                            json.key(setting.getName());
                            policyItem.writeTo(json);
                        }
                    } else if (IndexedBinding.class.isAssignableFrom(setting.getType()) || ScopeBinding.class.isAssignableFrom(setting.getType())) {
                        continue;
                    } else {
                        // Booleans are stored as the strings "1" or "0", which
                        // SettingsJson.parseValues turns back into Boolean through
                        // Integer.parseInt. Every other plain value is stored as its toString
                        // text.
                        String value = setting.getValue() instanceof Boolean
                                ? ((boolean) setting.getValue()) ? "1" : "0" : setting.getValue().toString();
                        json.key(setting.getName()).value(value);
                    }
                }
                json.endObject();
                JSONObject settingsJSON = new JSONObject(json.toString());
                settingJSON.put("settings", settingsJSON);
            }

            // any handler ends the export through the catch below
            Iterator<Object> handlerIterator = handlers.iterator();
            if (handlerIterator.hasNext()) {
                handlerIterator.next().getClass();
                throw null;
            }
        } catch (Exception ignore) {
        }

        return output.toString();
    }

    public String createFileName() {
        // The quoted prefix is literal, so the name is "settings_" followed by year, month, day,
        // hour and minute. These come from the clock's milliseconds in the default time zone.
        SimpleDateFormat df = new SimpleDateFormat("'settings_'yyyy-MM-dd-HH-mm");
        return df.format(new Date(clock.getCurrentTimeMillis()));
    }

    public String getExportPath() {
        // Returns null when there is no external files directory; otherwise returns the "export"
        // path with a trailing separator.
        if (storage.hasExternalFilesDir()) {
            return storage.getExternalFilesPathFor("export") + File.separator;
        } else {
            return null;
        }
    }

    public int countExportFiles() {
        int numberOfFiles = 0;
        // This guard means getExportPath cannot return null here. listFiles gives null when the
        // directory is absent or unreadable, and that counts as zero. Entries of every kind are
        // counted, subdirectories included.
        if (storage.hasExternalFilesDir()) {
            File backupDirectory = new File(getExportPath());
            File[] files = backupDirectory.listFiles();
            if (files != null) {
                numberOfFiles = files.length;
            }
        }
        return numberOfFiles;
    }
}
