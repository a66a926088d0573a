/*
 * Decides whether a navigation request may go ahead by finding the single DestinationCondition in
 * the rule set whose destination accepts the request. A request that matches no condition, or
 * whose condition holds, continues. An unmet condition yields a redirect built by that condition's
 * provider.
 */
package app.rules2

import navigation.DestinationCondition
import navigation.Directions
import navigation.Screen

class RuleEvaluator constructor(
  private val rules: Set<Any>,
) {

  suspend fun evaluate(request: Screen): NavigationOutcome {
    val destConditions = rules.asSequence()
      .filterIsInstance<DestinationCondition>()
      .filter { it.destination.isInstance(request) }
      .toList()

    // Two matching rules, for example one for a supertype and one for its subtype, make error
    // throw IllegalStateException, so destinations must not overlap.
    if (destConditions.size > 1) {
      error("Multiple conditions for $request")
    }

    val destCondition = destConditions.firstOrNull()
    if (destCondition == null) {
      return NavigationOutcome.Continue
    }

    val conditionMet = destCondition.condition.evaluate()
    if (conditionMet) {
      return NavigationOutcome.Continue
    }

    // Throws ClassCastException if the provider returns anything but Directions.
    val redirectRequest = destCondition.redirectFunction.provide() as Directions
    return NavigationOutcome.Redirect(redirectRequest)
  }

  suspend fun evaluateCancel(target: Screen): Screen {
    val objects = ArrayList<Any>()
    // Nothing is collected from the rules, so the target is returned unchanged
    for (rule in this.rules) {
    }
    if (objects.size > 1) {
      error("Multiple conditions for $target")
    }
    objects.firstOrNull()
    return target
  }
}
