/*
 * Holds the type, identifier and UUID read from an MDM payload dictionary, together with the
 * dictionary itself for reading further keys. parsePayload fills a caller-supplied instance and
 * returns that same object. EMPTY is a shared instance whose fields are all null.
 */
package com.quanorix.mdmcore.core.modules;

import androidx.annotation.NonNull;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

public class MDMPayload
{
    public String m_payloadType;
    public String m_identifier;
    public MdmMessageObjectDict m_messageObjectDict;
    public String m_payloadUUID;

    public static final MDMPayload EMPTY = new MDMPayload();

    @NonNull
    public static MDMPayload parsePayload(MdmMessageObjectDict payloadDict, MDMPayload payload)
    {
        // All four fields of the given object are overwritten, so values from an earlier parse are
        // not kept.
        payload.m_payloadType = payloadDict.getString("PayloadType");
        payload.m_identifier = payloadDict.getString("PayloadIdentifier");
        payload.m_payloadUUID = payloadDict.getString("PayloadUUID");
        payload.m_messageObjectDict = payloadDict;

        return payload;
    }

    public String getPayloadType()
    {
        return m_payloadType;
    }

    public String getIdentifier()
    {
        return m_identifier;
    }

    public MdmMessageObjectDict getMessageObjectDict()
    {
        return m_messageObjectDict;
    }

    public String getPayloadUUID()
    {
        return m_payloadUUID;
    }
}
