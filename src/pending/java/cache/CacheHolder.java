/*
 * Pairs the given DiContainer with a new, empty, untyped HashMap that each instance owns.
 */
package cache;

import java.util.HashMap;

import container.core.DiContainer;

public final class CacheHolder {

    public final DiContainer container;
    public final HashMap entries;

    public CacheHolder(DiContainer container) {
        this.container = container;
        this.entries = new HashMap();
    }
}
