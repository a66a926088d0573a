/*
 * Wizard page backed by a ConfigFragment presenter that offers MENU_ITEM_08. Choosing that item
 * ends the step with notifyDone; other items go to the superclass.
 */
package app.antitheft2;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import app.forms.ConfigFragment;
import presenters.ScreenPresenter;
import app.base3.MenuActions;
import app.wizard2.ListenerBase;

public class SecurityFragment extends ListenerBase {
    public ConfigFragment model = new ConfigFragment();

    @Override
    public ScreenPresenter getPresenter() {
        return this.model;
    }

    @Override
    public void attachFragment(PageFragment fragment) {
        super.attachFragment(fragment);
        this.model.attachHost(this);
        onItemChanged(null, MenuActions.MENU_ITEM_08);
    }

    @Override
    public void onItemSelected(int menuId) {
        if (menuId == MenuActions.MENU_ITEM_08.getResolvedId()) {
            notifyDone();
        } else {
            super.onItemSelected(menuId);
        }
    }
}
