/*
 * Admin-level wizard page for Wi-Fi protection, reached from the security-status page. Its wizard
 * event activates the WIFI_CONNECTION check only when the background location permission is
 * present, then always passes the event to the base class. Like the admin page, it returns a
 * SecurityRequestFactory that leads to the device-security landing page.
 */
package devicemanagement;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import app.usb.PermissionLevel;
import audit.module.QuavaVikModule;
import app.security.checks.SecurityCheckType;
import auditresources.AuditStrings;
import pagetypes.PermissionPage;
import analytics.PackageChecker;
import app.wizard2.PageScreenProvider;
import app.wizard2.ResultProvider;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;

public class WifiProtectionFragment extends PageScreenProvider implements PermissionPage {

    @Override
    public void attachFragment(final PageFragment fragment) {
        // The flag is set before the base attach, as on AdminSecurityFragment.
        setFlagEnabled(true);
        super.attachFragment(fragment);
        setTitleRes(AuditStrings.adminWizardTitle);
    }

    @Override
    public void onAction(final IWizardEvent action) {
        if (findModule(PackageChecker.class).hasPackages("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            getModule(QuavaVikModule.class).activateFeature(SecurityCheckType.WIFI_CONNECTION);
        }
        super.onAction(action);
    }

    @Override
    public ResultProvider createResultProvider() {
        return new SecurityRequestFactory();
    }

    @Override
    public PermissionLevel getPermissionLevel() {
        return PermissionLevel.ADMIN;
    }

}
