/*
 * Pairs a settings category with a raw list of its items. The list reference is kept as given, so
 * getItems returns that same list.
 */
package app.guard;

import com.quanorix.commoncore.core.settings.SettingsCategories;

import java.util.List;

public class SettingsGroup {

    public List items;
    public SettingsCategories category;

    public SettingsGroup(SettingsCategories category, List items) {
        this.category = category;
        this.items = items;
    }

    public List getItems() {
        return items;
    }

    public SettingsCategories getCategory() {
        return category;
    }

}
