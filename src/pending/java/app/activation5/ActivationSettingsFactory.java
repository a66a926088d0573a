/*
 * Builds ActivationSettings from an activation mode by choosing the device, the start and export
 * page classes and both back flags. Example: STARTUP gets the active item as device with both
 * flags false, while AFTER_EXPIRE gets no device, backEnabled true and showingBack true.
 */
package app.activation5;

import app.activation.ui.ActivationSource;
import app.inject2.RegistryAccess;
import app.activation6.ActivationItemList;
import app.settings.ui.RegistrationFragment;
import app.settings.ui.SettingsFragment;

/**
 * A factory to create activation settings
 */
public class ActivationSettingsFactory {
    public ActivationSource mode;

    public ActivationSettingsFactory(ActivationSource mode) {
        this.mode = mode;
    }

    /**
     * Creates new activation settings
     */
    public ActivationSettings createSettings() {
        ActivationSettings settings = new ActivationSettings(mode);
        if (mode == ActivationSource.STARTUP || mode == ActivationSource.LICENSE || mode == ActivationSource.BUY) {
            // Only these three modes look up a device, which later enables the resync step.
            settings.setDevice(((ActivationItemList) RegistryAccess.getModel(ActivationItemList.class)).getActiveItem());
        }
        settings.setStartClass(SettingsFragment.class);
        settings.setExportClass(RegistrationFragment.class);
        settings.setBackEnabled(mode != ActivationSource.STARTUP && mode != ActivationSource.EXPORT_LICENSE);
        settings.setShowingBack(mode == ActivationSource.AFTER_EXPIRE);
        return settings;
    }

    public ActivationSource getMode() {
        return mode;
    }
}
