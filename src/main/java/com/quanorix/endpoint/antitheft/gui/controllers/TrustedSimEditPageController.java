/*
 * Edits one trusted SIM, which can be a new empty SIM, a new SIM built from the current SIM, or an
 * existing SIM fetched by list position and cloned. On attach it fetches the current IMSI first,
 * because init compares against it when choosing the entity and when locking the IMSI field for
 * the current SIM. Saving copies the view into the entity, sends add when the index is -1 and
 * update otherwise, then navigates back. Parameters arrive as either LOAD_CURRENT_SIM or
 * CURRENT_ITEM_INDEX, and onRestoreState reads only the first one present.
 */
package com.quanorix.endpoint.antitheft.gui.controllers;

import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.common.entities.TrustedSim;
import com.quanorix.antitheftgui.androidapi.GuiTools;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.AccessRestrictionPageController;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.antitheft.gui.fragments.TrustedSimEditPageFragment;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.utilities.AccessRight;
import com.quanorix.utilities.StringUtils;

/**
 * controller for editing {@link com.quanorix.antitheftcore.common.entities.TrustedSim}entity.
 * Controller stores two parameters:
 * <ul>
 * <li>{@link TrustedSimEditPageController#LOAD_CURRENT_SIM} - instruct the controller to create a {@link com.quanorix.antitheftcore.common.entities.TrustedSim} from the current sim.</li>
 * <li>{@link ControllerStateKey#CURRENT_ITEM_INDEX} - the index of {@link com.quanorix.antitheftcore.common.entities.TrustedSim} to modify.</li>
 * </ul>
 */
@AnalyticsName("AntitheftTrustedSimEdit")
public class TrustedSimEditPageController extends AccessRestrictionPageController {
    /**
     * state key. used for storing {@link #m_loadCurrentSim}  value.
     */
    public static final ControllerStateKey LOAD_CURRENT_SIM = ControllerStateKey.PARAM_1;
    /**
     * One fragment instance for the controller's lifetime. init and Save both read and write the
     * view through it.
     */
    public TrustedSimEditPageFragment m_fragment = new TrustedSimEditPageFragment();
    public TrustedSim m_currentItem;
    /**
     * The current SIM's IMSI. It may be null or empty, and init then treats load-current as a
     * plain new SIM.
     */
    public String m_currentSimImsi;
    /**
     * Set only from LOAD_CURRENT_SIM. It has an effect only while m_index is -1.
     */
    public Boolean m_loadCurrentSim = false;
    /**
     * -1 means a new SIM. Any other value is the position passed by the list page.
     */
    public int m_index = -1;

    /**
     * Create TrustedSimEditPageController's params.
     *
     * @param index TrustedSim index
     * @return params
     */
    public static StateWriter<ControllerStateKey> createParams(int index) {
        StateWriter<ControllerStateKey> typedParams = new StateWriter<ControllerStateKey>();
        // The list page passes the position of the first selected SIM in its full list.
        typedParams.writeInt(ControllerStateKey.CURRENT_ITEM_INDEX, index);
        return typedParams;
    }

    public static StateWriter<ControllerStateKey> createParamsLoadCurrent() {
        StateWriter<ControllerStateKey> typedParams = new StateWriter<ControllerStateKey>();
        // No index is written, so m_index stays -1 and init takes the new-item branch.
        typedParams.writeBoolean(LOAD_CURRENT_SIM, true);
        return typedParams;
    }

    // <PagePresenterComponentHandler>

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setHeader(R.string.antitheft_trusted_sim_title);

        // This must run before init, which uses the IMSI to build a current-SIM entity and to
        // decide whether the IMSI is editable.
        m_currentSimImsi = CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_CURRENT_SIM_IMSI).getResult();

        m_fragment.setValidationStatusListener(new PageController.CommonValidationListener());

        init();
    }

    public void init() {
        // This becomes true when the entity is the current SIM, and that locks the IMSI field.
        boolean isCurrentSim = false;
        if (m_index == -1) { // insert new item
            // Without a current SIM (no IMSI) there is nothing to load: a new SIM, as the list's Add opens.
            if (!m_loadCurrentSim || StringUtils.isNullOrEmpty(m_currentSimImsi)) {
                m_currentItem = new TrustedSim();
            }
            else {
                // The name comes from GuiTools and the IMSI from the current SIM.
                String simName = GuiTools.generateCurrentSimName();
                m_currentItem = new TrustedSim(simName, m_currentSimImsi);
                isCurrentSim = true;
            }
        }
        else {
            // An existing SIM is cloned, so view edits reach storage only through the update
            // command.
            TrustedSim trustedSim = CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_TRUSTED_SIM, m_index).getResult();
            m_currentItem = trustedSim.clone();
            // For example, a stored SIM whose IMSI equals the current IMSI is locked. An empty
            // current IMSI never matches.
            if (!StringUtils.isNullOrEmpty(m_currentSimImsi) && m_currentSimImsi.equals(m_currentItem.getIMSI())) {
                isCurrentSim = true;
            }
        }

        // Editable is set before the view is filled from the entity.
        m_fragment.setImsiEditable(!isCurrentSim);
        m_fragment.setupViewFromEntity(m_currentItem);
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
        if (code == R.id.loadCurrentSim) {
            // The view is filled with the current SIM, using its IMSI as both name and IMSI. The
            // page stays open, and Save stores the filled values.
            TrustedSim current = new TrustedSim(m_currentSimImsi, m_currentSimImsi);
            m_fragment.setupViewFromEntity(current);
        }
        // The base class receives every code, including loadCurrentSim and Save, before the save
        // branch runs.
        super.onFragmentClick(code);

        if (code == CommonButtonBarButtons.BUTTON_SAVE.getCode()) {
            // The view is copied into the entity first. After loadCurrentSim, this is the step
            // that moves the filled values into m_currentItem.
            m_fragment.setupEntityFromView(m_currentItem);
            if (m_index == -1) {
                CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_ADD_TRUSTED_SIM, m_currentItem);
            } else {
                CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_UPDATE_TRUSTED_SIM, m_currentItem);
            }
            // The page is left only after the add or update command has been sent.
            navigateBack();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRestoreState(StateReader<ControllerStateKey> stateProvider) {
        // LOAD_CURRENT_SIM takes precedence. When it is present, any stored index is not read.
        if (stateProvider.containsKey(LOAD_CURRENT_SIM)) {
            m_loadCurrentSim = stateProvider.readBoolean(LOAD_CURRENT_SIM);
        } else if (stateProvider.containsKey(ControllerStateKey.CURRENT_ITEM_INDEX)) {
            m_index = stateProvider.readInt(ControllerStateKey.CURRENT_ITEM_INDEX);
        }
        // The base class restores after this controller's own fields, the reverse of onSaveState.
        super.onRestoreState(stateProvider);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSaveState(StateWriter<ControllerStateKey> typedParams) {
        super.onSaveState(typedParams);
        // Only an existing SIM's index is written. A page with index -1 saves no index.
        if (m_index != -1) {
            typedParams.writeInt(ControllerStateKey.CURRENT_ITEM_INDEX, m_index);
        }
    }

    // </PagePresenterComponentHandler>

    @Override
    public int getEditButtonLabel() {
        return R.string.antitheft_edit;
    }

    @Override
    public AccessRight getMinimumEditRights() {
        // Editing this page requires administrator rights.
        return AccessRight.ADMIN;
    }

    @Override
    public TrustedSimEditPageFragment getFragment() {
        return m_fragment;
    }
}
