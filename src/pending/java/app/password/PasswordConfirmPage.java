package app.password;

import app.resources.ids.ScanLayouts;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class PasswordConfirmPage extends PageContentFragment {
    /**
     * Holds only its layout; the owning screen handles every action.
     */
    public PasswordConfirmPage() {
        setContentLayoutId(ScanLayouts.passwordConfirmLayout);
    }
}
