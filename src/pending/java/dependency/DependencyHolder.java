/*
 * Immutable holder pairing a DataModel with a SettingsServiceModule; the constructor throws
 * NullPointerException if either is null.
 */
package dependency;

import model.DataModel;
import com.quanorix.framework.settings.SettingsServiceModule;

public final class DependencyHolder {
    public final DataModel model;
    public final SettingsServiceModule settings;

    public DependencyHolder(DataModel model2, SettingsServiceModule settings) {
        model2.getClass();
        settings.getClass();
        this.model = model2;
        this.settings = settings;
    }
}
