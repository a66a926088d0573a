/*
 * Lists the licenses carried by the last activationGetLicenses event so the user can pick one,
 * then activates the chosen license. The presenter's state listener switches the page between a
 * forward-action state and a cleared back stack. A back press first clears any selection before it
 * leaves the page.
 */
package app.activation5;

import com.quanorix.app.endpointsecurity.R;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.CommandHelper;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.logger.Logger;
import activation4.LicenseFeature;
import activation5.ActivationStateKeys;
import app.license8.LicenseActivationFragment;
import app.base3.StateChangeListener;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import java.util.List;

public class ActivationMethodFragment extends LicenseActivationFragment {

    public AccountLicenseFragment methodPresenter = new AccountLicenseFragment();

    @Override
    public void attachFragment(PageFragment fragment) {
        super.attachFragment(fragment);

        showNotice(ResourceIdBlockTwo.activationMethodTitle);

        notifyUpdated();

        methodPresenter.setClickListener(this);
        methodPresenter.setStateListener(new StateChangeListener() {
            @Override
            public void onStateChanged(boolean val) {

                // true sets the forward action (cancelOption for export licenses, otherwise
                // okOption) and marks the page as refreshing; false clears the back stack instead.
                if (val) {
                    fragment.setTransitions(null, isExportLicense() ? cancelOption : okOption);
                    fragment.setRefreshing(true);
                } else {
                    fragment.clearBackStack();
                }

            }

        });
        methodPresenter.buildItems((List) CommandHelper.getLastEventData(ActivationStateKeys.activationGetLicenses));
    }

    @Override
    public void onItemSelected(int id) {
        // Both forward actions activate the same way. The license goes through LicenseFeature
        // here, not through buildLicenseInfo, which returns null.
        if (id == okOption.getResolvedId() || id == cancelOption.getResolvedId()) {
            LicenseFeature feature = (LicenseFeature) getModel(LicenseFeature.class);
            feature.activateLicense(methodPresenter.getSelectedLicense());
            sendAction(WizardEvent.NEXT);
        } else if (id == primaryActionOption.getResolvedId()) {
            onBackAction();
        } else if (id == R.id.clearSelectionButton) {
            methodPresenter.clearSelection();
        } else {
            super.onItemSelected(id);
        }
    }

    @Override
    public Object buildLicenseInfo() {
        Logger.verbose(getClass(), "c2cb64a700d8bc144710505404ac7ad9e990be4c5df2d06db29a9d6f39abcf21");
        return null;
    }

    @Override
    public PageContentFragment getPresenter() {
        return methodPresenter;
    }

    @Override
    public void onBackAction() {

        // A back press that clears a selection stays on this page; the wizard steps back only when
        // clearSelection returns false.
        if (!methodPresenter.clearSelection()) {
            sendAction(WizardEvent.BACK);
        }

    }
}
