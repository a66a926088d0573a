/*
 * Holds an AppContext for callers of ContextHolderApi and rejects null at construction.
 */
package app.context2;

import app.contract.ContextHolderApi;

import java.util.Objects;

public final class ContextHolder implements ContextHolderApi {
    public final AppContext appContext;

    public ContextHolder(AppContext appContext) {
        Objects.requireNonNull(appContext);
        this.appContext = appContext;
    }
}
