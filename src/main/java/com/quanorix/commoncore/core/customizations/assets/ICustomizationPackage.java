/*
 * Contract for loading customization assets for a language, which may be null, and for toggling
 * deal resources.
 */
package com.quanorix.commoncore.core.customizations.assets;

import androidx.annotation.Nullable;

public interface ICustomizationPackage {
	void loadForLanguage(@Nullable String language);

	void updateDealActiveResources(boolean isActive);
}
