/*
 * Wizard page shown at admin permission level. When its wizard event fires, it first sends
 * Boolean.TRUE on the quavaVikSetActive command key and only then lets the base class handle the
 * event. Its result provider is a new SecurityRequestFactory, which routes the wizard on to the
 * device-security landing page.
 */
package devicemanagement;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import app.usb.PermissionLevel;
import auditresources.AuditStrings;
import security.audit.AuditServiceKeys;
import com.quanorix.framework.commands.CommandHelper;
import app.wizard2.PageScreenProvider;
import app.wizard2.ResultProvider;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;

public class AdminSecurityFragment extends PageScreenProvider {

    @Override
    public void attachFragment(final PageFragment fragment) {
        // The flag is set before super.attachFragment runs, so the base class already sees it
        // enabled while attaching.
        setFlagEnabled(true);
        super.attachFragment(fragment);
        setTitleRes(AuditStrings.adminWizardTitle);
    }

    @Override
    public void onAction(final IWizardEvent action) {
        CommandHelper.send(AuditServiceKeys.quavaVikSetActive, Boolean.TRUE);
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
