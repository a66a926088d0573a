/*
 * Builds schedule flows from settings by adapting each setting's RxJava observable to a coroutine
 * Flow: createWrappedFlow maps scheduledScan into ScheduleSpec values, while createFlow emits
 * activeScheduledScan unchanged.
 */
package app.jobs

import app.antivirus.AntivirusSettings
import app.schedule.FlowSource
import app.schedule.ScheduleSpec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import settings.SettingFlow
import settings.SettingsRepository

class JobFlowFactory(
    val store: SettingsRepository,
    val primaryProvider: SettingFlow.SettingFlowCreator,
    val fallbackProvider: SettingFlow.SettingFlowCreator
) : FlowSource {
    override fun createWrappedFlow(): Flow<ScheduleSpec> {
        return fallbackProvider
            .create(AntivirusSettings.scheduledScan)
            .observable
            .asFlow()
            .map {
                // A days value of 0 yields the no-argument ScheduleSpec rather than a weekday
                // mapping.
                if (it.days != 0) ScheduleSpec(WeekdayMapper.getWeekdays(it.days), it.time)
                else ScheduleSpec()
            }
    }

    override fun createFlow() =
        primaryProvider
            .create(AntivirusSettings.activeScheduledScan)
            .observable
            .asFlow()
}
