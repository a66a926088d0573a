/*
 * Edits the update mirror address, both as a page and as a wizard step. bindScanData fills the
 * text field from the stored updateMirror on attach. prepareScanData writes the field back to
 * settings, either on the SAVE action or on the wizard's NEXT event.
 */
package app.scanui;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import app.antivirus.AntivirusSettings;
import app.antivirus2.StringIds;
import app.base3.BaseScreen;
import app.base3.MenuActions;
import app.config6.NotificationSeverity;
import app.guard.ServerAddress;
import app.ui4.TextEntryFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;
import settings.SettingsFacade;

public class ScanStartFragment extends PageController implements FlowHandler {

    public TextEntryFragment presenter = new TextEntryFragment();

    /**
     * A fresh ServerAddress is filled from the text field. dbUpdateServer is set to 2 before the
     * mirror itself is stored.
     */
    private void prepareScanData() {
        ServerAddress scanPath = new ServerAddress();
        presenter.saveText(scanPath);
        SettingsFacade.setValue(AntivirusSettings.dbUpdateServer, 2);
        SettingsFacade.setValue(AntivirusSettings.updateMirror, scanPath);
    }


    @Override
    public void onAttachToFragment(PageFragment page) {
        super.onAttachToFragment(page);
        showNotice(StringIds.T);

        onPageStatusChanged(NotificationSeverity.UNDEFINED);
        presenter.setClickListener(this);
        presenter.setChangeListener(new BaseScreen.ToggleListener());

        // Registers the SAVE menu action, then fills the field from the stored mirror.
        onItemChanged(null, MenuActions.SAVE);
        bindScanData();
    }

    @Override
    public void onAction(int menuItem) {
        // Saving persists the entry and leaves the screen before super handles the id.
        if (menuItem == MenuActions.SAVE.getResolvedId()) {
            prepareScanData();
            navigateBack();
        }
        super.onAction(menuItem);
    }

    /**
     * Nothing is prepared when the wizard step attaches, because the field is already filled in
     * onAttachToFragment.
     */
    @Override
    public void onAttach(StepContext context) {
    }

    @Override
    public boolean accepts(IWizardEvent a) {
        // Only NEXT saves the entry. accepts returns true for every event, so other wizard events
        // go on without storing anything.
        if (a == WizardEvent.NEXT) {
            prepareScanData();
        }
        return true;
    }

    public final void bindScanData() {
        // The cast assumes updateMirror holds a ServerAddress, and restoreText fills the field
        // from it.
        presenter.restoreText((ServerAddress) SettingsFacade.getValue(AntivirusSettings.updateMirror));
    }

    @Override
    public PageContentFragment getFragment() {
        return presenter;
    }
}
