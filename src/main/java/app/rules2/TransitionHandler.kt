package app.rules2

import navigation.Directions

/**
 * A graph's transition from one destination: given the guard and the directions the destination was left
 * with, it navigates on (written from its callers TransitionNode, where it was named Transition, and the
 * enrolment destinations).
 */
fun interface TransitionHandler {
    suspend fun execute(navigationGuard: NavigationGuard, directions: Directions)
}
