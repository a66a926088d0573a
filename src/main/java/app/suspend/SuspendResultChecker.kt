package app.suspend

import app.association3.AssociationStatus
import app.association4.AssociationStatusReader
import app.check.NegatableCheck

internal class SuspendResultChecker(
    private val delegate: AssociationStatusReader
) : NegatableCheck {

    // True unless the fetched status is an association with an account.
    override suspend fun evaluate(): Boolean {
        val result = delegate.fetchStatus()
        // Any AssociationStatus subtype other than AssociatedWithAccount yields true, since this
        // is a negative type test.
        return result !is AssociationStatus.AssociatedWithAccount
    }
}
