package callfilter.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A day of the week of a custom call filter period (written from its callers: WhenData.Custom's
 * days, ScheduleUtil's day bits, CatalogRepository's filter over all days).
 */
@Serializable
@SerialName("com.quanorix.feature.callfilter.domain.model.WeekDay")
enum class WeekDay {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY,
}
