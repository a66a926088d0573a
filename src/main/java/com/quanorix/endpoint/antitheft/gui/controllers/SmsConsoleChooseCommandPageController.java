/*
 * Lets an admin pick an SMS command and send it to a phone number that is given as page input.
 * createInputParams writes the number under PERSON_PHONE, onRestoreState reads it into
 * m_phoneNumber, and onSaveState writes it back. The selected command starts as FIND, is shown by
 * the fragment and is updated through onItemSelected. Send has the fragment build the command for
 * the stored number, sends it as ANTITHEFT_SEND_SMS_COMMAND and then goes back twice. Access needs
 * admin rights and session authorization.
 */
package com.quanorix.endpoint.antitheft.gui.controllers;

import com.quanorix.endpoint.R;
import com.quanorix.antitheftcore.common.HelpAntitheft;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.fragments.BaseItemPickerFragment;
import com.quanorix.commontools.common.entities.AccessAuthorization;
import com.quanorix.endpoint.antitheft.core.common.CmdCode;
import com.quanorix.endpoint.antitheft.gui.entities.SmsCommandGuiEntity;
import com.quanorix.endpoint.antitheft.gui.fragments.SmsConsoleChooseCommandPageFragment;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.utilities.AccessRight;

/**
 * Sms console page controller.
 */
public class SmsConsoleChooseCommandPageController extends PageController
        implements BaseItemPickerFragment.OnItemSelectedListener<SmsCommandGuiEntity> {

    /**
     * Its code is 0, and onFragmentClick compares the clicked code against this value to recognise
     * Send.
     */
    public static final ActionButton BUTTON_SEND = ActionButtonFactory.createButton(0, R.string.action_send);
    public String m_phoneNumber;
    public SmsConsoleChooseCommandPageFragment m_fragment;
    /**
     * Default selection. The fragment is created with it, and onAttachToFragment reapplies the
     * current value, so a choice made earlier is kept across reattach.
     */
    public SmsCommandGuiEntity m_selectedCommand = SmsCommandGuiEntity.FIND;

    public SmsConsoleChooseCommandPageController() {
        m_fragment = new SmsConsoleChooseCommandPageFragment(m_selectedCommand);
    }

    public static StateWriter<ControllerStateKey> createInputParams(String a_personPhoneNumber) {
        StateWriter<ControllerStateKey> writer = new StateWriter<ControllerStateKey>();
        writer.writeString(ControllerStateKey.PERSON_PHONE, a_personPhoneNumber);
        return writer;
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Override
    public AccessAuthorization getAccessAuthorization() {
        return AccessAuthorization.SESSION;
    }

    @Override
    public AccessRight getRequiredAccessRight() {
        return AccessRight.ADMIN;
    }

    @Override
    public void onAttachToFragment(PageFragment a_fragment) {
        super.onAttachToFragment(a_fragment);

        setHeader(R.string.anti_theft_select_sms_command);
        setHelpPage(HelpAntitheft.SMS_COMMANDS);

        m_fragment.setOnFragmentClickListener(this);
        m_fragment.setOnCommandSelectedListener(this);
        setCommandSelected(m_selectedCommand);
        showBottomBarButtons(null, BUTTON_SEND);
    }

    @Override
    public void onFragmentClick(int a_fragmentResourceId) {
        if (a_fragmentResourceId == BUTTON_SEND.getCode()) {
            // The fragment turns the selected command and the restored phone number into the
            // payload; a null number is passed through unchanged.
            CommandHelper.send(CmdCode.ANTITHEFT_SEND_SMS_COMMAND,
                    m_fragment.getSmsCommand(m_phoneNumber));
            // The frame is captured before the controller goes back and is then used for a second
            // back step, so Send leaves two levels.
            PageFragment frame = getPageFrameFragment();
            navigateBack();
            frame.navigateBack();
        }
        // Every click, including Send, also goes to the base onClick afterwards.
        super.onClick(a_fragmentResourceId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRestoreState(StateReader<ControllerStateKey> a_controllerStates) {
        // The number is read before the base restore runs, while onSaveState calls the base first
        // and writes the number last.
        m_phoneNumber = a_controllerStates.readString(ControllerStateKey.PERSON_PHONE);
        super.onRestoreState(a_controllerStates);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSaveState(StateWriter<ControllerStateKey> stateWriter) {
        super.onSaveState(stateWriter);
        stateWriter.writeString(ControllerStateKey.PERSON_PHONE, m_phoneNumber);
    }

    public final void setCommandSelected(SmsCommandGuiEntity a_smsCommandEntity) {
        m_fragment.setCommandGuiEntity(a_smsCommandEntity);

    }

    @Override
    public void onItemSelected(int a_viewResId, SmsCommandGuiEntity a_entity) {
        m_selectedCommand = a_entity;
        setCommandSelected(m_selectedCommand);
    }
}
