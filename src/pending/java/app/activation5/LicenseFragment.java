/*
 * Controls the license page. It works out the license state from LicenseHelper, maps that state to
 * a page severity and a status line, and fills LicenseListFragment with the activation items that
 * are available. On attach it shows the title, requests the HTML license document, lists the
 * active items, refreshes the plan and the status, and offers Activate when no license is active.
 * A click on a listed item is looked up by id and sent as an ActivateItem event to the wizard
 * StepContext supplied by onAttach. Access-right changes and the LICENSE_CHANGED event both rerun
 * refreshLicenseView.
 */
package app.activation5;

import com.quanorix.commongui.gui.common.controllers.PageController;

import app.association.AssociationViewModel;
import app.data.Permissions;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.CommandHelper;
import app.resources.ids.ResourceIdBlockTwo;
import authorization.AuthorizationKeys;
import app.inject2.RegistryAccess;
import app.license.LicenseHelper;
import activation5.ActivationKeys;
import activation5.EcpActivationKeys;
import activation5.LicenseDocument;
import app.license6.LicenseStatus;
import app.overlay.DateTimeUtils;
import com.quanorix.commongui.androidapi.GuiResources;
import app.license.state.StartupController;
import app.usb.PermissionLevel;
import app.wizard2.FlowHandler;
import app.wizard2.StepContext;
import app.activation6.ActivateItem;
import app.activation6.ActivationItem;
import app.activation6.ActivationItemList;
import app.antivirus3.AntivirusEventKeys;
import audit.usage.UsageAccessRepository;
import app.base3.MenuItem;
import app.base3.MenuItems;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.config6.CommandKeys;
import app.config6.NotificationSeverity;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class LicenseFragment extends PageController implements FlowHandler {

    /**
     * Created once with this controller and returned by getFragment as the page content.
     */
    public final LicenseListFragment licenseList = new LicenseListFragment();
    /**
     * Set by onAttach. dispatchEvent uses it, so an item click before that call finds it null.
     */
    public StepContext presenter;

    @Override
    public void onAccessRightsChanged() {
        super.onAccessRightsChanged();

        refreshLicenseView();
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        showNotice(ResourceIdBlockTwo.licenseTitle);
        setPendingRequest(LicenseDocument.htmlLicense);

        licenseList.showRules(getRules(true));
        licenseList.setClickListener(this);
        licenseList.setParent(getPageFrameFragment());
        licenseList.setListener(this);

        // Starts at NORMAL; refreshLicenseView below may replace this through setStatusLevel.
        onPageStatusChanged(NotificationSeverity.NORMAL);

        refreshPlanInfo();
        refreshLicenseView();

        // Only the not-activated state shows the single Activate menu item.
        if (getLicenseState().equals(LicenseState.NOT_ACTIVATED)) {
            getPageFrameFragment().getActionBar().setMenuItems(Arrays.asList(new MenuItem[]{MenuItems.ACTIVATE}), true);
        }
    }

    @Override
    public void onAction(int id) {
        // Ids that are not in the current list fall through to the base handling.
        ActivationItem rule = licenseList.findRuleById(id);
        if (rule != null) {
            sendRuleRequest(rule);
        } else {
            super.onAction(id);
        }
    }

    @Override
    public boolean canShowPage() {
        return true;
    }

    @Override
    public void onAttach(StepContext presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean accepts(IWizardEvent action) {
        return true;
    }

    @Override
    public void onMenuItemClick(int id) {
        boolean uninstallClicked = id == MenuItems.UNINSTALL.getResolvedId();
        if (uninstallClicked) {
            CommandHelper.send(CommandKeys.uninstallApplication);
        } else {
            super.onMenuItemClick(id);
        }
    }

    public final LicenseState getLicenseState() {
        // The checks run in this order. An inactive trial therefore counts as not activated even
        // if it has also expired, and an expired license never reports going-to-expire-soon.
        if (!LicenseHelper.isTrialActive()) { // Not activated
            return LicenseState.NOT_ACTIVATED;
        }
        else if (LicenseHelper.isExpired()) { // Expired
            return LicenseState.LICENSE_EXPIRED;
        }
        else if ( LicenseHelper.isEligibleForPurchase() ) {
            return LicenseState.LICENSE_GOING_TO_EXPIRE_SOON;
        }
        else {
            return LicenseState.LICENSE_VALID; // Valid
        }
    }

    public final String buildStatusText(String strExpirationDate, LicenseStatus license) {
        // Only a count of 12 seats has its own text; every other count, for example 5, falls back
        // to the one-seat text.
        int resourceId = ResourceIdBlockTwo.seatsOneText;
        switch(license.getSeats()) {
            case 1:
                resourceId = ResourceIdBlockTwo.seatsOneText;
                break;
            case 12:
                resourceId = ResourceIdBlockTwo.seatsTwelveText;
                break;
        }
        return GuiResources.getString(ResourceIdBlockTwo.seatsStatusFormat, strExpirationDate, GuiResources.getString(resourceId));
    }

    @Override
    public PageContentFragment getFragment() {
        return licenseList;
    }

    /**
     * Provides the activation items.
     *
     * @param activeOnly indicates whether only active methods will be included or not
     * @return list of activation items
     */
    public static List<ActivationItem> getRules(boolean activeOnly) {
        // Builds a new list on each call, keeping the registry order.
        final List<ActivationItem> rules = new LinkedList<>();
        final ActivationItemList itemList = (ActivationItemList) RegistryAccess.getModel(ActivationItemList.class);

        for (ActivationItem item : (List<ActivationItem>) itemList.getItems()) {
            // With activeOnly false every item passes. Otherwise items without app info pass, and
            // the rest pass only when the availability command returns Boolean.TRUE, so a null or
            // false result drops them.
            if (!activeOnly || item.getAppInfo() == null || Boolean.TRUE.equals(CommandHelper.send(item.getAppInfo(), ActivationKeys.activationTypeAvailable).getResult())) {
                rules.add(item);
            }
        }
        return rules;
    }

    public void sendRuleRequest(ActivationItem rule) {
        dispatchEvent(new ActivateItem(rule));
    }

    public void dispatchEvent(IWizardEvent action) {
        presenter.dispatch(action);
    }

    @Handler(declaredIn = AntivirusEventKeys.class, key = "LICENSE_CHANGED")
    public void onLicenseChanged() {
        refreshLicenseView();
    }

    public final void setStatusLevel(LicenseState state) {
        // Not-activated and unlisted states get UNDEFINED; valid, soon-expiring and expired map to
        // NORMAL, ATTENTION_REQUIRED and SECURITY_RISK.
        switch (state) {
            case NOT_ACTIVATED:
                onPageStatusChanged(NotificationSeverity.UNDEFINED);
                break;
            case LICENSE_VALID:
                onPageStatusChanged(NotificationSeverity.NORMAL);
                break;
            case LICENSE_GOING_TO_EXPIRE_SOON:
                onPageStatusChanged(NotificationSeverity.ATTENTION_REQUIRED);
                break;
            case LICENSE_EXPIRED:
                onPageStatusChanged(NotificationSeverity.SECURITY_RISK);
                break;
            default:
                onPageStatusChanged(NotificationSeverity.UNDEFINED);
                break;
        }
    }

    public final void updateStatusText(LicenseState licenseState) {
        LicenseStatus license = LicenseHelper.getSubscription();
        String statusText;
        // Stays empty for expiry times at or beyond the bound below, so the formats then receive
        // an empty date.
        String strExpirationDate = "";

        // expiration times from 9999-12-31 23:59:59 UTC on are shown without a date
        if (license.getExpiryMillis() < 253402300799000L) {
            strExpirationDate = DateTimeUtils.formatDateValue(new Date(license.getExpiryMillis()));
        }
        // This is the default text, which the two branches below replace. A non-expiring license
        // takes precedence over the offline flag.
        statusText = GuiResources.getString(ResourceIdBlockTwo.expirationStatusFormat, strExpirationDate);

        if (license.isNonExpiring()) {
            // For example, a non-expiring 12-seat license yields seatsStatusFormat with the date
            // and the twelve-seat text.
            statusText = buildStatusText(strExpirationDate, license);
        } else if (license.hasOfflineFlag()) { //subscription has Offline flag
            statusText = GuiResources.getString(ResourceIdBlockTwo.offlineExpirationStatusFormat, strExpirationDate);
        }

        licenseList.updateStatus(licenseState, statusText);
    }

    public final void refreshPlanInfo() {
        UsageAccessRepository usageAccessRepository = (UsageAccessRepository) getModel(UsageAccessRepository.class);
        StartupController starter = (StartupController) getModel(StartupController.class);
        // Waits for the access observation before launching the startup task. The empty subscribe
        // ignores results, and addListener keeps the subscription.
        addListener(usageAccessRepository.observeAccess().andThen(starter.launchTask()).subscribe());
    }

    public final void refreshLicenseView() {
        LicenseState licenseState = getLicenseState();
        // A null answer is treated as showing the info.
        Boolean showLicenseInfo = (Boolean) CommandHelper.send(EcpActivationKeys.isEnabledShowLicenseInfo).getResult();
        showLicenseInfo = showLicenseInfo == null ? true : showLicenseInfo;
        // The result is used without a null check, so the command must return a Permissions
        // object.
        Permissions actuallyAssociated = (Permissions) CommandHelper.send(AuthorizationKeys.GET_CURRENT_ACCESS_RIGHTS).getResult();
        boolean adminPermission = actuallyAssociated.isAllowed(PermissionLevel.ADMIN);
        // The status appears when the info flag allows it, or for an admin whose subscription
        // lacks the active flag. Otherwise it is hidden and the subtitle is cleared.
        if (showLicenseInfo || (adminPermission && !LicenseHelper.getSubscription().hasActiveFlag())) {
            setStatusLevel(licenseState);
            updateStatusText(licenseState);
            // The statusText row carries the subscription's public id, while the text from
            // updateStatusText reaches the warning row through updateStatus.
            licenseList.setStatusText(LicenseHelper.getSubscription().getPublicId());
            AssociationViewModel associationViewModel = (AssociationViewModel) getModel(AssociationViewModel.class);
            licenseList.setSubtitle(associationViewModel.getStatusMessage());
        } else {
            licenseList.hideStatus();
            licenseList.setSubtitle("");
        }
    }

    public static enum LicenseState {
        NOT_ACTIVATED, LICENSE_VALID, LICENSE_GOING_TO_EXPIRE_SOON, LICENSE_EXPIRED;

        /**
         * Returns a fresh array, in declaration order, on each call.
         */
        public static LicenseState[] allStates() {
            return new LicenseState[]{NOT_ACTIVATED, LicenseState.LICENSE_VALID, LICENSE_GOING_TO_EXPIRE_SOON, LICENSE_EXPIRED};
        }
    }
}
