package app.di4;

import app.locale.LocalizedContextProvider;
import app.resources8.ResourcesHolder;

/**
 * Module which provides core resources.
 */
public final class CoreModule {

    /**
     * Exposes the given {@link LocalizedContextProvider} as {@link ResourcesHolder}.
     *
     * @param holder Desired resources holder.
     * @return given {@link ResourcesHolder}.
     */
    public final ResourcesHolder provideCore(LocalizedContextProvider holder) {
        // A null holder throws NullPointerException. The same instance is returned, neither
        // wrapped nor copied.
        holder.getClass();
        return holder;
    }
}
