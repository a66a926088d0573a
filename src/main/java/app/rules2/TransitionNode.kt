/*
 * Routes navigation through a tree of transition nodes, where each node holds transitions keyed by
 * destination screen class and defers to its parent for any destination it lacks. Lookups for
 * transitions and for the leave-graph callback climb the parentNode chain until a node supplies
 * one, and throw when the root has none. runTransitions first runs cancel() on this node and every
 * ancestor. It then runs a chain of transitions, each with a fresh NavigationGuard whose requests
 * go to a RuleEvaluator, and follows either a rule's redirect or the parent's transition after
 * each step.
 */
package app.rules2

import androidx.navigation.NavGraphBuilder
import kotlin.reflect.KClass
import navigation.NavigationState
import navigation.Screen

/**
 * Stores [TransitionHandler]s that are defined in this graph. If transition is not found, delegates
 * retrieving it to parent [TransitionNode].
 */
abstract class TransitionNode(
    val navBackStackEntry: androidx.navigation.NavController,
    val navigator: NavGraphBuilder,
    val parentNode: TransitionNode?,
    val exitTransition: (() -> Unit)?,
    transitionHolder: Function3<*, *, *, *>,
    val transitionFactory: Function2<*, *, *>
) {
    /**
     * Null means this node has no leave callback of its own, so getLeaveTransition climbs to the
     * parent.
     */
    @JvmField var leaveTransition: (() -> Unit)? = null
    /**
     * Keyed by the destination screen class; transitions returns this same map typed as read-only,
     * so it reflects later changes.
     */
    private val transitionsByKey = mutableMapOf<KClass<out Screen>, TransitionHandler>()
    val transitions: Map<KClass<out Screen>, TransitionHandler>
        get() = transitionsByKey

    val childNodes = mutableListOf<TransitionNode>()

    // Every read checks that the stored value is a function taking three arguments.
    @Suppress("UNCHECKED_CAST")
    val transitionHolder: Function3<*, *, *, *> = transitionHolder
        get() = field as Function3<Any?, Any?, Any?, Any?>

    /**
     * Runs this node's exitTransition first, then each ancestor's in turn up to the root.
     */
    fun cancel() {
        exitTransition?.invoke()
        parentNode?.cancel()
    }

    /**
     * Throws IllegalStateException rather than only warning when the destination is already
     * registered.
     */
    fun warnIfDuplicate(destination: KClass<out Screen>) {
        if (transitionsByKey.containsKey(destination)) {
            error("Transition for $destination already found")
        }
    }

    /**
     * A miss here moves up one level; the search throws once a node with no parent also misses.
     */
    fun findTransition(navigateFrom: NavigationState.NavigateFrom): TransitionHandler? {
        return transitionsByKey[navigateFrom.destination] ?: findTransitionInParent(navigateFrom)
    }

    private fun findTransitionInParent(navigateFrom: NavigationState.NavigateFrom): TransitionHandler? {
        return parentNode?.findTransition(navigateFrom)
            ?: error("Transition from $navigateFrom not found")
    }

    fun getLeaveTransition(): () -> Unit {
        return leaveTransition ?: resolveLeaveTransition()
    }

    /**
     * Finds the nearest ancestor with a non-null leaveTransition, throwing if none up to the root
     * has one.
     */
    private fun resolveLeaveTransition(): () -> Unit {
        return parentNode?.getLeaveTransition()
            ?: error("LeaveGraphTransition not defined")
    }

    /**
     * popBackStack returns false when nothing could be popped, and only then does the graph leave
     * through the resolved leave transition.
     */
    fun leaveIfEmpty() {
        if (!this.navBackStackEntry.popBackStack()) {
            this.getLeaveTransition().invoke()
        }
    }

    suspend fun runTransitions(navigateFrom: NavigationState.NavigateFrom, ruleEvaluator: RuleEvaluator) {
        cancel()
        var lastTransition: TransitionHandler? = findTransition(navigateFrom)
        var initialNavigateFrom = navigateFrom
        /* Runs the current transition. If the guard is enabled afterwards, continues with the transition
           for the fallback destination recorded by a failed rule, if there is one; otherwise continues
           with the parent's transition. Stops once no further transition is found.
         */
        do {
            // Reset on every pass so a redirect recorded in an earlier pass cannot steer a later
            // one.
            var fallbackOnTimeout: NavigationState.NavigateFrom? = null
            val navigationGuard = NavigationGuard(
                navBackStackEntry = navBackStackEntry,
                navNode = this,
                onRequest = {
                    val validation = ruleEvaluator.evaluate(it)
                    if (validation is NavigationOutcome.Redirect) {
                        // The redirect becomes a NavigateFrom whose destination is the request's
                        // class and whose directions come from the rule.
                        val d = validation.directions
                        fallbackOnTimeout =
                            NavigationState.NavigateFrom(
                                it::class,
                                d
                            )
                    }
                    validation != NavigationOutcome.Continue
                },
                onCancel = {
                    ruleEvaluator.evaluateCancel(it)
                }
            )
            // Not null here: the first lookup throws rather than returning null, and the loop
            // repeats only for a non-null result.
            val transition = lastTransition!!
            transition.execute(navigationGuard, initialNavigateFrom.directions)
            // An enabled guard ends the loop unless a rule recorded a redirect; otherwise the
            // parent's transition for the same request runs next.
            lastTransition = if (navigationGuard.isEnabled()) {
                fallbackOnTimeout?.let {
                    initialNavigateFrom = it
                    findTransition(it)
                }
            } else {
                findTransitionInParent(initialNavigateFrom)
            }
        } while (lastTransition != null)
    }
}
