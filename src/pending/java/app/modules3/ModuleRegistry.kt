/*
 * Builds the set of navigation destination rules, each made from a screen, a suspend check and a
 * producer of a value for that screen. The login rule needs resultChecker to pass and then either
 * stateCheck or purchaseCheck. The subscription and review rules pass when purchaseCheck or
 * stateCheck does. The three producers are stateless objects, shared by every set this builds.
 */
package app.modules3

import account.tv.screens.ActivationState
import account.tv.screens.ReviewSubscriptionActivationScreen
import account.tv.screens.ScreenType
import account.tv.screens.SelectLoginScreen
import account.tv.screens.SelectSubscriptionScreen
import account.tv.screens.StatusLevel
import app.callback.Producer
import app.check.NegatableCheck
import app.state.StateCheck
import app.suspend.SuspendResultChecker
import navigation.DestinationConditions
import purchase.PurchaseCheck

class ModuleRegistry {

    /**
     * Gives ActivationState.ACTIVATED on every call, and is used by the review screen rule.
     */
    object ActivatedProvider : Producer {

        override suspend fun provide() = ActivationState.ACTIVATED
    }

    object DefaultConfig : Producer {

        /**
         * Creates a new StatusLevel on each call.
         */
        override suspend fun provide() = StatusLevel()
    }

    object DefaultValueProvider : Producer {

        override suspend fun provide(): Any {

            return ScreenType.X
        }

    }

    fun createProviders(
        purchaseCheck: PurchaseCheck,
        resultChecker: SuspendResultChecker,
        stateCheck: StateCheck
    ): Set<DestinationConditions> {

        return buildList {

            add(DestinationConditions.of(
                destination = SelectLoginScreen::class,
                check = object : NegatableCheck {
                    override suspend fun evaluate(): Boolean {
                        // Short-circuits: if resultChecker fails, no other check runs; otherwise
                        // purchaseCheck runs only when stateCheck returns false.
                        return resultChecker.evaluate() &&
                                (stateCheck.evaluate() || purchaseCheck.evaluate())
                    }
                }, provider = DefaultValueProvider
            ))

            add(
                DestinationConditions.ofClassWithRedirect(
                    SelectSubscriptionScreen,
                    object : NegatableCheck {
                        override suspend fun evaluate(): Boolean {
                            // purchaseCheck is asked first, so stateCheck runs only when
                            // purchaseCheck returns false.
                            return purchaseCheck.evaluate() || stateCheck.evaluate()
                        }
                    },
                    DefaultConfig
                )
            )

            add(
                DestinationConditions.of(
                    destination = ReviewSubscriptionActivationScreen::class,
                    check = object : NegatableCheck {
                        override suspend fun evaluate(): Boolean {
                            return purchaseCheck.evaluate() || stateCheck.evaluate()
                        }
                    }, provider = ActivatedProvider
                )
            )
        }.toSet()
    }
}
