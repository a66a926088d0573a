/*
 * Shows a trusted-SIM entry form prefilled with a localized name and the IMSI returned by the
 * getCurrentSimImsi command, with the number field left editable. Choosing MENU_ITEM_11 sends the
 * built entry with the addTrustedSim command. Other menu ids go to the superclass, and the menu is
 * refreshed after every action.
 */
package app.antitheft2;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import app.antitheft3.AntiTheftKeys;
import com.quanorix.framework.commands.CommandHelper;
import app.forms.EditEntryFragment;
import app.strings.LocaleStrings;
import app.base3.MenuActions;
import app.base3.ProgressFragment;
import uires.GuiStrings;

public class AntiTheftFragment extends ProgressFragment {
    public EditEntryFragment settingsModel = new EditEntryFragment();

    @Override
    public PageContentFragment getFragment() {
        return this.settingsModel;
    }

    @Override
    public void initFragment() {
        super.initFragment();
        this.settingsModel.setName(LocaleStrings.getLocalizedValue());
        this.settingsModel.setNumber((String) CommandHelper.send(AntiTheftKeys.getCurrentSimImsi).getResult());
        this.settingsModel.setNumberEnabled(true);
        this.settingsModel.attachHost(this);
        showMessage(GuiStrings.simEntryMessage);
        showOptions(MenuActions.MENU_ITEM_12, MenuActions.MENU_ITEM_11);
    }

    @Override
    public void onAction(int menuId) {
        if (menuId == MenuActions.MENU_ITEM_11.getResolvedId()) {
            CommandHelper.send(AntiTheftKeys.addTrustedSim, this.settingsModel.buildEntry());
        } else {
            super.onAction(menuId);
        }
        // Runs after both branches, so the menu reflects whatever the add or the superclass
        // changed.
        refreshMenu();
    }
}
