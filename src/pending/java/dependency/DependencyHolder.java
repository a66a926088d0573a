package dependency;

import model.DataModel;
import settings.SettingsStore;

public final class DependencyHolder {
    public final DataModel model;
    public final SettingsStore settings;

    /**
     * Both arguments are required; a null in either throws NullPointerException.
     */
    public DependencyHolder(DataModel model2, SettingsStore settings) {
        model2.getClass();
        settings.getClass();
        this.model = model2;
        this.settings = settings;
    }
}
