/*
 * Hosts the enrollment wizard and carries an auto-enroll flag across state save and restore.
 * createOpenParams writes the flag under KEY_AUTO_ENROLL, onRestoreState reads it back before the
 * base class restores, and getTreeBuilder passes it to the wizard tree builder.
 */
package com.quanorix.mdmgui.gui.controllers;

import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.wizard.IWizardTreeBuilder;
import com.quanorix.commongui.gui.wizard.WizardPageController;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("DONT_TRACK")
public class MdmEnrollmentWizardController extends WizardPageController {
    public static final ControllerStateKey KEY_AUTO_ENROLL = ControllerStateKey.PARAM_1;

    public boolean m_autoEnroll = false;

    static public StateWriter<ControllerStateKey> createOpenParams(boolean autoEnroll) {
        StateWriter<ControllerStateKey> sw = new StateWriter<ControllerStateKey>();
        sw.writeBoolean(KEY_AUTO_ENROLL, autoEnroll);
        return sw;
    }

    @Override
    public IWizardTreeBuilder getTreeBuilder() {
        return new EnrollmentWizardBuilder.EnrollTreeBuilder(m_autoEnroll);
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> state) {
        // Set before calling super, so the flag is already in place while the base class restores
        // its own state.
        m_autoEnroll = state.readBoolean(KEY_AUTO_ENROLL);
        super.onRestoreState(state);
    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> state) {
        state.writeBoolean(KEY_AUTO_ENROLL, m_autoEnroll);
        super.onSaveState(state);
    }
}
