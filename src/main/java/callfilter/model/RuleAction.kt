package callfilter.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a call filter rule does with a matching call (written from its callers: CatalogRepository
 * maps the stored rule's blockCalls flag to BLOCK or ALLOW and hands it to CallFilterRule as its
 * whatData).
 */
@Serializable
@SerialName("com.quanorix.feature.callfilter.domain.model.RuleAction")
enum class RuleAction {
    BLOCK,
    ALLOW,
}
