package app.riskcheck.result

import kotlinx.serialization.Serializable

/**
 * Written (missing from the tree): the result of a link's risk check, one of Clean, Risky or Unresolved,
 * whose serial names tag them as cases of one result type.
 */
@Serializable
sealed interface RiskResolution
