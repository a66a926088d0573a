/*
 * Immutable value for one parsed push message: the seat id, the portal domain it targets and its
 * payload text. Equality and hashing use all three fields, comparing strings by value and the
 * domain by reference, which is enough for enum constants.
 */
package app.ecp.push;

import kotlin.jvm.internal.Intrinsics;

public final class EcpPushMessage {

    public EcpPushMessage(final String seatId, final PortalDomain portalDomain, final String payload) {
        this.seatId = seatId;
        this.portalDomain = portalDomain;
        this.payload = payload;
    }

    public final String getPayload() {
        return payload;
    }

    public final PortalDomain getPortalDomain() {
        return portalDomain;
    }

    public final String seatId;
    public final PortalDomain portalDomain;
    public final String payload;

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EcpPushMessage)) {
            return false;
        }
        final EcpPushMessage that = (EcpPushMessage) other;
        // Intrinsics.areEqual compares null-safely, so two null seat ids count as equal.
        if (!Intrinsics.areEqual(seatId, that.seatId)) {
            return false;
        }
        if (portalDomain != that.portalDomain) {
            return false;
        }
        if (!Intrinsics.areEqual(payload, that.payload)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination of the three field hashes, in the same field
        // order as equals compares them.
        final int result = (seatId.hashCode() * 31) + portalDomain.hashCode();
        return (result * 31) + payload.hashCode();
    }

    @Override
    public String toString() {
        final String seat = seatId;
        final PortalDomain domain = portalDomain;
        final String body = payload;
        final StringBuilder builder = new StringBuilder();
        builder.append("EcpPushMessage(seatId=").append(seat).append(", portalDomain=").append(domain).
                append(", payload=").append(body).append(")");
        return builder.toString();
    }
}
