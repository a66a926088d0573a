/*
 * Holds one matching strategy for a browser version: its MatchType, a version number and one
 * Properties per configuration object.
 */
package app.browser;

import java.util.Collections;
import java.util.List;
import java.util.Properties;

import app.accessibility.matching.MatchingStrategy.MatchType;

public class StrategyConfig {
    public final MatchType strategy;
    public final int version;
    public final List<Properties> configurations;

    public StrategyConfig(MatchType matchType, int i, List<Properties> list) {
        this.strategy = matchType;
        this.version = i;
        this.configurations = list;
    }

    /**
     * Returns a read-only view over the stored list; the Properties inside can still be changed.
     */
    public List<Properties> getConfigurations() {
        return Collections.unmodifiableList(this.configurations);
    }

    public MatchType getStrategy() {
        return this.strategy;
    }

    public int getVersion() {
        return this.version;
    }
}
