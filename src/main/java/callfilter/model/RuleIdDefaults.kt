package callfilter.model

import java.util.UUID

/**
 * The id a call filter rule gets when none is given (CallFilterRule's default); stored rules carry
 * a UUID string as their id (CatalogRepository's ruleUuid).
 */
object RuleIdDefaults {
    fun newId(): RuleId = RuleId(UUID.randomUUID().toString())
}
