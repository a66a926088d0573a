/*
 * Holds a set of SettingFactory subclasses, copied from the constructor argument into its own
 * HashSet. addClass grows that set and getClasses returns the same live set, so repeated classes
 * collapse into one entry.
 */
package settings;

import java.util.HashSet;
import java.util.Set;

import com.quanorix.framework.android.IAndroidApi;

public class SettingClassRegistry implements IAndroidApi {
    public final Set<Class<? extends SettingFactory>> classes = new HashSet<>();

    public SettingClassRegistry(Set<Class<? extends SettingFactory>> classes) {
        this.classes.addAll(classes);
    }

    public Set<Class<? extends SettingFactory>> getClasses() {
        return this.classes;
    }

    public void addClass(Class<? extends SettingFactory> classToAdd) {
        this.classes.add(classToAdd);
    }
}
