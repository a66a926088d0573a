/*
 * Collects the report entries for one section source. While enabled is true, the add methods
 * append NamedParams to entries, most of them named after the current section, and the premium
 * variants add only for a PREMIUM license. addFuture and addWhen cache their Single, subscribe at
 * once and record a completable in pending that turns errors into completion. build merges those
 * completables before taking the entries, so values that arrive late are still included.
 * takeEntries hands over the list and resets the builder.
 */
package app.stats;

import app.config6.LicenseType;
import app.data.NamedParams;
import com.quanorix.utilities.StringUtils;

import com.quanorix.framework.entities.Property;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import com.quanorix.logger.loggerv2.Logger;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsServiceModule;

public class ReportBuilder {

    /**
     * Holds one completable per addFuture or addWhen call; takeEntries does not clear it.
     */
    public final List pending = new LinkedList();

    public final SettingsServiceModule settings;
    public final LicenseType plan; // Current license type
    public List entries = new LinkedList(); // Stored entries
    public String section = "Undefined"; // Name given to the entries added next
    public boolean enabled = true; // Whether entries are collected for the current section

    public ReportBuilder(SettingsServiceModule settings, LicenseType plan) {
        this.settings = settings; // Store settings repository
        this.plan = plan; // Store active LicenseType
    }
    public ReportBuilder setSection(String section) {
        this.section = section;
        return this;
    }
    public ReportBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * An unset key is still reported, through formatInteger, marked as not set.
     */
    public ReportBuilder addIntSetting(String key, SettingKeyItem settingKey) {
        if (enabled) {
            addString(key, formatInteger(settingKey));
        }
        return this;
    }

    public ReportBuilder addInt(String key, int value) {
        if (enabled) {
            entries.add(createIntEntry(key, value));
        }
        return this;
    }

    /**
     * cache lets this subscription and the merge in build share one run of the source. The value
     * is added through addValue when it arrives, so it takes the section and enabled state current
     * at that moment, not at this call. Errors are only logged, and onErrorComplete keeps one
     * failed future from failing build.
     */
    public ReportBuilder addFuture(String key, Single future) {
        Single single = future.cache();
        single.subscribe(value -> addValueAsync(key, value), error -> logError((Throwable) error));
        pending.add(single.ignoreElement().onErrorComplete());
        return this;
    }

    public ReportBuilder addString(String key, String value) {
        if (enabled) {
            entries.add(createEntry(key, value));
        }
        return this;
    }

    public ReportBuilder addList(String key, List value) {
        if (enabled) {
            entries.add(createListEntry(key, value));
        }
        return this;
    }

    public ReportBuilder addBoolean(String key, boolean value) {
        if (enabled) {
            entries.add(createEntry(key, value ? "True" : "False"));
        }
        return this;
    }

    /**
     * Uses the same caching and error handling as addFuture. The value is added only when the
     * future emits Boolean.TRUE; false or an error adds nothing.
     */
    public ReportBuilder addWhen(Single future, String key, Object value) {
        Single single = future.cache();
        single.subscribe(condition -> addIfTrue(key, value, (Boolean) condition), error -> logFailure((Throwable) error));
        pending.add(single.ignoreElement().onErrorComplete());
        return this;
    }

    public ReportBuilder addPremiumString(String key, String value) {
        return isPremium() ? addString(key, value) : this;
    }

    public ReportBuilder addPremiumBooleanSetting(String key, SettingKeyItem settingKey) {
        return isPremium() ? addBooleanSetting(key, settingKey) : this;
    }

    public ReportBuilder addPremiumCountSetting(String key, SettingKeyItem settingKey) {
        return isPremium() ? addCountSetting(key, settingKey) : this;
    }

    public ReportBuilder addBooleanSetting(String key, SettingKeyItem settingKey) {
        if (enabled) {
            addString(key, formatBoolean(settingKey));
        }
        return this;
    }

    /**
     * Only a size label from describeCount is recorded, never the list items themselves.
     */
    public ReportBuilder addCountSetting(String key, SettingKeyItem settingKey) {
        if (enabled) {
            List list = (List) settings.getListItems(settingKey);
            entries.add(createEntry(key, describeCount(list.size())));
        }
        return this;
    }

    public final boolean isPremium() {
        return LicenseType.PREMIUM.equals(plan);
    }

    public final void addValueAsync(String name, Object value) {
        addValue(name, value);
    }
    public final void logError(Throwable th) {
        Logger.asError().set(th).set(getClass()).log("cb29ad0f608cd21075a3f91282e4cafe6a309ba8abbf0a603a1b9b26e7884d05");
    }
    /**
     * Dispatches on the runtime type: String, Integer, Boolean, List or Single. Values of any
     * other type, including null, add nothing.
     */
    public final void addValue(String name, Object value) {
        // Add based on data type
        if (value instanceof String) addString(name, (String) value); // String data
        else if (value instanceof Integer) addInt(name, (Integer) value); // Integer data
        if (value instanceof Boolean) addBoolean(name, (Boolean) value); // Boolean data
        else if (value instanceof List) addList(name, (List) value); // List data
        else if (value instanceof Single) addFuture(name, (Single) value); // Asynchronous data
    }

    public final void logFailure(Throwable th) {
        Logger.asError().set(th).set(getClass()).log("98f644fb3cb864fae68478ff8b2b45656ef271fd276bb714a7e5c6d41e185cf8");
    }
    public final void addIfTrue(String key, Object value, Boolean condition) {
        // Add entry if future result is true
        if (Boolean.TRUE.equals(condition)) {
            addValue(key, value);
        }
    }

    /**
     * 0, 1 and 2 each have their own text; every other count, negatives included, gets the default
     * label.
     */
    public static String describeCount(int count) {
        switch (count) {
            case 0:
                return "Empty";
            case 1:
                return "One item";
            case 2:
                return "Two items";
            default:
                return "More than 3 items";
        }
    }

    public final List takeEntries() {
        // Return collected entries and reset the builder state for reuse
        List entries = this.entries;
        // After the reset, later adds go to the new list and leave the returned one unchanged, and
        // the next section starts from the defaults.
        section = "Undefined";
        enabled = true;
        this.entries = new LinkedList(); // Prepare a fresh entry list
        return entries;
    }

    public final NamedParams createIntEntry(String key, int value) {
        // The int is boxed into one Property inside a NamedParams named after the current section.
        return new NamedParams(section, Collections.singletonList(new Property(key, Integer.valueOf(value))));
    }

    public final NamedParams createEntry(String key, String value) {
        return new NamedParams(section, Collections.singletonList(new Property(key, value)));
    }

    public final NamedParams createListEntry(String key, List value) {
        // Unlike the other entry kinds, a list entry is named by its key rather than the section,
        // and the given list is passed as its second argument.
        return new NamedParams(key, value);
    }

    /**
     * With pending work, takeEntries runs only after every completable finishes. Because errors
     * were already turned into completion, the merge always reaches takeEntries, and entries from
     * successful futures are present.
     */
    public Single build() {
        // Finalize and return the report, waiting for async tasks if any
        return !pending.isEmpty()
                ? Completable.merge(pending).toSingle(this::takeEntries) // Wait and then take entries
                : Single.just(takeEntries()); // Build report immediately
    }

    public final String formatBoolean(SettingKeyItem settingKey) {
        Boolean value = (Boolean) settings.get(settingKey);
        // A null value counts as Off. An unset key returns e.g. "Not Set (Off)", where the state
        // shown is whatever settings.get returned.
        String state = (value != null && value) ? "On" : "Off"; // Convert to human-readable state
        if (!settings.isSet(settingKey)) {
            return StringUtils.format("%s (%s)", "Not Set", state); // Indicate if value was not set
        }
        return state;
    }
    public final String formatInteger(SettingKeyItem settingKey) {
        // The unboxing cast expects an Integer. An unset key holding 5 returns "Not Set (5)".
        int value = (Integer) settings.get(settingKey);
        String result = String.valueOf(value);
        return !settings.isSet(settingKey) ? StringUtils.format("%s (%s)", "Not Set", result) : result;
    }
}
