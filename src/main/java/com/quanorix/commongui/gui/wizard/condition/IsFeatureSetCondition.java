/*
 * Condition that is true when the licensing helper's current feature set is the one given at
 * construction; it ignores the wizard context.
 */
package com.quanorix.commongui.gui.wizard.condition;

import com.quanorix.commongui.gui.wizard.IWizardExecutionContext;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.core.helpers.LicensingHelper;

public class IsFeatureSetCondition implements Condition
{
	public final FeatureSet m_expectedFeatureSet;

	public IsFeatureSetCondition(FeatureSet expectedLicenseFeatureSet)
	{
		m_expectedFeatureSet = expectedLicenseFeatureSet;
	}

	@Override
	public boolean evaluate(IWizardExecutionContext context)
	{
		final FeatureSet currentFeatureSet = LicensingHelper.getCurrentFeatureSet();
		// This compares references, so the expected value must be the very same instance.
		return currentFeatureSet == m_expectedFeatureSet;
	}
}
