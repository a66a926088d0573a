/*
 * Controller for the key activation page, which owns its StandaloneActivationPageFragment from
 * construction. On attach it sets the header, takes the fragment's clicks, shows the export or
 * activate button depending on isInExportWizard, and runs a first validation. The typed key is
 * wrapped in a frontend-tagged ActivationData, and the page requires ADMIN access.
 */
package com.quanorix.endpoint.gui.activation;

import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.activationcore.newlicensing.entities.KeyActivationDescriptor;
import com.quanorix.activationgui.gui.activation.controllers.ActivationPageControllerBase;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.R;
import com.quanorix.utilities.AccessRight;

@AnalyticsName(value = "KeyActivation")
public class StandaloneActivationPageController extends ActivationPageControllerBase {

    public StandaloneActivationPageFragment m_fragment = new StandaloneActivationPageFragment();

    @Override
    public Object getActivationParameter() {
        return new ActivationData(ActivationData.Tag.FRONTEND_ACTIVATION,
                new KeyActivationDescriptor(m_fragment.getKey(), isInExportWizard()));
    }

    @Override
    public AccessRight getRequiredAccessRight() {
        return AccessRight.ADMIN;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        setHeader(R.string.activation_description_only_key);
        m_fragment.setOnFragmentClickListener(this);

        showBottomBarButtons(null, isInExportWizard() ? BUTTON_EXPORT : BUTTON_ACTIVATE);
        m_fragment.validate();
    }

    @Override
    public void onForeground() {
        super.onForeground();
        // The clipboard may have changed while the page was in the background, so the paste
        // button's visibility is recomputed.
        m_fragment.setUpClipboard();
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }
}
