package app.tvtitle

import app.association3.AssociationStatus
import app.association4.AssociationStatusReader
import app.auth.flow.Resolver
import app.credentials2.Response
import java.util.Locale

class TvTitleSource(
    private val title: String,
    private val source: AssociationStatusReader
) : Resolver {

    override suspend fun resolve(): Response {
        val status = source.fetchStatus()

        return if (status is AssociationStatus.Associated) {
            Response(status.getDeviceName())
        } else {
            // Fallback when the device is not associated, e.g. title "kitchen" gives "Kitchen TV".
            Response(
                "$title TV".replaceFirstChar {
                    // Locale.ROOT keeps the capitalization independent of the device language.
                    if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                }
            )
        }
    }
}
