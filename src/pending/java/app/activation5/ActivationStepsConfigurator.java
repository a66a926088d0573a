/*
 * Fills activation settings with this flow's page classes: the license page for activation, or the
 * product list when the source is EXPORT_LICENSE, plus fixed buy and upgrade pages.
 */
package app.activation5;

import app.activation.ui.ActivationSource;

public class ActivationStepsConfigurator extends ActivationSettingsFactory {
    public ActivationStepsConfigurator(ActivationSource source) {
        super(source);
    }

    @Override
    public ActivationSettings createSettings() {
        ActivationSettings settings = super.createSettings();

        settings.setActivationClass(LicenseFragment.class);
        if (getMode() == ActivationSource.EXPORT_LICENSE) {
            settings.setActivationClass(ActivationProductListFragment.class);
        }

        settings.setBuyClass(ActivationMethodFragment.class);
        settings.setUpgradeClass(SecurityRiskRegistrationFragment.class);
        return settings;
    }
}
