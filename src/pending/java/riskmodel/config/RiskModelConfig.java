/*
 * Declares the config key for the risk model under the name risk_model_config, with its serializer
 * and a default RiskModelConfig2 value.
 */
package riskmodel.config;

import configkeys.ConfigKey;

public abstract class RiskModelConfig {
    // Both constructor fields left at their defaults
    public static final ConfigKey configKey = new ConfigKey("risk_model_config", RiskModelConfig2.Companion.serializer(), new RiskModelConfig2(null, null, 3, null));

    public static final ConfigKey getConfigKey() {
        return configKey;
    }
}
