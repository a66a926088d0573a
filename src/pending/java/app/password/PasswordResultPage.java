package app.password;

import app.resources.ids.ScanLayouts;
import app.ui8.BaseFragment;

public class PasswordResultPage extends BaseFragment {
    /**
     * Holds only its layout; the owning screen handles every action.
     */
    public PasswordResultPage() {
        this.setLayout(ScanLayouts.passwordResultLayout);
    }
}
