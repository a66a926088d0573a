package callfilter.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quanorix.feature.callfilter.domain.model.WhenData")
sealed interface WhenData {
    /**
     * Filter should be applied always.
     */
    @Serializable @SerialName("com.quanorix.feature.callfilter.domain.model.WhenData.Always") data object Always : WhenData
    
    /**
     * Filter should be applied during the custom specified period of time.
     * @property days The days of the week when the filter should be applied.
     * @property from Start of the period.
     * @property to End of the period.
     */
    @Serializable @SerialName("com.quanorix.feature.callfilter.domain.model.WhenData.Custom") data class Custom(val days: List<WeekDay>, val from: Int, val to: Int, ) : WhenData
}
