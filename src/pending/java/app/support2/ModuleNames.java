/*
 * Maps a component id to the string resource for its label by looking it up in a fresh table of
 * twelve known components, and uses a generic label for any other id.
 */
package app.support2;

import com.quanorix.logger.Logger;

import app.guard.ComponentId;
import app.resid.ResourceIds;

import java.util.HashMap;

public abstract class ModuleNames {

    /**
     * Returns the label resource for a component. The map is rebuilt on every call. Any id not
     * listed here, including null, falls back to moduleOther and is logged.
     */
    public static int getModuleLabel( ComponentId id ) {

        // HashMap.get accepts a null key and returns null, so a null id reaches the fallback
        // instead of throwing.
        HashMap<ComponentId, Integer> map = new HashMap<>();

        map.put ( ComponentId.LOADER, ResourceIds.moduleLoader );
        map.put ( ComponentId.CHARON, ResourceIds.moduleCharon );
        map.put ( ComponentId.SCANNER, ResourceIds.moduleScanner );
        map.put ( ComponentId.UNPACKER, ResourceIds.moduleUnpacker );
        map.put ( ComponentId.PERSEUS, ResourceIds.modulePerseus );
        map.put ( ComponentId.PROTOSCAN, ResourceIds.moduleProtoscan );
        map.put ( ComponentId.PARENTAL, ResourceIds.moduleParental );
        map.put ( ComponentId.IRIS, ResourceIds.moduleIris );
        map.put ( ComponentId.UTILS, ResourceIds.moduleUtils );
        map.put ( ComponentId.ROUTER_CHECKER, ResourceIds.moduleRouterChecker );
        map.put ( ComponentId.HOME_NET, ResourceIds.moduleHomeNet );
        map.put ( ComponentId.CONFIG_ENGINE, ResourceIds.moduleConfigEngine );

        // Boxed Integer, so a missing key shows up as null rather than a default number.
        Integer retValue = map.get( id );

        if( null == retValue ) {
            retValue = ResourceIds.moduleOther;
            Logger.verbose( ModuleNames.class, new Object[]{ "6423ab6204d0bbaa0ee617577391ece25a527f7142793f477928c56db1a05bc0", id } );
        }

        // Unboxing never meets null here, since the branch above fills any missing value.
        return retValue;
    }

}
