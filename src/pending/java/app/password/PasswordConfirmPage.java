package app.password;

import app.resources.ids.ScanLayouts;
import app.ui8.BaseFragment;

public class PasswordConfirmPage extends BaseFragment {
    /**
     * Holds only its layout; the owning screen handles every action.
     */
    public PasswordConfirmPage() {
        this.setLayout(ScanLayouts.passwordConfirmLayout);
    }
}
