/*
 * Holds an AppLauncher and a PermissionRequester fixed at construction, plus a mutable CacheEntry
 * that each new holder gets from CacheEntry.create(). Companion is a shared instance of a nested
 * class with no members.
 */
package app.featureflags;

import app.permissions2.PermissionRequester;

import app.apps2.AppLauncher;

import app.cache.CacheEntry;

import app.lang.ConstructorMarker;

public final class SessionHolder {

    public static final Empty Companion = new Empty(null);

    public final AppLauncher sessionSource;

    public final PermissionRequester sessionConfig;

    public CacheEntry cache;


    public static final class Empty {
        public Empty(ConstructorMarker marker) {
            this();
        }

        public Empty() {
        }
    }

    public SessionHolder(AppLauncher sessionSource, PermissionRequester sessionConfig) {
        this.sessionSource = sessionSource;
        this.sessionConfig = sessionConfig;
        CacheEntry create = CacheEntry.create();
        this.cache = create;
    }
}
