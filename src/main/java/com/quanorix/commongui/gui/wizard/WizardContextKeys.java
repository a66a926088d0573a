/*
 * Declares one shared IWizardExecutionContext key for wizard code to use.
 */
package com.quanorix.commongui.gui.wizard;

public class WizardContextKeys {
	public static IWizardExecutionContext.Key IMPORT_EXPORT_ACTIVATION_CREDENTIALS =
			new IWizardExecutionContext.Key("IMPORT_EXPORT_ACTIVATION_CREDENTIALS");
}
