/*
 * Groups an association status reader, session options and a clock into one holder whose final
 * references are set once in the constructor and never replaced.
 */
package app.license5;

import app.association4.AssociationStatusReader;

import kotlin.time.Clock;
import session.SessionOptions;

public final class LegacySessionBundle {
    public final AssociationStatusReader client;
    public final SessionOptions options;
    public final Clock telemetry;

    public LegacySessionBundle(
            AssociationStatusReader client,
            SessionOptions options,
            Clock telemetry
    ) {
        this.client = client;
        this.options = options;
        this.telemetry = telemetry;
    }
}
