/*
 * Antiphishing component contract: adds an applicability check, a built-in check and clearing of
 * temporarily allowed pages to web page inspection.
 */
package com.quanorix.antiphishingcore.core.components;

import com.quanorix.commoncore.core.components.IWebPageInspectionComponent;

/**
 * Component that handles antiphishing processes.
 */
public interface IAntiphishingComponent extends IWebPageInspectionComponent {
	public boolean isApplicable();

	public boolean isBuiltIn();

	public void clearTemporarilyAllowedWebPages();
}
