/*
 * A suspend Boolean check; negate wraps it in a check that returns the opposite result.
 */
package app.check

internal interface NegatableCheck {
    suspend fun evaluate(): Boolean

    fun negate(): NegatableCheck {
        return object : NegatableCheck {
            override suspend fun evaluate(): Boolean {
                return !this@NegatableCheck.evaluate()
            }
        }
    }
}
