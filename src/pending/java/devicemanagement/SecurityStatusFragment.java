/*
 * Security-status list page that ties each device check row to a device-management setting. On
 * attach it finds the row of the registered check for each of ten check types and binds the
 * matching setting to that row through a RowsBuilder registered as a listener. When the Wi-Fi
 * check updates without the background location permission, its row gets a toggle. That toggle
 * either opens WifiProtectionFragment or disables the check and reloads.
 */
package devicemanagement;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import app.security.checks.SecurityCheckType;
import status.CheckRegistry;
import status.WifiConnectionCheck;
import app.update.model.UpdateItem;
import app.feature.modules.SecurityNavigationFragment;
import security.audit.DeviceManagementSettings;
import app.widget.ToggleRowFragment;
import guihelpers.RowsBuilder;
import com.quanorix.commontools.common.HelpPage;
import analytics.PackageChecker;
import policyconfig.HelpPages;
import app.policy.storage.ConfigurationSettingObserver;

public class SecurityStatusFragment extends SecurityNavigationFragment {

    @Override
    public void onAttachToFragment(final PageFragment fragment) {
        super.onAttachToFragment(fragment);

        // If findByType returns null for a type, the getRowId call below throws
        // NullPointerException and the remaining bindings are skipped.
        CheckRegistry registry = CheckRegistry.getInstance();

        final RowsBuilder builder = new RowsBuilder(getComponent(ConfigurationSettingObserver.class), getFragment());
        // The builder is added as a listener before any binding, so it follows the observer's
        // setting changes for every row bound below.
        addListener(builder);

        builder.bindSetting(DeviceManagementSettings.quavaVikWifiActive, registry.findByType(SecurityCheckType.WIFI_CONNECTION).getRowId());
        builder.bindSetting(DeviceManagementSettings.quavaVikGpsActive, registry.findByType(SecurityCheckType.GPS).getRowId());
        builder.bindSetting(DeviceManagementSettings.quavaVikLocationServicesActive, registry.findByType(SecurityCheckType.LOCATION_SERVICES).getRowId());
        builder.bindSetting(DeviceManagementSettings.quavaVikMemoryActive, registry.findByType(SecurityCheckType.MEMORY).getRowId());
        builder.bindSetting(DeviceManagementSettings.quavaVikDataRoamingActive, registry.findByType(SecurityCheckType.DATA_ROAMING).getRowId());
        builder.bindSetting(DeviceManagementSettings.quavaVikCellularRoamingActive, registry.findByType(SecurityCheckType.CELLULAR_ROAMING).getRowId());
        builder.bindSetting(DeviceManagementSettings.quavaVikDebugModeActive, registry.findByType(SecurityCheckType.DEBUG_MODE).getRowId());
        builder.bindSetting(DeviceManagementSettings.quavaVikNfcActive, registry.findByType(SecurityCheckType.NFC).getRowId());
        builder.bindSetting(DeviceManagementSettings.quavaVikEncryptionActive, registry.findByType(SecurityCheckType.ENCRYPTION).getRowId());
        builder.bindSetting(DeviceManagementSettings.quavaVikDeviceIsRooted, registry.findByType(SecurityCheckType.DEVICE_IS_ROOTED).getRowId());
    }

    @Override
    public void onUpdateItem(final UpdateItem item) {
        super.onUpdateItem(item);

        if (item instanceof WifiConnectionCheck) {
            // Only WifiConnectionCheck items take this path; with the permission present the row
            // keeps the base handling.
            final boolean isLocationPermitted = findModule(PackageChecker.class).hasPackages("android.permission.ACCESS_BACKGROUND_LOCATION");

            if (!isLocationPermitted) {
                getFragment()
                    .applyState(item.getRowId())
                    .setToggleListener(row -> onSecurityResult(item, row));
            }
        }
    }

    /**
     * Toggled on leads to the Wi-Fi protection wizard page; toggled off disables the item and
     * reloads the list so the row shows the disabled state.
     */
    public final void onSecurityResult(final UpdateItem item, final ToggleRowFragment rowFragment) {
        final boolean isFlagged = rowFragment.isToggled();

        if (isFlagged) {
            navigateToSubPage(WifiProtectionFragment.class);
        } else {
            item.setEnabled(false);
            reloadItems();
        }
    }

    @Override
    public HelpPage getHelpPage() {
        return HelpPages.SECURITY_STATUS;
    }
}
