/*
 * Groups an association status reader, session options and a request sender into one holder; each
 * final reference is assigned once by the constructor and exposed as a public field.
 */
package app.license5;

import app.association4.AssociationStatusReader;

import account.sync2.RequestSender;
import session.SessionOptions;

public final class SessionBundle {
    public final AssociationStatusReader client;
    public final SessionOptions options;
    public final RequestSender scheduler;

    public SessionBundle(
            AssociationStatusReader client,
            SessionOptions options,
            RequestSender scheduler
    ) {
        this.client = client;
        this.options = options;
        this.scheduler = scheduler;
    }
}
