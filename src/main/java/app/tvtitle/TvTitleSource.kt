/*
 * Resolves a device name: the associated device's own name when the status reader reports an
 * association, otherwise the given title followed by " TV".
 */
package app.tvtitle

import app.association3.AssociationStatus
import app.association4.AssociationStatusReader
import app.auth.flow.Resolver
import app.credentials2.DeviceName
import java.util.Locale

class TvTitleSource(
    private val title: String,
    private val source: AssociationStatusReader
) : Resolver {

    override suspend fun resolve(): DeviceName {
        val status = source.fetchStatus()

        return if (status is AssociationStatus.Associated) {
            DeviceName(status.getDeviceName())
        } else {
            DeviceName(
                "$title TV".replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                }
            )
        }
    }
}
