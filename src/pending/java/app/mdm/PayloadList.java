/*
 * Parses a profile message into a root payload and a list of its child payloads. The root
 * dictionary fills the root's own fields through ConfigPayload.fromDictionary. Every dictionary
 * entry under PayloadContent becomes a ConfigPayload, and entries of other kinds are skipped. The
 * list can then be searched by UUID or type.
 */
package app.mdm;

import java.util.LinkedList;
import java.util.List;

import model.Persistable;
import com.quanorix.mdmcore.core.entities.xml.MdmMessage;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObject;

public class PayloadList extends ConfigPayload implements Persistable {
    /**
     * Returned for MdmMessage.EMPTY. Callers compare it by identity.
     */
    public final static PayloadList EMPTY2 = new PayloadList();
    public List payloads;

    {
        // The instance initializer runs for every instance, so EMPTY2 also has an empty, non-null
        // list.
        payloads = new LinkedList();
    }

    public static PayloadList fromProfile(MdmMessage profile)
    {
        // root of the PLIST file is a dictionary containing main payload
        PayloadList payloads = EMPTY2;
        // An empty message yields the shared EMPTY2, not a new, empty list.
        if (profile != MdmMessage.EMPTY) {
            MdmMessageObjectDict rootDict = profile.getDictionary();
            payloads = (PayloadList) ConfigPayload.fromDictionary(rootDict, new PayloadList());
            // PayloadContent is read as an array, and only its dictionary items are kept.
            List<MdmMessageObject> contents = ((MdmMessageObjectArray)rootDict.getObject("PayloadContent")).getObjects();
            for (MdmMessageObject item : contents) {
                if (item instanceof MdmMessageObjectDict) {
                    MdmMessageObjectDict mdmConfigDict = (MdmMessageObjectDict)item;
                    addChildPayload(payloads.payloads, mdmConfigDict);
                }
            }
        }
        return payloads;
    }

    public static void addChildPayload(List payloads, MdmMessageObjectDict payloadDict)
    {
        ConfigPayload configPayload = ConfigPayload.fromDictionary(payloadDict, new ConfigPayload());

        // Each child is a fresh instance from fromDictionary, so every dictionary child is
        // appended in its original order.
        if (configPayload != EMPTY2) {
            payloads.add(configPayload);
        }
    }

    public ConfigPayload findByUuid(String uuid)
    {
        ConfigPayload uuidConfigPayload = ConfigPayload.EMPTY;
        for (ConfigPayload payload : (List<ConfigPayload>)payloads) {
            // The first match in list order wins. If none matches, ConfigPayload.EMPTY is
            // returned, not null.
            if (uuid.equals(payload.getUuid())) {
                uuidConfigPayload = payload;
                break;
            }
        }
        return uuidConfigPayload;
    }

    public ConfigPayload findByType(String type)
    {
        ConfigPayload typeConfigPayload = ConfigPayload.EMPTY;
        for (ConfigPayload payload : (List<ConfigPayload>)payloads) {
            // Like findByUuid, this returns the first payload of the given type, or
            // ConfigPayload.EMPTY if none has it.
            if (type.equals(payload.getType())) {
                typeConfigPayload = payload;
                break;
            }
        }
        return typeConfigPayload;
    }

    public List getPayloads()
    {
        return payloads;
    }
}
