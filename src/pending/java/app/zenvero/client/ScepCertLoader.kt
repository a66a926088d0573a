/*
 * Fetches MDM payloads from a URL through the SCEP client and turns them into a Request carrying
 * company and license info read from the profile built from those payloads.
 */
package app.zenvero.client

import app.auth3.RequestLoader
import app.flow3.MdmProfileBuilder
import com.quanorix.mdmcore.core.modules.MDMPayloadContainer
import app.request.Request
import app.zenvero.api.ScepClient
import okhttp3.HttpUrl

class ScepCertLoader(
    private val client: ScepClient
) : RequestLoader {

    override suspend fun load(url: HttpUrl): Request<MDMPayloadContainer> {
        val payloads: MDMPayloadContainer = client.fetch(url)
        val profile = MdmProfileBuilder.buildProfile(payloads)
        // The profile is built only to read its company and license info, and the same payload
        // container becomes the request body.
        return Request(profile.companyInfo, profile.licenseInfo, payloads)
    }
}
