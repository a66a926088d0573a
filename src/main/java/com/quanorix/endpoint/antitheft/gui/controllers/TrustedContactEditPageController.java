/*
 * Edits one trusted contact: with index -1 it starts a new contact, otherwise it fetches the
 * contact at that position and works on a clone, then writes the edits back with an add or an
 * update command. m_index is read by onAttachToFragment, so onRestoreState must have set it by
 * then; otherwise the page creates a new contact. Picking from the phone's contacts is chained: a
 * permission request tagged with client operation 1 leads, once granted, to a pick command, and
 * the selected contact is then copied into the working entity and the view. Save, the NEXT wizard
 * event and the button bar all end in save(), which copies the view into the entity before sending
 * it.
 */
package com.quanorix.endpoint.antitheft.gui.controllers;

import androidx.fragment.app.Fragment;

import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.common.HelpAntitheft;
import com.quanorix.antitheftcore.common.entities.TrustedContact;
import com.quanorix.commoncore.common.AvailableFeatureHelper;
import com.quanorix.commoncore.core.module.modules.ISmsToolStateApi;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.EventCode;
import com.quanorix.commongui.gui.common.controllers.AccessRestrictionPageController;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.entities.PermissionRequest;
import com.quanorix.commongui.gui.common.entities.PermissionRequestData;
import com.quanorix.commongui.gui.common.entities.PermissionRequestFinishedResponse;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.entities.ContactNumber;
import com.quanorix.commontools.common.entities.PhoneContact;
import com.quanorix.commontools.core.customizations.SecurityProductConfig;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.antitheft.gui.AntitheftPermissions;
import com.quanorix.endpoint.antitheft.gui.fragments.TrustedContactEditPageFragment;
import com.quanorix.endpoint.gui.permissions.EndpointPermissionDescriptors;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.utilities.AccessRight;

import java.util.LinkedList;
import java.util.List;

/**
 * controller for editing a trusted contact
 */
@AnalyticsName("AntitheftTrustedContactEdit")
public class TrustedContactEditPageController extends AccessRestrictionPageController implements IWizardSubPage {
    /**
     * The fragment is created with the controller. Attach, save and validation all go through this
     * one instance.
     */
    public TrustedContactEditPageFragment m_fragment = new TrustedContactEditPageFragment();
    /**
     * Working entity shown in the view. For an existing contact it is a clone of the fetched one,
     * so edits do not touch the returned object until a save sends them.
     */
    public TrustedContact m_currentItem;
    /**
     * -1 means a new contact. Any other value is the list position passed through
     * CURRENT_ITEM_INDEX.
     */
    public int m_index = -1;

    /**
     * Create TrustedContactEditPageController's params.
     *
     * @param index trusted contact index
     * @return params
     */
    public static StateWriter<ControllerStateKey> createParams(int index) {
        StateWriter<ControllerStateKey> typedParams = new StateWriter<ControllerStateKey>();
        // The list page passes the selected item's position in its full list. Picking the third
        // contact writes 2.
        typedParams.writeInt(ControllerStateKey.CURRENT_ITEM_INDEX, index);
        return typedParams;
    }

    // <PagePresenterComponentHandler>

    @Handler(declaredIn = EventCode.class, key = "ON_REQUEST_PERMISSIONS_FINISHED")
    public void handleExternalActivityResult(PermissionRequestFinishedResponse permissionResponse) {
        int clientOperation = permissionResponse.getClientOperation();
        // client operation 1 marks the contact-pick permission request
        if (clientOperation == 1 && permissionResponse.isSucceed()) {
            // This is only sent when the request tagged with operation 1 succeeded. A refused
            // permission leaves the page unchanged.
            CommandHelper.send(CmdCode.CONTACTS_PICK_CONTACT);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setHeader(R.string.antitheft_trusted_contact_title);

        setHelpPage(HelpAntitheft.ADMIN_CONTACT_ADD);

        // The shared validation listener reports the fragment's validation status to the common
        // page handling.
        m_fragment.setValidationStatusListener(new PageController.CommonValidationListener());
        m_fragment.setOnFragmentClickListener(this);

        // When the fragment restored its own state, the view already holds the user's edits, and
        // rebuilding the entity here would overwrite them.
        if (!m_fragment.isStateRestored()) {
            if (m_index == -1) {
                m_currentItem = new TrustedContact();
            }
            else  {
                // Fetches the stored contact at m_index and clones it, so Cancel leaves the stored
                // contact as it was.
                TrustedContact trustedContact = CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_ADMIN_CONTACT, m_index).getResult();
                m_currentItem = trustedContact.clone();
            }
            m_fragment.setupViewFromEntity(m_currentItem);
        }
        // The SMS note is shown only when all three hold: SIM support, the trusted-friend config
        // flag and available SMS functionality. If any one fails, the enable-commands checkbox is
        // hidden and the no-SMS note is used.
        if (AvailableFeatureHelper.isSimCardSupported() &&
                SecurityProductConfig.getInstance().ANTITHEFT_TRUSTED_FRIEND_ENABLED && ApplicationComponents.getModule(ISmsToolStateApi.class).isSmsFunctionalityAvailable()) {
            m_fragment.setNoteText(R.string.antitheft_trusted_contact_note);
        }
        else {
            m_fragment.hideEnableCommandsCheckbox();
            m_fragment.setNoteText(R.string.antitheft_trusted_contact_note_no_sms);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onWizardPageInit(IWizardController controller) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onWizardEvent(IWizardEvent event) {
        // Only NEXT saves. True is returned for every event, including those that do nothing here.
        if (event == WizardEvent.NEXT) {
            save();
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ActionButton getRightActionButton() {
        return CommonButtonBarButtons.BUTTON_SAVE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFragmentClick(int code) {
        // The add-number control starts the contact pick. Save stores and leaves the page. Other
        // codes go to the base class.
        if (code == R.id.trustedcontact_new_add_number) {
            pickTrustedFriendFromContacts();
        } else if (code == CommonButtonBarButtons.BUTTON_SAVE.getCode()) {
            // Save has to run before navigateBack so the view's values are read while the page is
            // still attached.
            save();
            navigateBack();
        } else {
            super.onFragmentClick(code);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRestoreState(StateReader<ControllerStateKey> stateProvider) {
        super.onRestoreState(stateProvider);

        // Without the key, m_index keeps -1 and the page edits a new contact.
        if (stateProvider.containsKey(ControllerStateKey.CURRENT_ITEM_INDEX)) {
            m_index = stateProvider.readInt(ControllerStateKey.CURRENT_ITEM_INDEX);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSaveState(StateWriter<ControllerStateKey> typedParams) {
        super.onSaveState(typedParams);
        // A contact that is new and not yet saved writes no index, so a restored page again treats
        // it as new.
        if (m_index != -1) {
            typedParams.writeInt(ControllerStateKey.CURRENT_ITEM_INDEX, m_index);
        }
    }

    /**
     * Called when contact is selected in contacts list
     *
     * @param contact the selected contact
     */
    @Handler(declaredIn = com.quanorix.commoncore.common.EventCode.class, key = "CONTACTS_CONTACT_SELECTED")
    public void setupFromContactsList(PhoneContact contact) {
        // A null contact is ignored. Otherwise the name is overwritten and the phone numbers are
        // replaced, not merged, and the view is refilled from the entity.
        if (contact != null) {
            m_currentItem.setName(contact.getName());
            m_currentItem.setPhoneNumbers(getContactNumbers(contact.getContactNumbers()));
            m_fragment.setupViewFromEntity(m_currentItem);
        }
    }

    /**
     * Keeps the numbers in list order, one string per ContactNumber. An empty list gives an empty
     * result, and numbers must not be null.
     */
    public final LinkedList<String> getContactNumbers(List<ContactNumber> numbers) {
        LinkedList<String> result = new LinkedList<String>();
        for (ContactNumber contactNumber : numbers) {
            result.add(contactNumber.getNumber());
        }
        return result;
    }
    // </PagePresenterComponentHandler>

    public final void pickTrustedFriendFromContacts() {
        PermissionRequestData permissionRequestData =
                new PermissionRequestData(AntitheftPermissions.PERMISSION_ACCESS_CONTACTS, EndpointPermissionDescriptors.PERMISSION_CONTACTS);
        // Client operation 1 is the tag that handleExternalActivityResult checks to recognise this
        // request when its result comes back.
        permissionRequestData.setClientOperation(1);
        CommandHelper.send(com.quanorix.commongui.gui.common.CmdCode.REQUEST_PERMISSIONS, new PermissionRequest((Fragment) getPageFrameFragment(), permissionRequestData));
    }

    public final void save() {
        // The view is copied into the entity first, so the command carries the latest input.
        m_fragment.setupEntityFromView(m_currentItem);
        if (m_index == -1) {
            CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_ADD_ADMIN_CONTACT, m_currentItem);
            // After an add, the index is taken from the entity. If it is not -1, a later save on
            // this page updates instead of adding again.
            m_index = m_currentItem.getIndex();
        }
        else {
            CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_UPDATE_ADMIN_CONTACT, m_currentItem);
        }
    }

    @Override
    public int getEditButtonLabel() {
        return R.string.antitheft_edit;
    }

    @Override
    public void showEditActionButton() {
        super.showEditActionButton();
        // Revalidates when the edit button is shown, so the save state matches what is currently
        // typed.
        m_fragment.validate();
    }

    @Override
    public AccessRight getMinimumEditRights() {
        // Editing this page requires administrator rights.
        return AccessRight.ADMIN;
    }

    @Override
    public TrustedContactEditPageFragment getFragment() {
        return m_fragment;
    }
}
