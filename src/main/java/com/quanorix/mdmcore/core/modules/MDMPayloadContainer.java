/*
 * Builds a top-level payload from a parsed MDM message, keeps the child payloads found in its
 * PayloadContent array, and lets callers look up a child by UUID or by type. parseMdmMessage fills
 * the container's own fields through MDMPayload.parsePayload. It then hands each dictionary entry
 * to addPayload, which parses it into a new MDMPayload and appends it to m_payloads. Lookups scan
 * that list in order.
 */
package com.quanorix.mdmcore.core.modules;

import androidx.annotation.NonNull;

import com.quanorix.mdmcore.core.entities.xml.MdmMessage;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObject;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

import java.util.LinkedList;
import java.util.List;

public class MDMPayloadContainer extends MDMPayload {

    /**
     * Shared result for MdmMessage.EMPTY, so callers can test the result by identity.
     */
    public static final MDMPayloadContainer EMPTY = new MDMPayloadContainer();

    public static void addPayload(List<MDMPayload> payloads, MdmMessageObjectDict object) {
        MDMPayload payload = new MDMPayload();
        MDMPayload.parsePayload(object, payload);
        if (payload != EMPTY) {
            payloads.add(payload);
        }
    }

    @NonNull
    public static MDMPayloadContainer parseMdmMessage(MdmMessage mdmMessage) {
        // Only the shared empty message takes this path; the check is by identity, not content.
        if (mdmMessage == MdmMessage.EMPTY) {
            return EMPTY;
        }

        MdmMessageObjectDict dict = mdmMessage.getDictionary();
        MDMPayloadContainer payloadContainer = new MDMPayloadContainer();
        MDMPayload.parsePayload(dict, payloadContainer);

        MdmMessageObjectArray arrayOfObjects = (MdmMessageObjectArray) dict.getObject("PayloadContent");
        for (MdmMessageObject messageObject : arrayOfObjects.getObjects()) {
            /* We don't know how to parse any other than dictionaries. Ignore
               everything else */
            if (messageObject instanceof MdmMessageObjectDict) {
                addPayload(payloadContainer.m_payloads, (MdmMessageObjectDict) messageObject);
            }
        }
        return payloadContainer;
    }

    @NonNull
    public MDMPayload getByIdentifier(String identifier) {
        // Stays MDMPayload.EMPTY when nothing matches, so the result is never null; identifier
        // must be non-null because equals is called on it. When UUIDs repeat, the first one in
        // list order wins.
        MDMPayload myPayload = MDMPayload.EMPTY;
        for (MDMPayload payload : m_payloads) {
            if (identifier.equals(payload.getPayloadUUID())) {
                myPayload = payload;
                break;
            }
        }
        return myPayload;
    }

    @NonNull
    public MDMPayload getByType(String type) {
        MDMPayload myPayload = MDMPayload.EMPTY;
        for (MDMPayload payload : m_payloads) {
            if (type.equals(payload.getPayloadType())) {
                myPayload = payload;
                break;
            }
        }
        return myPayload;
    }

    public List<MDMPayload> getPayloads() {
        return m_payloads;
    }

    /**
     * Kept in parse order. getPayloads returns this same list, so changes made through it also
     * change what the lookups see.
     */
    public List<MDMPayload> m_payloads = new LinkedList<>();

}
