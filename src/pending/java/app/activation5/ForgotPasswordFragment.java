/*
 * Drives the account-credentials activation step. CredentialsFragment collects the input, and this
 * class turns it into a CredentialsActivation request. The forward action reports the license
 * result. The link in the credentials form opens a help page whose address is resolved at run
 * time.
 */
package app.activation5;

import com.quanorix.app.endpointsecurity.R;

import analytics.PlaceholderResolver;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import app.resources.ids.ResourceIdBlockTwo;
import activation4.CredentialsActivation;
import app.overlay.ActivityLauncher;
import app.usb.PermissionLevel;
import app.license8.LicenseActivationFragment;
import app.credentials3.Credentials;
import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class ForgotPasswordFragment extends LicenseActivationFragment {

    /**
     * A single forward action shared by every instance, labelled with the account activate text.
     */
    public static final MenuItem forgotPasswordAction = MenuItemFactory.createItem(0, ResourceIdBlockTwo.accountActivateButton);
    public final String forgotPasswordUrl = "https://go.vendor.example/account_forgot?lng=[[languageId]]";
    public CredentialsFragment credentialsFragment = new CredentialsFragment();

    @Override
    public void attachFragment(PageFragment fragment) {
        super.attachFragment(fragment);

        showNotice(ResourceIdBlockTwo.accountActivationTitle);

        credentialsFragment.setClickListener(this);

        onItemChanged(null, forgotPasswordAction);

        credentialsFragment.updateNextState();
    }

    @Override
    public void onItemSelected(int id) {

        if (id == forgotPasswordAction.getResolvedId()) {
            reportLicenseResult();
        } else if (id == R.id.forgotPasswordLink) {
            final PlaceholderResolver resolver = (PlaceholderResolver) getModel(PlaceholderResolver.class);
            // The URL template's placeholder is filled in asynchronously. addListener keeps the
            // subscription, and the browser opens once the resolved string arrives.
            addListener(resolver.resolveAsFlow(forgotPasswordUrl)
                    .subscribe( result ->
                            ActivityLauncher.openUrl( (String) result )));

        }
        // Runs for every id, including the two handled above.
        super.onItemSelected(id);
    }

    @Override
    public Object buildLicenseInfo() {
        // Reads both fields at call time, so the request reflects the current input.
        return new CredentialsActivation(new Credentials(credentialsFragment.getUsername(), credentialsFragment.getPassword()), isExportLicense());
    }

    @Override
    public PermissionLevel getDefaultRight() {
        return PermissionLevel.ADMIN;
    }


    @Override
    public PageContentFragment getPresenter() {
        return credentialsFragment;
    }
}
