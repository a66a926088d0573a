/*
 * Picks the scan-log formatter from the log types the server supports in SyncSettings: plist logs
 * map to the injected AvLogFormatter, and every other case throws.
 */
package app.activation2;

import kotlin.jvm.internal.Intrinsics;

import mdm.settings.SyncSettings;

public final class LogFormatSelector
{

    public final SyncSettings syncSettings;

    public final AvLogFormatter formatter;

    public LogFormatSelector(SyncSettings syncsettings, AvLogFormatter avlogformatter)
    {
        syncSettings = syncsettings;
        formatter = avlogformatter;
    }

    /**
     * PLIST_LOGS is checked first, so it wins when both types are supported. Otherwise it throws
     * IllegalStateException.
     */
    public final ScanLogFormatter select()
    {
        if (syncSettings.supports(SyncSettings.LogType.PLIST_LOGS))
        {
            return formatter;
        }
        if (syncSettings.supports(SyncSettings.LogType.RAF_LOGS))
        {
            // RAF_LOGS is recognised but has no formatter yet, so it gets its own message rather
            // than the generic one.
            Intrinsics.throwIllegalState("Not supported yet");
        } else
        {
            Intrinsics.throwIllegalState("Server does not support known log type");
        }
        // Only satisfies the compiler; throwIllegalState throws, so this null is not returned.
        return null;
    }
}
