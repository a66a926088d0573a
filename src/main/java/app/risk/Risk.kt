package app.risk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents how risky a [LinkHolder] is.
 *
 * @property value of the risk in a range of [-1, 1].
 */
@Serializable
@SerialName("com.quanorix.feature.antiphishing.domain.riskmodel.Risk")
@JvmInline
value class Risk(val value: Float) {
    companion object {
        val MaxValue = Risk(1f)
        val MinValue = Risk(0f)
        /**
         * This is the lower end used by isSignificant. MinValue, at 0, takes no part in that
         * check.
         */
        private val NoneUndefined = Risk(-1f)
    }

    /**
     * Determines if the [Risk.value] is considered significant, i.e. it reaches either end of the range.
     *
     * @return `true` if so, `false` otherwise.
     */
    fun isSignificant(): Boolean = value >= MaxValue.value || value <= NoneUndefined.value
}
