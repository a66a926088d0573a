/*
 * Builds a wizard graph from keyed parameters and returns its entry transition.
 */
package com.quanorix.commongui.gui.wizard;

import com.quanorix.commongui.gui.wizard.transition.WizardTransition;

import java.util.Map;

public interface IWizardTreeBuilder {
	public WizardTransition build(Map<IWizardExecutionContext.Key, Object> parameters);
}
