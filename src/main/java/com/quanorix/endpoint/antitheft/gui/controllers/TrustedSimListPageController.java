/*
 * Lists the trusted SIMs in admin mode, and each reload also refreshes the current SIM's IMSI and
 * the "load current SIM" control. Edit and a picked item open the edit page with the first
 * selected SIM's position, Add opens it with no parameters, and the load-current control opens it
 * with LOAD_CURRENT_SIM. Deleting is two-step when the current SIM is among the selected: the
 * selection is kept in m_simCardsToDelete, the fragment asks for confirmation, and a later
 * remove-button click deletes the kept SIMs and navigates back. SIMs other than the current one
 * are removed at once and the list is reloaded.
 */
package com.quanorix.endpoint.antitheft.gui.controllers;

import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.common.HelpAntitheft;
import com.quanorix.antitheftcore.common.entities.TrustedSim;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.antitheft.gui.fragments.TrustedSimListPageFragment;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.utilities.StringUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * controller for list of trusted sims.
 */
@AnalyticsName("AntitheftTrustedSimList")
public class TrustedSimListPageController extends ListPageController<TrustedSim> implements ListPageController.OnItemPickedListener<TrustedSim>, IWizardSubPage {
    /**
     * One fragment instance holds the list, the load-current control and the confirmation prompt.
     */
    public TrustedSimListPageFragment m_fragment = new TrustedSimListPageFragment();
    /**
     * Holds imsi of current sim.
     */
    public String m_currentSimIMSI;

    /**
     * Non-null only while a delete that includes the current SIM waits for confirmation.
     */
    public LinkedList<TrustedSim> m_simCardsToDelete;

    public final StateWriter<ControllerStateKey> getSelectedSimParams() {
        // Only the first selected SIM is used. With [A, B] and B selected, the edit page receives
        // index 1.
        TrustedSim sim = m_fragment.getListViewFragment().getSelectedItems().getFirst();
        return TrustedSimEditPageController.createParams(m_fragment.getListViewFragment().getAllItems().indexOf(sim));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAction(int buttonClicked) {
        if (buttonClicked == CommonActionButtons.EDIT_BUTTON.getCode()) {
            navigateToSubPage(TrustedSimEditPageController.class, getSelectedSimParams());
        } else if (buttonClicked == CommonActionButtons.ADD_BUTTON.getCode()) {
            navigateToSubPage(TrustedSimEditPageController.class);
        } else if (buttonClicked == CommonActionButtons.DELETE_BUTTON.getCode()) {
            processDeleteOperation();
        }
        // Unlike the handled branches' targets, the base class still receives every button code,
        // including edit, add and delete.
        super.onAction(buttonClicked);
    }

    // *******  HANDLER Component *******

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setHeader(R.string.antitheft_trusted_sims_title);

        setListInAdminMode(true);
        setListViewFragment(m_fragment.getListViewFragment());
        // While nothing is selected, Add is the only fixed button.
        setFixedActionButtons(ActionButtonFactory.createButtons(CommonActionButtons.ADMIN_ADD_BUTTON));
        setOnItemPickedListener(this);
        m_fragment.getListViewFragment().setOnSelectionChangedListener(this);
        m_fragment.setOnFragmentClickListener(this);

        setHelpPage(HelpAntitheft.TRUSTED_SIM);

        // This fills the list and sets m_currentSimIMSI, which processDeleteOperation depends on.
        reloadSimList();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFragmentClick(int code) {
        if (code == R.id.loadCurrentSim) {
            // The edit page builds the SIM from the current IMSI instead of from a list position.
            navigateToSubPage(TrustedSimEditPageController.class, TrustedSimEditPageController.createParamsLoadCurrent());
        } else if (code == CommonButtonBarButtons.BUTTON_REMOVE.getCode()) {
            // The null check makes a remove click without a pending delete do nothing, and
            // clearing the field afterwards stops a second click from repeating the removals.
            if (m_simCardsToDelete != null) {
                for (TrustedSim selectedSim : m_simCardsToDelete) {
                    CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_REMOVE_TRUSTED_SIM, selectedSim);
                }
                getPageFrameFragment().navigateBack();
                m_simCardsToDelete = null;
            }
        }
        // Every code is also passed to the base class through onClick.
        super.onClick(code);
    }

    public final void processDeleteOperation() {
        // save items, so we have them available in onFragmentClick when user really want to remove them.
        m_simCardsToDelete = m_fragment.getListViewFragment().getSelectedItems();
        // The match depends on TrustedSim.equals against a SIM that uses the current IMSI as both
        // name and IMSI.
        if (!m_simCardsToDelete.contains(new TrustedSim(m_currentSimIMSI, m_currentSimIMSI))) {
            //user deletes only sims different to current sim - don't need to confirm anything
            for (TrustedSim selectedSim : m_simCardsToDelete) {
                CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_REMOVE_TRUSTED_SIM, selectedSim);
            }
            m_simCardsToDelete = null;
            reloadSimList();
            return;
        }
        //need to ask user to confirm removing of current sim
        m_fragment.confirmDisableSimMatching();
    }

    public final void reloadSimList() {
        List<TrustedSim> sims = CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_TRUSTED_SIMS).getResult();
        // The items are set before the IMSI check. The loop below scans the same list.
        m_fragment.getListViewFragment().setItems(sims);

        //Show "Load current sim" only if the current IMSI is known and the current sim is not yet in the trusted list.
        m_currentSimIMSI = (String) CommandHelper.send(new Command(AntitheftCoreCmdCode.ANTITHEFT_GET_CURRENT_SIM_IMSI)).getResult();
        boolean containsCurrentSim = false;
        // Stops at the first SIM whose IMSI equals the current IMSI.
        for (TrustedSim sim : sims) {
            if (sim.getIMSI().equals(m_currentSimIMSI)) {
                containsCurrentSim = true;
                break;
            }
        }
        // A current IMSI that is not in the list shows the control. An IMSI already in the list,
        // or an empty IMSI, hides it.
        m_fragment.setLoadCurrentVisible(containsCurrentSim || StringUtils.isNullOrEmpty(m_currentSimIMSI) ? false : true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onItemPicked(TrustedSim item) {
        // The picked item argument is not used. The edit target comes from the current selection.
        navigateToSubPage(TrustedSimEditPageController.class, getSelectedSimParams());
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
}
