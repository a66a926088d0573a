/*
 * Wraps a ConfigSource and exposes updates for the risk model config key as the Flow that
 * observeUpdates returns.
 */
package riskmodel.config;

import app.config2.ConfigSource;

public final class RiskModelProvider {
    public final ConfigSource riskModelSource;

    public RiskModelProvider(ConfigSource configSource) {
        this.riskModelSource = configSource;
    }

    public final kotlinx.coroutines.flow.Flow loadRiskModel() {
        return riskModelSource.observeUpdates(RiskModelConfig.getConfigKey());
    }
}
