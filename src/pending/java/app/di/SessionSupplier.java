/*
 * SessionPolicy with no state or members of its own. AppModule.sessionPolicy() returns the shared
 * INSTANCE.
 */
package app.di;

import session.SessionPolicy;

public final class SessionSupplier implements SessionPolicy {

    public static final SessionSupplier INSTANCE = new SessionSupplier();

}
