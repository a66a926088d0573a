/*
 * Holds static wizard events, each built from a name and a true flag; only the mandatory-account
 * event is final, so the other two can be reassigned.
 */
package app.config.flags;

import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

public abstract class FeatureFlags {
    public static WizardEvent openRegistrationAttributes  =
            new WizardEvent("open_registration_attributes", true);

    public static WizardEvent openLicenseTypeAttributes =
            new WizardEvent("open_license_type_attributes", true);

    public static final WizardEvent openMandatoryAccount =
            new WizardEvent("open_mandatory_account", true);

}
