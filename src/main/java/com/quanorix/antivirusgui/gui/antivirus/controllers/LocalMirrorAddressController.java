/*
 * Edits the address of a local mirror and stores it as the antivirus database update source. On
 * attach the page loads the stored mirror item into the fragment with setupPage. save is reached
 * two ways: through the save button in a standalone page, which then navigates back, or through
 * the wizard's NEXT event when the page runs as a wizard step. save builds a fresh LocalMirrorItem
 * from the fragment and writes two settings, so it changes both the server selection and the
 * mirror.
 */
package com.quanorix.antivirusgui.gui.antivirus.controllers;

import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.antivirusgui.R;
import com.quanorix.antivirusgui.gui.antivirus.fragments.LocalMirrorAddressFragment;
import com.quanorix.commoncore.common.entities.LocalMirrorItem;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.settings.SettingsHelper;

@AnalyticsName("LocalMirrorAddressEdit")
public class LocalMirrorAddressController extends PageController implements IWizardSubPage {
    /**
     * Holds the form that both setupPage and save use; it is created with the controller, so it
     * exists before any attach.
     */
    public LocalMirrorAddressFragment m_fragment = new LocalMirrorAddressFragment();


    @Override
    public void onAttachToFragment(PageFragment pageFragment) {
        super.onAttachToFragment(pageFragment);

        setHeader(R.string.antivirus_update_mirror);
        // The page opens with an undefined status; a validation listener can change it later from
        // the fragment's input checks.
        setPageStatus(ItemStatus.UNDEFINED);

        m_fragment.setOnFragmentClickListener(this);
        m_fragment.setValidationStatusListener(new CommonValidationListener());

        showBottomBarButtons(null, CommonButtonBarButtons.BUTTON_SAVE);

        // Runs last, so the listeners and buttons are in place before the fragment gets the stored
        // mirror value.
        setupPage();
    }


    @Override
    public void onFragmentClick(int buttonCode) {
        // Saves and leaves the page, then passes the same code on to the base class, so any common
        // handling of the save button still runs.
        if (buttonCode == CommonButtonBarButtons.BUTTON_SAVE.getCode()) {
            save();
            navigateBack();
        }

        super.onFragmentClick(buttonCode);
    }


    @Override
    public void onWizardPageInit(IWizardController controller) {
        //nothing here
    }


    @Override
    public boolean onWizardEvent(IWizardEvent event) {
        // Only NEXT saves; every other event is accepted without saving, because the method
        // returns true in all cases.
        if (event == WizardEvent.NEXT)
            save();
        return true;
    }


    public final void save() {
        // A new item is filled each time, so the stored value holds only what the fragment writes
        // into it and nothing from the earlier setting.
        LocalMirrorItem localMirrorItem = new LocalMirrorItem();
        m_fragment.fillEntity(localMirrorItem);

        // 2 selects the local mirror as update server
        SettingsHelper.set(AntivirusSettingKey.ANTIVIRUS_DB_UPDATE_SERVER, 2);
        SettingsHelper.set(AntivirusSettingKey.ANTIVIRUS_UPDATE_MIRROR, localMirrorItem);
    }


    public final void setupPage() {
        // Whatever the settings store holds under the mirror key, including no value, is passed to
        // the fragment as it is.
        m_fragment.setLocalMirror(SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_UPDATE_MIRROR));
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }
}
