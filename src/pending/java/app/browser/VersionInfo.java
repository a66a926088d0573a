/*
 * Describes one browser version entry: its code, the device types it runs on, its strategy
 * configurations and two feature flags. BrowserConfig uses versionCode and supportsDevice to pick
 * a version.
 */
package app.browser;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.accessibility.matching.MatchingStrategy.MatchType;

import com.quanorix.commoncore.androidapi.DeviceInfo.DeviceType;

public class VersionInfo {
    public final int versionCode;
    public final Set<DeviceType> devices;
    public final List<StrategyConfig> strategies;
    public final boolean hasAntiphishing;
    public final boolean hasFullSupport;

    public VersionInfo(int i, Set<DeviceType> set, List<StrategyConfig> list, boolean z, boolean z2) {
        this.versionCode = i;
        this.devices = set;
        this.strategies = list;
        this.hasAntiphishing = z;
        this.hasFullSupport = z2;
    }

    public boolean supportsDevice(DeviceType deviceType) {
        return this.devices.contains(deviceType);
    }

    /**
     * Returns the first strategy whose type and version both match, or null; when entries repeat,
     * list order decides.
     */
    public StrategyConfig findConfiguration(MatchType matchType, int i) {
        for (StrategyConfig strategyConfig : this.strategies) {
            if (strategyConfig.getStrategy().equals(matchType) && strategyConfig.getVersion() == i) {
                return strategyConfig;
            }
        }
        return null;
    }

    public List<StrategyConfig> getStrategies() {
        return Collections.unmodifiableList(this.strategies);
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public boolean hasAntiphishing() {
        return this.hasAntiphishing;
    }

    public boolean hasFullSupport() {
        return this.hasFullSupport;
    }

    /**
     * True when at least one strategy has a type other than UNSUPPORTED, so [UNSUPPORTED, any
     * other] gives true; false for an empty list or when every strategy is UNSUPPORTED.
     */
    public boolean isSupported() {
        boolean z = false;
        for (StrategyConfig strategyConfig : this.strategies) {
            z |= strategyConfig.getStrategy() != MatchType.UNSUPPORTED;
        }
        return z;
    }
}
