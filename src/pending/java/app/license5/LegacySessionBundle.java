package app.license5;

import app.association4.AssociationStatusReader;

import clock.Clock2;
import session.SessionOptions;

/**
 * Same shape as SessionBundle, but it holds a Clock2 where that class holds a RequestSender.
 */
public final class LegacySessionBundle {
    public final AssociationStatusReader client;
    public final SessionOptions options;
    public final Clock2 telemetry;

    public LegacySessionBundle(
            AssociationStatusReader client,
            SessionOptions options,
            Clock2 telemetry
    ) {
        this.client = client;
        this.options = options;
        this.telemetry = telemetry;
    }
}
