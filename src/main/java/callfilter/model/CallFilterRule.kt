/*
 * Serializable filter rule pairing an action with who and when conditions.
 */
package callfilter.model

import kotlinx.serialization.Serializable

/**
 * The id default runs again for every rule built without one.
 */
@Serializable
data class CallFilterRule(
    val id: RuleId = RuleIdDefaults.newId(),
    val whatData: RuleAction,
    val whoData: WhoData,
    val whenData: WhenData,
)
