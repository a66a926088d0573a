package app.ui.licensescreen;

import activation.LicenseViewModel;

import hq0.l0_2;

import yq0.a_2;
import yq0.l_2;

/**
 * Click handler that passes its fixed selection to onSelect when run.
 */
public final class ItemSelectAction implements a_2 {
    public final l_2 onSelect;
    public final LicenseViewModel.ActivableLicenseItem selection;

    public ItemSelectAction(l_2 onSelect, LicenseViewModel.ActivableLicenseItem selection) {
        this.onSelect = onSelect;
        this.selection = selection;
    }

    @Override
    public Object a() {
        invokeCallback();
        return l0_2.a;
    }

    public final void invokeCallback() {
        onSelect.n(selection);
    }
}
