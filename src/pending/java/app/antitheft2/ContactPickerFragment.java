/*
 * Edits one trusted contact, either a new AlertConfig or a clone of the one stored at
 * currentItemIndex, as a wizard step or a protected admin page. The contact can be filled from the
 * device contacts. openContactPicker sends an OPEN_PICKER request for the contacts permission
 * group, the permission-finished handler then issues contactsPickContact, and the selection
 * handler copies the chosen name and numbers into the item. On NEXT or MENU_ITEM_14 the form is
 * collected into the item and sent as an add (the first time) or an update. After an add the new
 * index is kept, and the index survives state save and restore.
 */
package app.antitheft2;

import com.quanorix.commongui.common.ControllerStateKey;

import com.quanorix.app.endpointsecurity.R;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import java.util.LinkedList;
import java.util.List;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import app.antitheft3.AntiTheftHelpPages;
import app.antitheft3.AntiTheftKeys;
import app.model2.AlertConfig;
import settings.antitheft.AntiTheftSettings;
import app.events3.EventKeys;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.framework.commands.CommandHelper;
import app.config6.CommandKeys;
import app.usb.PermissionLevel;
import app.data.ItemList;
import app.data.LabeledIndex;
import app.antitheft.AntitheftKeys;
import app.forms.BlockEntryFragment;
import host.FragmentHost;
import permissions.PermissionEvents;
import permissions.PickerEvents;
import app.permission8.PermissionGroups;
import app.policy.storage.ConfigurationSettingObserver;
import app.choice.Entitlement;
import app.choice.ItemPair;
import app.choice.LabeledBundle;
import app.resid.ResourceIds;
import app.base3.BaseScreen;
import app.base3.MenuActions;
import app.base3.MenuItem;
import app.base3.ProtectedFragment;
import uires.GuiStrings;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;

public class ContactPickerFragment extends ProtectedFragment implements FlowHandler {
    /**
     * Working item edited by the form; it is what saveCurrentItem sends with the add or update
     * command.
     */
    public AlertConfig currentItem;
    public StepContext actionHandler;
    public BlockEntryFragment model = new BlockEntryFragment();
    /**
     * -1 means no stored contact yet, so saving adds instead of updating. It is set from restored
     * state or from the index returned after the first add.
     */
    public int currentItemIndex = -1;

    /**
     * Arguments that open the page on the stored contact at index; without them the page starts
     * with a new contact.
     */
    public static StateWriter createArguments(int index) {
        StateWriter arguments = new StateWriter();
        arguments.writeInt(ControllerStateKey.CURRENT_ITEM_INDEX, index);
        return arguments;
    }

    @Override
    public BlockEntryFragment getFragment() {
        return this.model;
    }

    @Override
    public void onAttach(StepContext context) {
        this.actionHandler = context;
    }

    @Override
    public boolean accepts(IWizardEvent action) {
        // Saves before the wizard moves on; the event is accepted in every case.
        if (action == WizardEvent.NEXT) {
            saveCurrentItem();
        }
        return true;
    }

    private void subscribeToState() {
        // The observed value is cast to Boolean and passed to onSettingLockChanged; addListener
        // registers the subscription with the page.
        addListener(((ConfigurationSettingObserver) getService(ConfigurationSettingObserver.class)).observeSetting(AntiTheftSettings.antiTheftTrustedContactList).subscribe(locked -> onSettingLockChanged((Boolean) locked)));
    }

    private void saveCurrentItem() {
        this.model.collectEntry(this.currentItem);
        // First save of a new contact: add it and adopt its index, so the next save updates rather
        // than adding a duplicate. For example, index -1 leads to an add that returns index 3, and
        // the next NEXT sends an update for 3.
        if (this.currentItemIndex == -1) {
            CommandHelper.send(AntiTheftKeys.addTrustedContact, this.currentItem);
            this.currentItemIndex = this.currentItem.getIndex();
            return;
        }
        CommandHelper.send(AntiTheftKeys.updateTrustedContact, this.currentItem);
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setTitleResource(GuiStrings.trustedContactTitle);
        setHelpPage(AntiTheftHelpPages.trustedContactPage);
        this.model.setToggleListener(new BaseScreen.ToggleListener());
        this.model.attachHost(this);
        // Builds and shows the item only when the form has no loaded entry, so an entry already in
        // the form is not replaced.
        if (!this.model.isEntryLoaded()) {
            if (this.currentItemIndex == -1) {
                this.currentItem = new AlertConfig();
            } else {
                // Fetches the stored contact by index and edits a clone of it.
                this.currentItem = ((AlertConfig) CommandHelper.send(AntiTheftKeys.getAdminContact, this.currentItemIndex).getResult()).clone();
            }
            this.model.showEntry(this.currentItem);
        }
        this.model.hideAntispamCheck();
        this.model.setTitle(GuiStrings.trustedContactHint);
        subscribeToState();
    }

    @Override
    public void onRestoreState(StateReader reader) {
        super.onRestoreState(reader);
        // A missing key leaves the index at -1, which means a new contact.
        if (reader.containsKey(ControllerStateKey.CURRENT_ITEM_INDEX)) {
            this.currentItemIndex = reader.readInt(ControllerStateKey.CURRENT_ITEM_INDEX);
        }
    }

    @Override
    public void onSaveState(StateWriter writer) {
        super.onSaveState(writer);
        // Written only for a stored contact, so a restored new-contact page stays at -1.
        if (this.currentItemIndex != -1) {
            writer.writeInt(ControllerStateKey.CURRENT_ITEM_INDEX, this.currentItemIndex);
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

    @Override
    public void navigateToResult() {
        super.navigateToResult();
        this.model.clearFields();
    }

    @Override
    public void onAction(int itemId) {
        // The pick-contact button returns early and never reaches the save or the superclass
        // handling.
        if (itemId == R.id.pickContactButton) {
            openContactPicker();
            return;
        }
        if (itemId == MenuActions.MENU_ITEM_14.getResolvedId()) {
            saveCurrentItem();
            navigateBack();
        } else {
            super.onAction(itemId);
        }
    }

    /**
     * Keeps only each entry's label, in list order; an empty list gives an empty result.
     */
    public final LinkedList mapContacts(List contacts) {
        LinkedList contactNames = new LinkedList<>();
        for (LabeledIndex ci : (List<LabeledIndex>) contacts) {
            contactNames.add(ci.getLabel());
        }
        return contactNames;
    }

    @Handler(declaredIn = PermissionEvents.class, key = "ON_REQUEST_PERMISSIONS_FINISHED")
    public void onPermissionsFinished(LabeledBundle automaticRenewPurchaseRequest) {
        // Only a finished request with priority 1 that is also enabled triggers the pick command;
        // anything else is ignored.
        if (automaticRenewPurchaseRequest.getPriority() == 1 && automaticRenewPurchaseRequest.isEnabled()) {
            CommandHelper.send(CommandKeys.contactsPickContact);
        }
    }

    public final void openContactPicker() {
        // Requests the contacts permission group at level 1 and sends it together with the host.
        Entitlement request = new Entitlement(AntitheftKeys.accessContactKey, PermissionGroups.contactsGroup);
        request.setLevel(1);
        CommandHelper.send(PickerEvents.OPEN_PICKER, new ItemPair((FragmentHost) getHost(), request));
    }

    @Handler(declaredIn = EventKeys.class, key = "CONTACTS_CONTACT_SELECTED")
    public void onContactSelected(ItemList selection) {
        // A null selection leaves the item untouched; otherwise its name and numbers are replaced
        // and the form is redrawn.
        if (selection != null) {
            this.currentItem.setName(selection.getName());
            this.currentItem.setNumbers(mapContacts(selection.getEntries()));
            this.model.showEntry(this.currentItem);
        }
    }
}
