/*
 * Shows the details of one aggregated SMS log entry. A caller builds the page's parameters with
 * createParams, and onRestoreState reads the entry back under the same SMS_LOG key into
 * m_smsLogItem. onAttachToFragment then uses that entry for the header and the fragment, so the
 * restore must happen before the attach. onSaveState writes the entry again so the page can be
 * rebuilt after recreation.
 */
package com.quanorix.endpoint.antitheft.gui.controllers;

import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.common.entities.AccessAuthorization;
import com.quanorix.endpoint.antitheft.core.logs.AntitheftSmsAggregatedLog;
import com.quanorix.endpoint.antitheft.gui.fragments.SmsConsoleItemDetailPageFragment;
import com.quanorix.utilities.AccessRight;

public class SmsConsoleItemDetailPageController extends PageController {

    /**
     * Set only in onRestoreState; onAttachToFragment dereferences it without a null check.
     */
    public AntitheftSmsAggregatedLog m_smsLogItem;
    public SmsConsoleItemDetailPageFragment m_fragment;

    public SmsConsoleItemDetailPageController() {
        m_fragment = new SmsConsoleItemDetailPageFragment();
    }

    /**
     * The key written here must match the key onRestoreState reads, or the page attaches with no
     * log entry.
     */
    public static StateWriter<ControllerStateKey> createParams(AntitheftSmsAggregatedLog antitheftLog) {
        StateWriter<ControllerStateKey> writer = new StateWriter<ControllerStateKey>();
        writer.writeSerializable(ControllerStateKey.SMS_LOG, antitheftLog);
        return writer;
    }

    @Override
    public void onAttachToFragment(PageFragment pageFragment) {
        super.onAttachToFragment(pageFragment);

        // The page title is the phone number that the logged SMS exchange involved.
        pageFragment.setHeader(m_smsLogItem.getPhoneNumber());

        m_fragment.setOnFragmentClickListener(this);
        m_fragment.setAntitheftLogItem(m_smsLogItem);
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> stateReader) {
        // Read before the base restore runs, so the entry is already in place for the later
        // attach.
        m_smsLogItem = stateReader.readSerializable(ControllerStateKey.SMS_LOG, AntitheftSmsAggregatedLog.class);

        super.onRestoreState(stateReader);
    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> stateWriter) {
        super.onSaveState(stateWriter);

        // The entry is written after the base state, under the same key that createParams uses.
        stateWriter.writeSerializable(ControllerStateKey.SMS_LOG, m_smsLogItem);
    }

    @Override
    public AccessAuthorization getAccessAuthorization() {
        return AccessAuthorization.SESSION;
    }

    @Override
    public AccessRight getRequiredAccessRight() {
        return AccessRight.ADMIN;
    }
}
