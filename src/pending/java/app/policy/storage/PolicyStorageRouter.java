/*
 * Reads each policy item from one of three storages, chosen by the source recorded for the key;
 * writes always go to the default storage.
 */
package app.policy.storage;

import app.settings.policy.PolicyItem;
import app.settings.policy.PolicyStorage;
import settings.SettingKey;

public class PolicyStorageRouter implements PolicyStorage {
    public final PolicyStorage defaultSource;
    public final ModificationTracker sourceResolver;
    public final PolicyStorage localOverrideSource;
    public final PolicyStorage policySource;

    public PolicyStorageRouter(PolicyStorage defaultSource, PolicyStorage policySource, PolicyStorage localOverrideSource, ModificationTracker modificationTracker) {
        this.defaultSource = defaultSource;
        this.policySource = policySource;
        this.localOverrideSource = localOverrideSource;
        this.sourceResolver = modificationTracker;
    }

    @Override
    public PolicyItem get(SettingKey key) {
        // LOCAL, including any key with no recorded source, falls to the default branch.
        switch (this.sourceResolver.getSource(key)) {
            case POLICY:
                return this.policySource.get(key);
            case LOCAL_OVERRIDE:
                return this.localOverrideSource.get(key);
            default:
                return this.defaultSource.get(key);
        }
    }

    @Override
    public void set(SettingKey key, PolicyItem item) {
        // The source is not consulted here. For a key marked POLICY, a value set here is not what
        // get returns until the key reads as LOCAL again.
        this.defaultSource.set(key, item);
    }
}
