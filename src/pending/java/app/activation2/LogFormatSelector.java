package app.activation2;

import debug.Assertions;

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
     * PLIST_LOGS is checked first, so it wins when both types are supported. If Assertions.fail
     * returns, the caller gets null.
     */
    public final ScanLogFormatter select()
    {
        if (syncSettings.supports(SyncSettings.LogType.PLIST_LOGS))
        {
            return formatter;
        }
        if (syncSettings.supports(SyncSettings.LogType.RAF_LOGS))
        {
            Assertions.fail("Not supported yet");
        } else
        {
            Assertions.fail("Server does not support known log type");
        }
        return null;
    }
}
