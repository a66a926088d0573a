package app.rules2

import navigation.Directions

/**
 * What RuleEvaluator answers for a navigation request: go on, or go where the unmet rule's redirect
 * directs (written from RuleEvaluator and TransitionNode, which named it RuleResult with Ok and Failure too;
 * pointed here).
 */
sealed interface NavigationOutcome {
    object Continue : NavigationOutcome

    class Redirect(val directions: Directions) : NavigationOutcome
}
