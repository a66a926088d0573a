/*
 * Holds the association status reader it is built with, rejecting null, and a timeout computed
 * once at construction by IdentityValue.identity(400).
 */
package app.session2;

import app.association4.AssociationStatusReader;

import identity.IdentityHolder;

public final class SessionHolder implements IdentityHolder {

    public final AssociationStatusReader session;

    public final int timeout;

    public SessionHolder(AssociationStatusReader reader) {
        reader.getClass();
        this.session = reader;
        this.timeout = IdentityValue.identity(400);
    }

}
