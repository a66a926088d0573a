/*
 * Shows a security-risk license page with a risk hint view and a register action, both of which
 * open web pages in the browser. While attached it registers the hub controller's activation
 * status as live data and closes the page through onBackAction when an event value of false
 * arrives.
 */
package app.activation5;

import android.net.Uri;

import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import browser.BrowserLauncher;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import functional2.ThrowingConsumer;
import app.activation.factory.HubActivationController;
import app.license8.LicenseActivationFragment;
import resources.Strings;
import resources.ViewIds;
import app.config6.NotificationSeverity;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public final class SecurityRiskRegistrationFragment extends LicenseActivationFragment {
    public final SecurityRiskHintView hintView = new SecurityRiskHintView();
    public final MenuItem registerItem = MenuItemFactory.createItem(0, Strings.registerAction);

    @Override
    public void attachFragment(PageFragment contract) {
        super.attachFragment(contract);
        setTitleRes(Strings.securityRiskTitle);
        setSeverity(NotificationSeverity.SECURITY_RISK);
        hintView.attachTo(this);
        setTransitions(null, registerItem);
        HubActivationController c = (HubActivationController) getModel(HubActivationController.class);
        addListener(c.observeActivationStatus().asLiveData());
        // Only false event values pass the negation predicate; a null value throws
        // NullPointerException in onResult before the page goes back.
        addListener(c.observeEvents().filter(SecurityRiskNegationPredicate.INSTANCE).distinctUntilChanged().subscribe(new ThrowingConsumer() {
            public final void onResult(Boolean value) {
                value.getClass();
                onBackAction();
            }

            @Override
            public void accept(Object object) {
                onResult((Boolean) object);
            }
        }));
    }

    @Override
    public void onItemSelected(int i) {
        Uri uri = null;
        // The register item and the risk hint text each open a fixed web page; other ids open
        // nothing, and every id still reaches the superclass.
        if (i == registerItem.getResolvedId()) {
            uri = Uri.parse("https://hub.example/public/registration");
        } else if (i == ViewIds.riskHintText) {
            uri = Uri.parse("https://hub.example/");
        }
        if (uri != null) {
            BrowserLauncher.open(hintView.getView().getContext(), uri);
        }
        super.onItemSelected(i);
    }

    @Override
    public Object buildLicenseInfo() {
        return null;
    }

    @Override
    public PageContentFragment getPresenter() {
        return hintView;
    }
}
