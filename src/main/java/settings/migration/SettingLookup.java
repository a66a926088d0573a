/*
 * Declares a lookup of one setting by its name and expected Class, returning an Object.
 */
package settings.migration;

public interface SettingLookup {
   Object lookup(String name, Class type);
}
