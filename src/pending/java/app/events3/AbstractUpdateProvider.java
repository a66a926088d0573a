/*
 * Builds an update request from the product name, update type and server address that subclasses
 * supply, and reports the device's CPU bitness. buildUpdateRequest calls those hooks first, then
 * adds a channel URL chosen by the current banner flag and the stored last-update time. The
 * bitness helpers look up device information in the dependency registry on every call.
 */
package app.events3;

import app.features.FeatureConfig;
import app.guard.ServerAddress;
import app.inject2.AppServices;
import app.profile.ProfileClock;
import app.task.UpdateTask;
import app.base2.SettingsKeys;
import com.quanorix.utilities.StringUtils;
import app.viewmodel.ViewModelFactoryDelegate;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import settings.SettingsFacade;

public abstract class AbstractUpdateProvider implements ViewModelFactoryDelegate {
    /**
     * Types 0 and 1 set the count to that same number. Type 2 replaces the name with the server
     * address and sets count 2, but only when the address is non-null and non-empty; otherwise the
     * product name stays and no count is set. Any other type also leaves the count unset.
     */
    public UpdateTask buildUpdateRequest() {
        final UpdateTask putRequest = new UpdateTask(UpdateTask.UpdateOperation.UPDATE);
        final ServerAddress serverAddress;

        putRequest.setName(getProductName());

        switch(getUpdateType()) {
            case 0:
                putRequest.setCount(0);
                break;
            case 1:
                putRequest.setCount(1);
                break;
            case 2:
                serverAddress = getUpdateSource();
                if (serverAddress != null && !StringUtils.isNullOrEmpty(serverAddress.getAddress())) {
                    putRequest.setName(serverAddress.getAddress());
                    putRequest.setCount(2);
                }
                break;
        }

        putRequest.setDescription(this.getChannelUrl(FeatureConfig.current().showBanner));
        putRequest.setTimestamp((Long) SettingsFacade.get(SettingsKeys.UPDATER_LAST_UPDATE_TIME));

        return putRequest;
    }

    public String getBuildId() {
        return getViewModel(ProfileClock.class).getName();
    }

    public String getCpuSuffix() {
        return (isArm64()) ? "x64c" : "x32c";
    }

    public String getBitness() {
        return (isArm64()) ? "64bit" : "32bit";
    }

    /**
     * ARM_64 gives true, so getCpuSuffix returns "x64c" and getBitness returns "64bit"; every
     * other architecture gives the 32-bit strings.
     */
    public final boolean isArm64() {
        final boolean isArm12;

        DeviceInfo deviceInfo = AppServices.findDependency(DeviceInfo.class);

        if (deviceInfo.getSystemArchitecture() == DeviceInfo.Architecture.ARM_64) {
            isArm12 = true;
        } else {
            isArm12 = false;
        }

        return isArm12;
    }

    public abstract String getChannelUrl(boolean showBanner);
    public abstract int getUpdateType();
    public abstract String getProductName();
    public abstract ServerAddress getUpdateSource();
}
