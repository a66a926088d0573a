/*
 * Holds one MDM configuration payload: its type, identifier and UUID, read from a dictionary,
 * together with that dictionary.
 */
package app.mdm;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

/**
 *  Stores individual MDM configuration payload
 */
public class ConfigPayload
{
    public String payloadType;
    public String payloadIdentifier;
    public String payloadUuid;
    public MdmMessageObjectDict payloadDict;

    /**
     * An empty instance that callers compare by identity to mean that nothing was found, as
     * findByUuid and findByType return it.
     */
    public final static ConfigPayload EMPTY = new ConfigPayload();

    /**
     * Fills the given instance and returns it, so subclasses such as PayloadList can pass in their
     * own instance.
     */
    public static ConfigPayload fromDictionary(MdmMessageObjectDict payloadDict, ConfigPayload payload)
    {
        payload.payloadType = payloadDict.getString("PayloadType");
        payload.payloadIdentifier = payloadDict.getString("PayloadIdentifier");
        payload.payloadUuid = payloadDict.getString("PayloadUUID");
        payload.payloadDict = payloadDict;

        return payload;
    }

    public String getIdentifier()
    {
        return payloadIdentifier;
    }

    public MdmMessageObjectDict getDict()
    {
        return payloadDict;
    }

    public String getType()
    {
        return payloadType;
    }

    public String getUuid()
    {
        return payloadUuid;
    }
}
