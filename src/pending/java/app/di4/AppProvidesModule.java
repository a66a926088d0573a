/*
 * Plain provider methods that build app-level objects from a Context or from their inputs. A
 * further set of identity methods returns each argument typed as an interface, so it can be bound
 * under that type. No state is kept between calls.
 */
package app.di4;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import app.di10.TimeSourceContract;
import app.locator.ServiceLocator;
import app.policy.storage.SettingsManager;
import app.security4.SecurityStatus;
import app.time.TimeSource;
import app.timesource.DefaultTimeSource;
import clock.DeviceClock;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import consent.EulaRepository;
import consent.EulaRepositoryImpl;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import settings.SettingsRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppProvidesModule {

    public String relayTag() {
        return "eesa";
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app; repeated calls with the same name
     * return the same SharedPreferences object within a process.
     */
    public SharedPreferences provideSettingsPrefs(Context context) {
        return context.getSharedPreferences("settings_relay", Context.MODE_PRIVATE);
    }

    /**
     * Shallow copy: later changes to the input list do not show in the result, but the elements
     * are shared; a null list throws NullPointerException.
     */
    public List copyList(List list) {
        return new ArrayList<>(list);
    }

    public ComponentName adminComponentName(Context context) {
        return new ComponentName(context, AdminReceiver.class);
    }

    public ServiceLocator createStore(Map map) {
        return new ServiceLocator(map);
    }

    /**
     * This method and the ones after it return the very same object, only widened to the interface
     * type; nothing is wrapped or copied.
     */
    public TimeSourceContract asTimeSource(DefaultTimeSource securityStatusManager) {
        return securityStatusManager;
    }

    public EulaRepository asLogger(EulaRepositoryImpl searchHistoryManager) {
        return searchHistoryManager;
    }

    public DeviceInfo asCatalog(SecurityStatus deviceStatsManager) {
        return deviceStatsManager;
    }

    public TimeSource asEntity(DeviceClock feedConfigManager) {
        return feedConfigManager;
    }

    public SettingsRepository asOwner(SettingsManager featureConfigProvider) {
        return featureConfigProvider;
    }
}
