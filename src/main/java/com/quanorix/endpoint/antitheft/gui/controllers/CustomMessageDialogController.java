/*
 * Dialog that shows a custom message with an OK button and closes on any fragment click. Its title
 * and text travel as controller state. createControllerParams writes the pair's first element
 * under PARAM_1 as the title and the second under PARAM_2 as the text. onRestoreState reads them
 * back into the fields, onAttachToFragment shows them, and onSaveState writes them out again under
 * the same keys.
 */
package com.quanorix.endpoint.antitheft.gui.controllers;

import com.quanorix.endpoint.R;
import android.util.Pair;

import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.AbstractDialogController;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.fragments.AbstractDialogFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.antitheft.gui.fragments.CustomMessageDialogFragment;
import com.quanorix.utilities.StringUtils;

@AnalyticsName("CustomMessageDialogController")
public class CustomMessageDialogController extends AbstractDialogController {

    public CustomMessageDialogFragment m_fragment;
    /**
     * Filled only from restored state; onAttachToFragment reads it, so restore must run before
     * attach.
     */
    public String m_customMessageTitle;
    public String m_customMessageText;

    public CustomMessageDialogController() {
        m_fragment = new CustomMessageDialogFragment();
    }

    public static StateWriter<ControllerStateKey> createControllerParams(Pair<String, String> customMessage) {
        StateWriter<ControllerStateKey> stateWriter = new StateWriter<ControllerStateKey>();
        stateWriter.writeString(ControllerStateKey.PARAM_1, customMessage.first);
        stateWriter.writeString(ControllerStateKey.PARAM_2, customMessage.second);
        return stateWriter;
    }

    @Override
    public void onAttachToFragment() {
        super.onAttachToFragment();
        m_fragment.setOnFragmentClickListener(this);

        m_fragment.setMessageText(m_customMessageText);
        // A null or empty title falls back to the generic anti-theft message title. For example, a
        // pair of ("", "Hello") shows that default title above "Hello".
        if (StringUtils.isNullOrEmpty(m_customMessageTitle)) {
            setHeaderText(R.string.antitheft_message_title);
        } else {
            setHeaderText(m_customMessageTitle);
        }
        showBottomButtons(null, CommonButtonBarButtons.BUTTON_OK);
    }

    @Override
    public void onFragmentClick(int fragmentResourceId) {
        // Every click, not only OK, is first given to the base class and then dismisses the
        // dialog.
        super.onFragmentClick(fragmentResourceId);
        dismissDialog();
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> controllerStates) {
        super.onRestoreState(controllerStates);
        // The keys must match createControllerParams and onSaveState: PARAM_1 holds the title and
        // PARAM_2 the text.
        m_customMessageTitle = controllerStates.readString(ControllerStateKey.PARAM_1);
        m_customMessageText = controllerStates.readString(ControllerStateKey.PARAM_2);
    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> stateWriter) {
        super.onSaveState(stateWriter);
        stateWriter.writeString(ControllerStateKey.PARAM_1, m_customMessageTitle);
        stateWriter.writeString(ControllerStateKey.PARAM_2, m_customMessageText);
    }

    @Override
    public AbstractDialogFragment getFragment() {
        return m_fragment;
    }
}
