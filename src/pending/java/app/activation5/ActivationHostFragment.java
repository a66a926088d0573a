/*
 * Hosts the activation-key page. Attaching it puts ActivationKeyFragment in place as presenter and
 * routes that fragment's clicks back here. Later it turns the typed key into a front-end
 * activation request. The key fragment owns the input; this class only reads it through getKeyText
 * when the license info is built.
 */
package app.activation5;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import app.license6.ActivationRequest;
import app.license6.TokenInfo;
import app.usb.PermissionLevel;
import app.license8.LicenseActivationFragment;
import app.resid.ResourceIds;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class ActivationHostFragment extends LicenseActivationFragment {
    public ActivationKeyFragment keyFragment = new ActivationKeyFragment();

    @Override
    public void attachFragment(PageFragment fragment) {
        super.attachFragment(fragment);

        showNotice(ResourceIds.activationKeyTitle);

        keyFragment.setClickListener(this);

        // Export licenses get cancelOption as the forward action; all others get okOption.
        onItemChanged(null, isExportLicense() ? cancelOption : okOption);

        keyFragment.updateNextState();
    }

    @Override
    public void refreshIfStale() {
        super.refreshIfStale();
        keyFragment.updatePasteVisibility();
    }

    @Override
    public Object buildLicenseInfo() {
        ActivationRequest info = new ActivationRequest(ActivationRequest.ActivationType.FRONTEND_ACTIVATION, new TokenInfo(keyFragment.getKeyText(), isExportLicense()));
        return info;
    }


    @Override
    public PermissionLevel getDefaultRight() {
        return PermissionLevel.ADMIN;
    }

    @Override
    public PageContentFragment getPresenter() {
        return keyFragment;
    }
}
