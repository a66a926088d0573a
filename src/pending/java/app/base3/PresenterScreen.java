/*
 * Progress page backed by an InputTypeFlags model that shows a single MENU_ITEM_01 option and
 * closes the page when that option is chosen.
 */
package app.base3;

import pages.InputTypeFlags;

public class PresenterScreen extends ProgressFragment {
    public final InputTypeFlags presenterModel = new InputTypeFlags();

    @Override
    public void onAction(int i) {
        if (i == MenuActions.MENU_ITEM_01.getResolvedId()) {
            close();
        }
    }

    @Override
    public void initFragment() {
        this.presenterModel.setClickListener(this);
        showOptions(null, MenuActions.MENU_ITEM_01);
    }

    @Override
    public InputTypeFlags getFragment() {
        return this.presenterModel;
    }
}
