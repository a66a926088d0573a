/*
 * Lists the trusted contacts in admin mode. It loads them with a command on attach and again after
 * each delete. Edit and a picked item both open the edit page with the position of the first
 * selected contact, and Add opens it with no parameters, so that page creates a new contact.
 * Delete sends one remove command per selected contact, then reloads. While a contact is
 * mandatory, getActionButtons drops the admin delete button whenever a delete could empty the
 * list.
 */
package com.quanorix.endpoint.antitheft.gui.controllers;

import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.common.HelpAntitheft;
import com.quanorix.antitheftcore.common.entities.TrustedContact;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.antitheft.gui.fragments.TrustedContactListPageFragment;
import com.quanorix.framework.commands.CommandHelper;

import java.util.Collections;
import java.util.List;

/**
 * Controller for the trusted contact list page
 */
@AnalyticsName("AntitheftTrustedContactList")
public class TrustedContactListPageController extends ListPageController<TrustedContact> implements ListPageController.OnItemPickedListener<TrustedContact>, IWizardSubPage {
    /**
     * One fragment instance owns the list view used for selection, the items and the button state.
     */
    public TrustedContactListPageFragment m_fragment = new TrustedContactListPageFragment();

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setHeader(R.string.antitheft_trusted_contacts_title);

        setHelpPage(HelpAntitheft.ADMIN_CONTACT);
        // The list has to be wired to the fragment's list view before reloadItems fills it, and
        // this controller listens for both picks and selection changes.
        setListInAdminMode(true);
        setListViewFragment(m_fragment.getListViewFragment());
        setOnItemPickedListener(this);
        m_fragment.getListViewFragment().setOnSelectionChangedListener(this);
        m_fragment.setOnFragmentClickListener(this);

        // reloadItems also resets the action buttons to match the new list.
        reloadItems();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    /**
     * Handle click on an action button
     *
     * @param buttonClicked pressed button
     */
    @Override
    public void onAction(int buttonClicked) {
        if (buttonClicked == CommonActionButtons.EDIT_BUTTON.getCode()) {
            navigateToSubPage(TrustedContactEditPageController.class, getParamsOfSelectedTrustedFriend());
        } else if (buttonClicked == CommonActionButtons.ADD_BUTTON.getCode()) {
            // No parameters means the edit page keeps index -1 and adds a new contact.
            navigateToSubPage(TrustedContactEditPageController.class);
        } else if (buttonClicked == CommonActionButtons.DELETE_BUTTON.getCode()) {
            // Each selected contact gets its own remove command, and the list is reloaded once
            // after all of them.
            for (TrustedContact trustedContact : m_fragment.getListViewFragment().getSelectedItems()) {
                CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_REMOVE_ADMIN_CONTACT, trustedContact);
            }
            reloadItems();
        } else {
            super.onAction(buttonClicked);
        }
    }

    public final StateWriter<ControllerStateKey> getParamsOfSelectedTrustedFriend() {
        // Only the first selected contact is used. Its position comes from indexOf on the full
        // list: in [A, B, C] with B selected, the index is 1. If it is not found, the index is -1
        // and the edit page treats it as a new contact.
        TrustedContact selectedTrustedContact = m_fragment.getListViewFragment().getSelectedItems().getFirst();
        return TrustedContactEditPageController.createParams(m_fragment.getListViewFragment().getAllItems().indexOf(selectedTrustedContact));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<ActionButton> getActionButtons(int items) {
        List<ActionButton> actionButtons = super.getActionButtons(items);
        // when a contact is mandatory, hide delete if all items are selected or only one item exists
        if (isSingleContactMandatory() && (getListViewFragment().getAllItemsCount() == items || getListViewFragment().getAllItemsCount() == 1)) {
            // With 3 contacts and all 3 selected, or with 1 contact, the button is removed. With 3
            // contacts and 2 selected, it stays.
            actionButtons.remove(CommonActionButtons.ADMIN_DELETE_BUTTON);
        }

        return actionButtons;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onItemPicked(TrustedContact item) {
        // The picked item argument is not used. The edit target comes from the current selection,
        // as with the Edit button.
        navigateToSubPage(TrustedContactEditPageController.class, getParamsOfSelectedTrustedFriend());
    }

    public final void reloadItems() {
        // Both the initial fill and each post-delete refresh read the full contact list through
        // this command.
        Iterable<TrustedContact> devices = CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_ADMIN_CONTACTS).getResult();

        m_fragment.getListViewFragment().setItems(devices);

        resetActionButtons();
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
        // False for every event. This page takes no part in wizard transitions.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<ActionButton> getFixedActionButtons() {
        // Admin Add is appended to the base fixed buttons.
        return ActionButtonFactory.appendButtons(super.getFixedActionButtons(), CommonActionButtons.ADMIN_ADD_BUTTON);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<ActionButton> getSelectionFixedActionButtons() {
        // While items are selected, no fixed buttons are shown.
        return Collections.<ActionButton>emptyList();
    }

    /**
     * Always true here. It is not final, so a subclass can change the delete rule in
     * getActionButtons.
     */
    public boolean isSingleContactMandatory() {
        return true;
    }
}
