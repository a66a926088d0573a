/*
 * Turns a push string of the form seatId,sectionId,payload into an EcpPushMessage wrapped in a
 * ParseResult. The numeric section id picks the portal domain. Empty input, a wrong part count, a
 * bad number or an unknown domain all yield ParseResult.Failure rather than an exception.
 */
package app.ecp.push;

import app.parse.ParseResult;
import app.parse.Parser;

import kotlin.jvm.internal.Intrinsics;


import kotlin.text.Regex;

import com.quanorix.logger.loggerv2.Logger;

import java.util.List;

public final class EcpPushParser implements Parser {

    /**
     * Drops the low 8 bits and masks the next byte, so 0x201 (513) gives 0x02.
     */
    public final int getHigherByte(final int value) {
        return (value >> 8) & 0xff;
    }

    /**
     * Throws IllegalStateException when the id is unknown.
     */
    public final PortalDomain sectionFromId(final int id) {
        // Only bits 8 to 15 matter for the nonzero cases, so any id from 0x200 to 0x2FF maps to
        // ANTITHEFT regardless of its low byte.
        switch (getHigherByte(id)) {
            case 0x00:
                return lowerSectionId(id);
            case 0x01:
                return PortalDomain.ESET_ACCOUNT;
            case 0x02:
                return PortalDomain.ANTITHEFT;
            case 0x04:
                return PortalDomain.LICENSING;
            default:
                Intrinsics.throwIllegalState("unknown higher byte section id " + getHigherByte(id));
                return null;
        }
    }

    public final PortalDomain lowerSectionId(final int id) {
        // The whole id is matched here, so only exactly 0x69 (105) is recognized; an id such as
        // 0x10069 has a zero high byte yet still falls to the error.
        switch (id) {
            case 0x69:
                return PortalDomain.AUTOMATION_READY;
            default:
                Intrinsics.throwIllegalState("unknown lower byte section id " + id);
                return null;
        }
    }

    @Override
    public ParseResult parse(final String input) {
        if (input.length() > 0) {
            // Format: seatId,sectionId,payload
            final List<String> parts = new Regex("[,]+").split(input, 0);
            if (parts.size() == 3) {
                final String seatId = parts.get(0);
                final String payload = parts.get(2);
                try {
                    // The section id is decimal, e.g. "513" (0x201) gives ANTITHEFT. An unknown id
                    // yields Failure.
                    final PortalDomain portalDomain = sectionFromId(Integer.parseInt(parts.get(1)));
                    return new ParseResult.Success(new EcpPushMessage(seatId, portalDomain, payload));
                } catch (final NumberFormatException e) {
                    // NumberFormatException extends IllegalArgumentException, so it must be caught
                    // here first. The next clause then handles only the other argument or state
                    // errors, such as an unknown section id.
                    Logger.asError().set(e).log(new StringBuilder().append("error parsing ECP push message").toString());
                    return ParseResult.Failure.INSTANCE;
                } catch (final IllegalArgumentException | IllegalStateException e) {
                    Logger.asError().set(e).log(new StringBuilder().append("error parsing ECP portal domain from push message").toString());
                    return ParseResult.Failure.INSTANCE;
                }

            } else {
                return ParseResult.Failure.INSTANCE;
            }
        } else {
            return ParseResult.Failure.INSTANCE;
        }
    }
}
