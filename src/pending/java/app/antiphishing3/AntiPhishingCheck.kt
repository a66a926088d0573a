/*
 * Check that passes only when the antiphishing settings repository holds a non-blank browser
 * value.
 */
package app.antiphishing3

import app.check.NegatableCheck
import com.quanorix.feature.antiphishing.domain.shared.AntiphishingSettingsRepository

class AntiPhishingCheck(private val source: AntiphishingSettingsRepository) : NegatableCheck {

    /**
     * Whitespace-only values count as blank, so they make the check fail.
     */
    override suspend fun evaluate(): Boolean = !source.getBrilaVexBrowser().value.isBlank()

    override fun negate(): NegatableCheck {
        return super.negate()
    }
}
