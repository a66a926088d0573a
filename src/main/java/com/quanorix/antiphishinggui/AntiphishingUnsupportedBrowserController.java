/*
 * Drives the page shown for an unsupported browser, carrying the browser name through controller
 * state under PARAM_1. createControllerParams writes the name into a new StateWriter,
 * onRestoreState reads it back, and onSaveState writes it again. onAttachToFragment uses the name
 * as the header when one has been read, and always marks the page as a security risk.
 */
package com.quanorix.antiphishinggui;

import com.quanorix.antiphishingcore.common.entities.AntiphishingBrowserEntity;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.utilities.StringUtils;

public class AntiphishingUnsupportedBrowserController extends PageController {

    public final AntiphishingUnsupportedBrowserFragment m_fragment = new AntiphishingUnsupportedBrowserFragment();
    public String m_browserName;

    public AntiphishingUnsupportedBrowserController() {
        // empty constructor
    }

    /**
     * Overload that takes only the entity's app name and delegates to the String version.
     */
    public static StateWriter<ControllerStateKey> createControllerParams(AntiphishingBrowserEntity browserInfo) {
        return createControllerParams(browserInfo.getAppName());
    }

    @Override
    public void onAttachToFragment(PageFragment pf) {
        super.onAttachToFragment(pf);

        // A null or empty name leaves the header unchanged rather than setting a blank one.
        if (!StringUtils.isNullOrEmpty(m_browserName)) {
            setHeader(m_browserName);
        }

        // Set whether or not a name was available.
        setPageStatus(ItemStatus.SECURITY_RISK);
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> savedState) {
        super.onRestoreState(savedState);

        m_browserName = savedState.readString(ControllerStateKey.PARAM_1);
    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> stateWriter) {
        super.onSaveState(stateWriter);

        // Uses the same PARAM_1 key as createControllerParams and onRestoreState; all three must
        // agree or the name is lost across a restore.
        stateWriter.writeString(ControllerStateKey.PARAM_1, m_browserName);
    }

    @Override
    public AntiphishingUnsupportedBrowserFragment getFragment() {
        return m_fragment;
    }

    public static StateWriter<ControllerStateKey> createControllerParams(String browserName) {
        StateWriter<ControllerStateKey> params = new StateWriter<>();

        params.writeString(ControllerStateKey.PARAM_1, browserName);

        return params;
    }
}
