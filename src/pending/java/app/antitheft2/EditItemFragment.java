/*
 * Edits one trusted SIM entry as a protected admin page. The arguments pick the mode: an index
 * loads a clone of the stored SIM, the PARAM_1 flag creates a new entry prefilled with a localized
 * name and the current SIM's IMSI, and with neither the entry starts empty. The second form field
 * is editable only when the entry is the current SIM. Choosing MENU_ITEM_14 collects the form,
 * sends an add or an update depending on whether an index is set, and navigates back.
 */
package app.antitheft2;

import com.quanorix.commongui.common.ControllerStateKey;


import com.quanorix.app.endpointsecurity.R;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import app.antitheft3.AntiTheftKeys;
import app.model2.SimIdentity;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.framework.commands.CommandHelper;
import app.usb.PermissionLevel;
import com.quanorix.utilities.StringUtils;
import app.forms.ParamEntryFragment;
import app.strings.LocaleStrings;
import app.resid.ResourceIds;
import app.base3.BaseScreen;
import app.base3.MenuActions;
import app.base3.MenuItem;
import app.base3.ProtectedFragment;
import uires.GuiStrings;

public class EditItemFragment extends ProtectedFragment {
    /**
     * State key for the create-new-item flag written by createNewItemArguments.
     */
    public static final ControllerStateKey paramKey = ControllerStateKey.PARAM_1;
    public SimIdentity currentItem;
    public String itemName;
    public ParamEntryFragment model = new ParamEntryFragment();
    /**
     * True only when the arguments carried the PARAM_1 flag; initItem then prefills the new entry
     * from the current SIM.
     */
    public Boolean createsNewItem = Boolean.FALSE;
    public int currentItemIndex = -1;

    public static StateWriter createArguments(int index) {
        StateWriter arguments = new StateWriter();
        arguments.writeInt(ControllerStateKey.CURRENT_ITEM_INDEX, index);
        return arguments;
    }

    public static StateWriter createNewItemArguments() {
        StateWriter arguments = new StateWriter();
        arguments.writeBoolean(paramKey, true);
        return arguments;
    }

    @Override
    public ParamEntryFragment getFragment() {
        return this.model;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setTitleResource(GuiStrings.trustedSimTitle);
        // Read on every attach before initItem, which compares it with the stored entry's IMSI.
        this.itemName = (String) CommandHelper.send(AntiTheftKeys.getCurrentSimImsi).getResult();
        this.model.setToggleListener(new BaseScreen.ToggleListener());
        initItem();
    }

    @Override
    public void onRestoreState(StateReader reader) {
        // The new-item flag takes precedence: when both keys are present, the index is not read
        // and stays -1.
        if (reader.containsKey(paramKey)) {
            this.createsNewItem = Boolean.valueOf(reader.readBoolean(paramKey));
        } else if (reader.containsKey(ControllerStateKey.CURRENT_ITEM_INDEX)) {
            this.currentItemIndex = reader.readInt(ControllerStateKey.CURRENT_ITEM_INDEX);
        }
        super.onRestoreState(reader);
    }

    @Override
    public void onSaveState(StateWriter writer) {
        super.onSaveState(writer);
        if (this.currentItemIndex != -1) {
            writer.writeInt(ControllerStateKey.CURRENT_ITEM_INDEX, this.currentItemIndex);
        }
    }

    @Override
    public void onAction(int itemId) {
        if (itemId == R.id.confirmButton) {
            // The confirm button shows an entry whose name and IMSI are both the current IMSI,
            // then navigates back. The id still goes on to the superclass below.
            SimIdentity simInfo = new SimIdentity(this.itemName, this.itemName);
            this.model.showEntry(simInfo);
            navigateBack();
        }
        super.onAction(itemId);
        if (itemId == MenuActions.MENU_ITEM_14.getResolvedId()) {
            this.model.collectEntry(this.currentItem);
            // Index -1 means the entry is not stored yet, so it is added; otherwise the stored
            // entry at that index is updated.
            if (this.currentItemIndex == -1) {
                CommandHelper.send(AntiTheftKeys.addTrustedSim, this.currentItem);
            } else {
                CommandHelper.send(AntiTheftKeys.updateTrustedSim, this.currentItem);
            }
            navigateBack();
        }
    }

    @Override
    public int getTitleResId() {
        return ResourceIds.protectedPageTitle;
    }

    @Override
    public PermissionLevel getRequiredAccess() {
        return PermissionLevel.ADMIN;
    }

    @Override
    public MenuItem getFallbackItem() {
        return MenuActions.MENU_ITEM_14;
    }

    public void initItem() {
        // Starts false; only the new-from-current-SIM case, or a stored entry whose IMSI equals
        // the current one, sets it to true.
        Boolean isMainSim = Boolean.FALSE;
        if (this.currentItemIndex == -1) {
            if (!this.createsNewItem.booleanValue()) {
                this.currentItem = new SimIdentity();
            } else {
                this.currentItem = new SimIdentity(LocaleStrings.getLocalizedValue(), this.itemName);
                isMainSim = Boolean.TRUE;
            }
        } else {
            this.currentItem = ((SimIdentity) CommandHelper.send(AntiTheftKeys.getTrustedSim, this.currentItemIndex).getResult()).clone();
            // A null or empty current IMSI never matches, so the field stays locked. For example,
            // a current "A" with a stored "A" unlocks it, while a stored "B" keeps it locked.
            if (!StringUtils.isNullOrEmpty(this.itemName) && this.itemName.equals(this.currentItem.getImsi())) {
                isMainSim = Boolean.TRUE;
            }
        }
        // Locked is the inverse, so the second field can be changed only for the current SIM's
        // entry.
        this.model.setSecondFieldLocked(!isMainSim.booleanValue());
        this.model.showEntry(this.currentItem);
    }
}
