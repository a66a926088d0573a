package app.mdm;

import java.util.LinkedList;
import java.util.List;

import model.Persistable;
import plist.Plist;
import plist.PlistArray;
import plist.PlistDict;
import plist.PlistElement;

public class PayloadList extends ConfigPayload implements Persistable {
    /**
     * Returned for Plist.EMPTY. Callers compare it by identity.
     */
    public final static PayloadList EMPTY2 = new PayloadList();
    public List payloads;

    {
        // Each instance gets its own list, including the EMPTY2 sentinel.
        payloads = new LinkedList();
    }

    public static PayloadList fromProfile(Plist profile)
    {
        // root of the PLIST file is a dictionary containing main payload
        PayloadList payloads = EMPTY2;
        if (profile != Plist.EMPTY) {
            PlistDict rootDict = profile.getRoot();
            payloads = (PayloadList) ConfigPayload.fromDictionary(rootDict, new PayloadList());
            // Entries in PayloadContent that are not dictionaries are skipped.
            List<PlistElement> contents = ((PlistArray)rootDict.getValue("PayloadContent")).getItems();
            for (PlistElement item : contents) {
                if (item instanceof PlistDict) {
                    PlistDict mdmConfigDict = (PlistDict)item;
                    addChildPayload(payloads.payloads, mdmConfigDict);
                }
            }
        }
        return payloads;
    }

    public static void addChildPayload(List payloads, PlistDict payloadDict)
    {
        ConfigPayload configPayload = ConfigPayload.fromDictionary(payloadDict, new ConfigPayload());

        if (configPayload != EMPTY2) {
            payloads.add(configPayload);
        }
    }

    public ConfigPayload findByUuid(String uuid)
    {
        // Returns the first match, or ConfigPayload.EMPTY when none matches.
        ConfigPayload uuidConfigPayload = ConfigPayload.EMPTY;
        for (ConfigPayload payload : (List<ConfigPayload>)payloads) {
            if (uuid.equals(payload.getUuid())) {
                uuidConfigPayload = payload;
                break;
            }
        }
        return uuidConfigPayload;
    }

    public ConfigPayload findByType(String type)
    {
        // Returns the first payload of the given type, or ConfigPayload.EMPTY when none matches.
        ConfigPayload typeConfigPayload = ConfigPayload.EMPTY;
        for (ConfigPayload payload : (List<ConfigPayload>)payloads) {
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
