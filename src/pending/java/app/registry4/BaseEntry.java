/*
 * Base for registry entries; it passes null to the ProviderResult constructor.
 */
package app.registry4;

import app.health.lib.ProviderResult;

public abstract class BaseEntry extends ProviderResult {
    protected BaseEntry() {
        super(null);
    }
}
