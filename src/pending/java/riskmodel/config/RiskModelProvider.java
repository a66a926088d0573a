package riskmodel.config;

import app.config2.ConfigSource;

public final class RiskModelProvider {
    public final ConfigSource riskModelSource;

    public RiskModelProvider(ConfigSource configSource) {
        this.riskModelSource = configSource;
    }

    /**
     * Gives updates for the risk model key from the injected config source.
     */
    public final ou0.g_2 loadRiskModel() {
        return riskModelSource.observeUpdates(RiskModelConfig.getConfigKey());
    }
}
