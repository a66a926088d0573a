/*
 * View model that applies the active language code from the localization component to a given
 * Resources object, used by AsyncActivity on older API levels.
 */
package com.quanorix.guipages.initializers;

import android.content.res.Resources;

import com.quanorix.commoncore.androidapi.CoreResourceUtils;
import com.quanorix.commoncore.core.localization.LocalizationServiceModule;
import com.quanorix.guipages.viewmodels.CommonViewModel;

public class LanguageViewModel extends CommonViewModel {
    public void updateResourceLocale(Resources resources) {
            String langCode = getComponent(LocalizationServiceModule.class).getActiveLanguageCode();
            CoreResourceUtils.updateResourceLocale(resources, langCode);
    }
}
