/*
 * Controls the wizard page entered after AutoEnrollFragment sends deviceEnrolledMessage. On attach
 * it shows the enroll notice, sets a status line whose text embeds the enrolled device's name, and
 * adds a header menu item; selecting that item advances the wizard with NEXT.
 */
package enrollment2;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import app.resid.ResourceIds;
import details.EnrollmentDetails;
import app.mdm.MdmEnrollmentController;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import presenters.SettingsPresenter;
import resources.TextIds;
import app.base3.ActivationFragment;
import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import com.quanorix.commongui.androidapi.GuiResources;
import ui.Presenter;
import com.quanorix.utilities.StringUtils;

public class SettingsFragment extends ActivationFragment {

    public final MenuItem titleItem = MenuItemFactory.createItem(0, ResourceIds.entireHeaderStyle);

    public final String buildTitle() {
        return GuiResources.getString(
                TextIds.continueMessage,
                resolveDeviceName()
        );
    }

    /**
     * The cast holds because createPresenter supplies a SettingsPresenter.
     */
    @Override
    public SettingsPresenter getFragment() { return (SettingsPresenter)super.getFragment(); }

    @Override
    public Presenter createPresenter() { return new SettingsPresenter(); }

    // Uses the fallback name when the primary one is blank.
    public final String resolveDeviceName() {
        // LiveData.getValue is null until a value is set, and details is dereferenced directly, so
        // enrollment details must be present before this page attaches.
        var liveData = ((MdmEnrollmentController) getComponent(MdmEnrollmentController.class)).getEnrollmentLiveData();
        var details = (EnrollmentDetails)liveData.getValue();
        if(StringUtils.isNullOrEmpty(details.getPrimaryName())) return details.getFallbackName();
        return details.getPrimaryName();
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        showNotice(TextIds.enrollMessage);
        setStatusIdentifier(TextIds.continueAction, buildTitle());
        onItemChanged(null, titleItem);
    }

    @Override
    public void onAction(int id) {
        // Only the header item advances the wizard; every other id goes to ActivationFragment.
        if (id == titleItem.getResolvedId()) {
            statusHandler.proceed(WizardEvent.NEXT);
        } else {
            super.onAction(id);
        }
    }
}
