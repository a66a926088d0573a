/*
 * Builds the enrollment QR code as an https link whose query string carries the task, the push
 * token and provider, and the association id; fetchLink suspends to get that id, then hands its
 * value to buildUrl.
 */
package app.di.factories

import android.net.Uri
import app.association4.AssociationIdFetcher
import push.registration.PushMessageRegistration
import push.PushProvider
import auth.qrcode.QrCode

class EnrollQrUrlBuilder(private val provider: AssociationIdFetcher) {

    suspend fun fetchLink(taskId: String, pushInfo: PushMessageRegistration): QrCode {
        val associationId = provider.fetchAssociationId()
        return buildUrl(associationId.value, taskId, pushInfo)
    }

    fun buildUrl(associationId: String, taskId: String, pushInfo: PushMessageRegistration): QrCode {
        val url = Uri.Builder()
            .scheme("https").authority("links.example").appendPath("enroll_qr")
            .appendQueryParameter("task_type", "547376af5")
            .appendQueryParameter("task_id", taskId)
        // Any provider other than AMAZON, including unknown ones, maps to MSG_GOOGLE.
        val serviceName = if (PushProvider.AMAZON == pushInfo.providerId) "MSG_AMAZON" else "MSG_GOOGLE"
        url.appendQueryParameter("pns_token", pushInfo.token)
            .appendQueryParameter("pns_provider", serviceName)
        // The association id goes under the device_name key; Uri.Builder encodes each appended
        // value.
        url.appendQueryParameter("device_name", associationId)
        return QrCode(url.build().toString())
    }

    companion object
}
