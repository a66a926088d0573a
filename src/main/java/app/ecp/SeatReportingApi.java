package app.ecp;

import app.dispatch2.TypedKey;

/**
 * Public API for seat reporting handler
 */
public interface SeatReportingApi extends TypedKey {
    // marker interface - no public functions
}
