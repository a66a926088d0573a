/*
 * Binds one list item to the selection callback, so a card click needs no arguments: invoke calls
 * onSelect with the stored item and returns Unit. LazyItemContent remembers one per item while
 * rows are selectable.
 */
package app.ui.licensescreen;

import activation.LicenseViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click handler that passes its fixed selection to onSelect when run.
 */
public final class ItemSelectAction implements Function0 {
    public final Function1 onSelect;
    public final LicenseViewModel.ActivableLicenseItem selection;

    public ItemSelectAction(Function1 onSelect, LicenseViewModel.ActivableLicenseItem selection) {
        this.onSelect = onSelect;
        this.selection = selection;
    }

    @Override
    public Object invoke() {
        invokeCallback();
        return Unit.INSTANCE;
    }

    public final void invokeCallback() {
        onSelect.invoke(selection);
    }
}
