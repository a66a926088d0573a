/*
 * Shared wizard events for opening the registration-attributes and license-type-attributes pages;
 * the fields are static but not final.
 */
package com.quanorix.activationgui.gui.newlicensing.entities;

import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

public class EcpActivationWizardEvent {
    public static WizardEvent NAVIGATE_TO_REGISTRATION_ATTRIBUTES = new WizardEvent("open_registration_attributes", true);
    public static WizardEvent NAVIGATE_TO_LICENSE_TYPE_ATTRIBUTES = new WizardEvent("open_license_type_attributes", true);
}
