package com.quanorix.commoncore.core.module.modules.charonreporting;

import com.quanorix.activationcore.common.EventCode;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.module.modules.charonreporting.common.AnalyticsSettingsKey;
import com.quanorix.commoncore.core.providers.DateTimeProvider;
import com.quanorix.commoncore.entities.UpdateResult;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingsProvider;

/**
 * A module to trigger sending off events.
 * <p>
 * Triggers sending of statistics reports:
 * 1) when modules update is finished - the module listens to corresponding
 * notifications
 * 2) on periodic refresh
 * In both cases the package is sent at most once per 24 hours.
 */
public class CharonStatsControlModule extends ModuleBase
{
    @Override
    public void onPeriodicRefresh()
    {
        sendStatisticsPackage();
    }

    /**
     * A handler for the finished modules update notification. Triggers sending off
     * analytics reports.
     *
     * @param savedReport the result of the modules update
     */
    @Handler(declaredIn = EventCode.class, key = "MODULES_UPDATE_FINISHED")
    public void handleSendStatisticsPackage(UpdateResult savedReport)
    {
        sendStatisticsPackage();
    }

    /**
     * Sends a statistics package if the conditions are matched:
     * 1) {@link CharonStatsServiceModule} is available and
     * 2) more than 24 hours have passed since the last statistics package was sent.
     */
    public final void sendStatisticsPackage()
    {
        boolean canSendData = false;
        DateTimeProvider timeProvider = getProvider(
                DateTimeProvider.class);
        long currentTime = timeProvider.getCurrentTime();

        Long lastStatisticsSent = getSettingsProvider()
                .get(AnalyticsSettingsKey.CHARON_STATS_TIMESTAMP);

        // 1) if 24 hours passed since the last statistics sent
        if ((lastStatisticsSent.longValue()
                + 86400000L) < currentTime)
        {
            canSendData = true;
        }

        CharonStatsServiceModule charonStatsServiceModule = getComponent(CharonStatsServiceModule.class);
        if (charonStatsServiceModule != null)
        {
            if (canSendData)
            {
                charonStatsServiceModule.scheduledSendStatisticsPackage();
                // remember when the statistics were last sent
                getProvider(SettingsProvider.class).set(AnalyticsSettingsKey.CHARON_STATS_TIMESTAMP,
                        currentTime);
            }
        }
    }
}
