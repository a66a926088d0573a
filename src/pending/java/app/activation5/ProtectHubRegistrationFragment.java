/*
 * Shows an attention-required license page with a styled hint text and a register action, both of
 * which open web pages in the browser. While attached it listens to the hub controller: the
 * deactivation stream is registered as live data, and a status change to false closes the page
 * through onBackAction.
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

public final class ProtectHubRegistrationFragment extends LicenseActivationFragment {
    public final RegistrationHintView hintView = new RegistrationHintView();
    public final MenuItem registerItem = MenuItemFactory.createItem(0, Strings.registerAction);

    @Override
    public void attachFragment(PageFragment contract) {
        super.attachFragment(contract);
        setTitleRes(Strings.attentionRequiredTitle);
        setSeverity(NotificationSeverity.ATTENTION_REQUIRED);
        hintView.attachTo(this);
        setTransitions(null, registerItem);
        HubActivationController c = (HubActivationController) getModel(HubActivationController.class);
        addListener(c.observeDeactivation().asLiveData());
        // Only false status values pass the negation predicate; each one that reaches the consumer
        // sends the page back.
        addListener(c.observeStatusChanges().filter(ProtectHubNegationPredicate.INSTANCE).distinctUntilChanged().subscribe(new ThrowingConsumer() {
            public final void onResult(Boolean value) {
                // Throws NullPointerException for a null value before going back.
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
        // The register item and the hint text each open a fixed web page; other ids open nothing,
        // and every id still reaches the superclass.
        if (i == registerItem.getResolvedId()) {
            uri = Uri.parse("https://hub.example/public/registration");
        } else if (i == ViewIds.hintText) {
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
