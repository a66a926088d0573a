/*
 * Condition that returns what LicensingHelper reports about trial premium feature set availability
 * at evaluation time; it ignores the context.
 */
package com.quanorix.commongui.gui.wizard.condition;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commontools.core.helpers.LicensingHelper;

public class IsTrialLicenseAvailableCondition implements Condition
{
	public IsTrialLicenseAvailableCondition()
	{
	}

	@Override
	public boolean evaluate(IWizardExecutionContext context)
	{
		return LicensingHelper.isTrialPremiumFeatureSetAvailable();
	}
}
