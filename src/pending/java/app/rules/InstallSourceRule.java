/*
 * A Rule holding a single flag, blockUnknownSources, which defaults to false and is stored as a
 * boolean under its own name once Rule's fields are handled.
 */
package app.rules;

import config.store.ScopedAttachable;
import config.store.ScopedStore;
import config.store.Store;

public class InstallSourceRule extends Rule {
    public boolean blockUnknownSources = false;

    public InstallSourceRule() { }

    public InstallSourceRule(boolean blockUnknownSources) {
        this.blockUnknownSources = blockUnknownSources;
        regenerateUuid();
    }

    @Override
    public void writeTo(ScopedAttachable attachable) {
        super.writeTo(attachable);
        Store data = new Store();
        data.putBoolean("blockUnknownSources", blockUnknownSources);
        attachable.attach(data);
    }

    public boolean isBlockUnknownSources() {
        return blockUnknownSources;
    }

    @Override
    public void readFrom(ScopedStore scopeReader) {
        super.readFrom(scopeReader);
        Store data = scopeReader.getStore();
        // This runs after super.readFrom. In a non-APPLICATION scope the rule therefore gets a
        // fresh uuid and is enabled, while this flag is still read from the store.
        blockUnknownSources = data.getBoolean("blockUnknownSources");
    }

    @Override
    public String toString() {
        return "InstallationSource " + blockUnknownSources;
    }
}
