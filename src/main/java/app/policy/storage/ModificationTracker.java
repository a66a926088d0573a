/*
 * Records which source supplies each setting's value, stored as the name of a PolicySource
 * constant under the key's string in the given SharedPreferences. getSource reads that name back,
 * while setLocal, setLocalOverride and setAllLocal write it. resetPolicies replaces the whole set
 * of POLICY entries in a single edit. Every write goes through apply(), so the in-memory
 * preferences change at once and the disk write happens later.
 */
package app.policy.storage;

import android.content.SharedPreferences;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import com.quanorix.framework.settings.SettingKeyItem;

public class ModificationTracker {
    public final SharedPreferences preferences;

    public ModificationTracker(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    public PolicySource getSource(SettingKeyItem<?> settingKey) {
        // A missing entry reads as LOCAL. Any stored string other than POLICY or LOCAL_OVERRIDE
        // also falls through to LOCAL.
        String string = this.preferences.getString(settingKey.getStringKey(), PolicySource.LOCAL.name());
        return string.equals(PolicySource.POLICY.name()) ? PolicySource.POLICY : string.equals(PolicySource.LOCAL_OVERRIDE.name()) ? PolicySource.LOCAL_OVERRIDE : PolicySource.LOCAL;
    }

    public void setLocal(SettingKeyItem<?> settingKey) {
        this.preferences.edit().putString(settingKey.getStringKey(), PolicySource.LOCAL.name()).apply();
    }

    public void setLocalOverride(SettingKeyItem<?> settingKey) {
        this.preferences.edit().putString(settingKey.getStringKey(), PolicySource.LOCAL_OVERRIDE.name()).apply();
    }

    /** Marks the given keys as policy-controlled and returns the names that are no longer policy-controlled. */
    public Set<String> resetPolicies(Set<SettingKeyItem<?>> set) {
        Map<String, ?> all = this.preferences.getAll();
        SharedPreferences.Editor editorEdit = this.preferences.edit();
        HashSet hashSet = new HashSet();
        // Example: stored {a: POLICY, b: POLICY, c: LOCAL} and set {b, d}. This loop removes and
        // collects a and b. The next loop writes b and d as POLICY and drops b from the result. So
        // {a} is returned, and a now reads as LOCAL.
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            if (PolicySource.POLICY.name().equals(entry.getValue())) {
                editorEdit.remove(entry.getKey());
                hashSet.add(entry.getKey());
            }
        }
        for (SettingKeyItem<?> settingKey : set) {
            editorEdit.putString(settingKey.getStringKey(), PolicySource.POLICY.name());
            hashSet.remove(settingKey.getStringKey());
        }
        editorEdit.apply();
        return hashSet;
    }

    /**
     * All keys are written in one editor and applied once; an empty set applies an empty edit.
     */
    public void setAllLocal(Set<SettingKeyItem<?>> set) {
        SharedPreferences.Editor editorEdit = this.preferences.edit();
        Iterator<SettingKeyItem<?>> it = set.iterator();
        while (it.hasNext()) {
            editorEdit.putString(it.next().getStringKey(), PolicySource.LOCAL.name());
        }
        editorEdit.apply();
    }
}
