/*
 * Wraps a profile download result in a ResultHolder and sends it as a PROFILE_DOWNLOADED event
 * through CommandHelper.
 */
package app.support2;

import java.util.List;

import app.choice.ResultHolder;
import app.choice.SyncProfile;
import app.choice.VersionedName;
import app.events.EventType;
import com.quanorix.framework.commands.CommandHelper;

public abstract class EventDispatcher {

    public static void postEvent( VersionedName versionedName, SyncProfile syncProfile, boolean latestDownload ) {
        ResultHolder resultHolder = new ResultHolder( versionedName, syncProfile, latestDownload );
        CommandHelper.send( EventType.PROFILE_DOWNLOADED, resultHolder );
    }

    /**
     * Sends one separate event per list element, in list order, all sharing the same versionedName
     * and latestDownload.
     */
    public static void postEvents( VersionedName versionedName, List<SyncProfile> syncProfiles, boolean latestDownload ) {
        for( SyncProfile entry : syncProfiles ) {
            postEvent( versionedName, entry, latestDownload );
        }
    }

}
