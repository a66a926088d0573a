/*
 * Creates a new CacheHolder on each call from the given Lazy and a fresh ActiveStateSource.
 */
package app.di.wipe;

import app.feature.ActiveStateSource;
import app.feature.model.CacheHolder;
import dagger.Lazy;

public final class WipeModule
{
    public final CacheHolder provide(Lazy context)
    {
        return new CacheHolder(context, new ActiveStateSource());
    }
}
