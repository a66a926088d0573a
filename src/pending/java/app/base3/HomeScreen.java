/*
 * Home page controller backed by a ButtonPanelFragment that handles three actions. The link item
 * subscribes to deep-link events and keeps the subscription. Two tap items each count presses. The
 * fifth press of the first starts the customer-care upload and sends an updater command; the fifth
 * press of the second opens DeveloperTools.
 */
package app.base3;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.customercare.core.domain.handler.CustomerCareUploadController;

import app.config6.CommandKeys;
import app.deeplink.DeepLinkHandler;
import com.quanorix.framework.commands.CommandHelper;
import app.ui8.ButtonPanelFragment;
import app.resid.Ids;
import app.resid.ResourceIds;
import tools.DeveloperTools;

public class HomeScreen extends PageController {
    public int firstEventCount;
    /**
     * Built in the field initializer through createPresenter(), so a subclass can supply a
     * different panel.
     */
    public final ButtonPanelFragment presenter = createPresenter();
    public int secondEventCount;

    @Override
    public void onAttachToFragment(PageFragment fragmentContract) {
        super.onAttachToFragment(fragmentContract);
        showNotice(ResourceIds.styleLowerS7);
        this.presenter.setOwner(this);
        this.presenter.setClickListener(this);
    }

    @Override
    public void onAction(int i) {
        if (i == Ids.linkItem) {
            addListener(((DeepLinkHandler) resolve(DeepLinkHandler.class)).linkEvents().G());
        } else if (i == Ids.firstTapItem) {
            this.firstEventCount++;
            // Equality fires exactly once, on the fifth tap; later taps count 6, 7 and so on
            // without firing again, and the second counter works the same way.
            if (this.firstEventCount == 5) {
                ((CustomerCareUploadController) resolve(CustomerCareUploadController.class)).start();
                CommandHelper.send(CommandKeys.updaterUpdate);
            }
        } else if (i == Ids.secondTapItem) {
            this.secondEventCount++;
            if (this.secondEventCount == 5) {
                DeveloperTools.open();
            }
        }
    }

    public ButtonPanelFragment createPresenter() {
        return new ButtonPanelFragment();
    }

    @Override
    public ButtonPanelFragment getFragment() {
        return this.presenter;
    }
}
