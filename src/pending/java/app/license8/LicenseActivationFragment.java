package app.license8;

import com.quanorix.commongui.common.ControllerStateKey;

import app.activation.ui.ActivationSource;
import activationui.ActivationPage;
import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.resid.ResourceIds;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.wizard2.ListenerBase;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

import com.quanorix.commongui.gui.common.fragments.PageFragment;


import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import action.DeviceAdminActions;
import com.quanorix.commongui.gui.wizard.transition.ParametrizedWizardEvent;

/**
 * Base for a license activation step. Subclasses supply the payload through buildLicenseInfo, and
 * the mode travels in the arguments and in saved state under ACTIVATION_MODE_KEY.
 */
public abstract class LicenseActivationFragment extends ListenerBase {
    public static final MenuItem RESULT_ITEM;
    public static final MenuItem RESULT_ITEM_ALT;
    public static final MenuItem EXTRA_ITEM;
    public static final MenuItem FIRST_OPTION_ITEM;
    public static final MenuItem SECOND_OPTION_ITEM;
    public static final ControllerStateKey ACTIVATION_MODE_KEY;

    static {
        // All menu items are built once here with 0 as the first argument. onItemSelected compares
        // incoming ids against their resolved ids.
        RESULT_ITEM = MenuItemFactory.createItem(0, ResourceIds.resultItemId);
        RESULT_ITEM_ALT = MenuItemFactory.createItem(0, ResourceIds.resultItemAltId);
        EXTRA_ITEM = MenuItemFactory.createItem(0, ResourceIds.extraItemId);
        FIRST_OPTION_ITEM = MenuItemFactory.createItem(0, ResourceIds.firstOptionItemId);
        SECOND_OPTION_ITEM = MenuItemFactory.createItem(0, ResourceIds.secondOptionItemId);

        ControllerStateKey stateKey = ControllerStateKey.ACTIVATION_MODE;
        ACTIVATION_MODE_KEY = stateKey;
    }

    /**
     * Default until onSettingsLoaded replaces it with the value stored under ACTIVATION_MODE_KEY.
     */
    public ActivationSource licenseType = ActivationSource.LICENSE;

    /**
     * onSettingsLoaded reads these arguments back, so both must use the same key.
     */
    public static StateWriter createArguments(ActivationSource licenseType) {
        StateWriter bundle = new StateWriter();
        ControllerStateKey key = ACTIVATION_MODE_KEY;
        bundle.put(key, licenseType);
        return bundle;
    }

    @Override
    public void attachFragment(PageFragment fragment) {
        super.attachFragment(fragment);
        // The host is changed only when a listener exists and the host is an ActivationPage.
        // Otherwise its enabled state is left alone.
        if (this.hasListener()) {
            PageContentFragment hostFragment = this.getHostFragment();
            boolean isActivationPage = hostFragment instanceof ActivationPage;
            if (isActivationPage) {
                boolean enabled;
                if (this.getListener2().isEnabled()) {
                    enabled = true;
                } else {
                    enabled = false;
                }

                hostFragment.setEnabled(enabled);
            }
        }
    }

    @Override
    public void onSettingsLoaded(StateReader arguments) {
        super.onSettingsLoaded(arguments);
        ControllerStateKey key = ACTIVATION_MODE_KEY;
        // The loaded mode replaces the field, so onSettingsSaved writes back the same value unless
        // it changes in between.
        ActivationSource source = (ActivationSource) arguments.get(key, ActivationSource.class);
        this.licenseType = source;
    }

    @Override
    public void onSettingsSaved(StateWriter state) {
        super.onSettingsSaved(state);
        ControllerStateKey key = ACTIVATION_MODE_KEY;
        ActivationSource source = this.licenseType;
        state.put(key, source);
    }

    @Override
    public void onItemSelected(int id) {
        // The two option items are checked before the result items. An id that matches none of the
        // four goes to the base class.
        MenuItem menuItem = FIRST_OPTION_ITEM;
        if (id == menuItem.getResolvedId()) {
            this.dispatchEdge(DeviceAdminActions.FIRST_OPTION);
        } else {
            menuItem = SECOND_OPTION_ITEM;
            if (id == menuItem.getResolvedId()) {
                this.dispatchEdge(DeviceAdminActions.SECOND_OPTION);
            } else {
                // Both result items report the license result; any other id goes to the base class.
                if (id != RESULT_ITEM.getResolvedId()) {
                    MenuItem resultAltItem = RESULT_ITEM_ALT;
                    if (id != resultAltItem.getResolvedId()) {
                        super.onItemSelected(id);
                        return;
                    }
                }

                this.reportLicenseResult();
            }
        }

    }

    public void reportLicenseResult() {
        // The payload is built again on every call and is sent with LICENSE_RESULT.
        Object licenseParams = this.buildLicenseInfo();
        ParametrizedWizardEvent processEvent = new ParametrizedWizardEvent(DeviceAdminActions.LICENSE_RESULT, licenseParams);
        this.dispatchEdge(processEvent);
    }

    public boolean isExportLicense() {
        ActivationSource licenseType = this.licenseType;
        ActivationSource exportLicense = ActivationSource.EXPORT_LICENSE;

        boolean isExport;
        // This is an identity comparison, so any other mode, including null, gives false.
        if (licenseType == exportLicense) {
            isExport = true;
        } else {
            isExport = false;
        }

        return isExport;
    }

    // Every action is accepted by this fragment.
    @Override
    public boolean canHandle(IWizardEvent act) {
        return true;
    }

    public abstract Object buildLicenseInfo();
}
