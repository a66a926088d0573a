/*
 * Storage contract behind the repository: typed reads and writes by key, raw int and string access
 * by name, and a separate commit step.
 */
package settings;

public interface SettingsStorage {
    void clear();

    void commit();

    boolean contains(String str);

    int getInt(String str, int i);

    String getString(String str, String str2);

    Object read(SettingKey settingKey);

    void remove(String str);

    void reset();

    void putInt(String str, int i);

    void putString(String str, String str2);

    void close();

    void write(SettingKey settingKey, Object obj);
}
