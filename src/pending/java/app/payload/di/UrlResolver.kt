/*
 * Classifies a URL into a ResolveCategory and returns it with the host's resolved IP address.
 * resolve extracts the host and fetches a license from dnsClient. With no license it stops at
 * UNRESOLVED. Otherwise classifyAddress runs on the io dispatcher: it resolves the host by DNS,
 * sends url, address, license bytes and flags as a NativeCommandExecutor request, and maps the
 * reply code to a category. logResult reports the raw result. After that, VerdictCache can turn a
 * category into CLEAN if it was already recorded for the host's domain.
 */
package app.payload.di

import app.command2.NativeCommandExecutor
import app.license2.LicenseInfo
import app.modules4.HashUtils
import app.protection.ProtectionController
import app.statistics.StatisticEventReporter
import app.wizard.WizardLog
import antiphishing4.ScamProtectionTelemetry
import com.quanorix.scamcore.next.entity.ResolveCategory
import device2.NetworkStatusProvider
import dns.DnsClient
import domain.DomainHelper
import com.quanorix.logger.loggerv2.Logger
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import threading.ConfigProvider as AppPreferences

class UrlResolver(
    private val dnsClient: DnsClient,
    private val requestFactory: NativeCommandExecutor,
    private val networkMonitor: ProtectionController,
    private val policy: NetworkStatusProvider,
    private val cache: VerdictCache,
    private val dispatchers: AppPreferences
) {

    /**
     * Order matters: logResult sees the category before the cache override, so a cached verdict
     * still counts as scanned and blocked while the caller receives CLEAN.
     */
    suspend fun resolve(url: String): ResolverResult {
        val domain = extractHost(url)
        val license = dnsClient.fetchLicense()
        // Without a license, no DNS lookup or remote query happens, and flags are recorded as 0.
        val resolution = if (license == null) {
            ContentResolution(ResolveCategory.UNRESOLVED, url, null, 0)
        } else {
            classifyAddress(domain, url, getResolverFlags(), toPayloadBytes(license))
        }
        logResult(resolution)
        // The cache is keyed by DomainHelper.domainOf of the extracted host and matched on the
        // exact category. A cached PHISHING entry, for example, does not clear a MALWARE verdict.
        val category =
            if (cache.hasCategory(DomainHelper.domainOf(domain), resolution.category)) ResolveCategory.CLEAN
            else resolution.category
        return ResolverResult(category, resolution.address)
    }

    private suspend fun classifyAddress(
        host: String,
        url: String,
        flags: Int,
        payload: ByteArray
    ): ContentResolution =
        withContext(dispatchers.io) {
            try {
                val addr = lookupAddress(host)

                val category = if (addr == null) {
                    // A host that fails to resolve counts as CLEAN while the network is available,
                    // and as UNRESOLVED when it is not.
                    if (policy.isNetworkAvailable2()) ResolveCategory.CLEAN else ResolveCategory.UNRESOLVED
                } else {
                    toCategory(queryRemote(url, addr, flags, payload))
                }

                ContentResolution(category, url, addr?.hostAddress, flags)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                Logger.asError()
                    .set(this::class.java)
                    .set(t)
                    .set("url", url)
                    .log("8065e4b1b192242cd0d580e36b1dd27480787fdba2992f829c9628306fa8c2f5")
                ContentResolution(ResolveCategory.UNRESOLVED, url, null, flags)
            }
        }

    /**
     * Only UnknownHostException becomes null. Any other exception reaches classifyAddress's catch
     * and yields UNRESOLVED.
     */
    private fun lookupAddress(host: String): InetAddress? =
        try {
            InetAddress.getByName(host)
        } catch (e: UnknownHostException) {
            null
        }

    private suspend fun queryRemote(
        url: String,
        address: InetAddress,
        flags: Int,
        payload: ByteArray
    ): Int {
        // Request fields 1..4 carry url, address, payload and flags; field 5 of the reply holds the category code.
        val builder = requestFactory.getData()
            .setString(1, url)
            .setBytes(2, address.address)
            .setBytes(3, payload)
            .setInt(4, flags)
        val result = builder.run(1400)
        // A reply without field 5 gives 0, which toCategory maps to UNRESOLVED.
        return result.getParams().getInt(5, 0)
    }

    /**
     * Gives 1 only when networkMonitor is not enabled but a mode is set, and 3 otherwise. The
     * value goes out as request field 4 and is logged.
     */
    private fun getResolverFlags(): Int {
        return if (!networkMonitor.isEnabled() && networkMonitor.isModeSet()) {
            1
        } else 3
    }

    /**
     * Codes 0, 4 and any unlisted value become UNRESOLVED.
     */
    private fun toCategory(i: Int): ResolveCategory = when (i) {
        2 -> ResolveCategory.PHISHING
        3 -> ResolveCategory.MALWARE
        5 -> ResolveCategory.SCAM
        1 -> ResolveCategory.CLEAN
        else -> ResolveCategory.UNRESOLVED
    }

    /**
     * UNRESOLVED reports nothing. Every other category reports LINK_SCANNED, and any category
     * other than CLEAN also reports LINK_BLOCKED with a detailed page log.
     */
    private fun logResult(resolution: ContentResolution) {
        if (resolution.category != ResolveCategory.UNRESOLVED) {
            StatisticEventReporter.create(LinkEvent.LINK_SCANNED).reportEvent()
            if (resolution.category != ResolveCategory.CLEAN) {
                StatisticEventReporter.create(LinkEvent.LINK_BLOCKED).reportEvent()
                WizardLog.newPageLog()
                    .add("Encountered URL", resolution.url)
                    .add("URL Category", resolution.category.name)
                    .add("Address", resolution.address)
                    .add("Resolver Flags", resolution.flags)
                    .report(ScamProtectionTelemetry.urlScanned)
            }
        }
    }

    private fun extractHost(url: String): String {
        val schemeIndex = url.indexOf("://")
        val noScheme = if (schemeIndex >= 0) url.substring(schemeIndex + 3) else url
        val pathIndex = noScheme.indexOfFirst { it == '/' || it == '?' || it == '#' }
        val authority = (if (pathIndex >= 0) noScheme.substring(0, pathIndex) else noScheme).substringAfterLast('@')
        val host = if (authority.startsWith("[")) authority.substringBefore(']') + "]" else authority.substringBefore(':')
        return host.removePrefix("www.")
    }

    /**
     * The argument order is license.second before license.first. The result becomes request field
     * 3.
     */
    private fun toPayloadBytes(license: LicenseInfo): ByteArray = HashUtils.sha1Concat(license.second, license.first)

    /**
     * The category is the one after the cache override. ipAddress is null when lookup failed, when
     * no license was found, or when an error occurred.
     */
    data class ResolverResult(val category: ResolveCategory, val ipAddress: String?)

    data class ContentResolution(
        val category: ResolveCategory,
        val url: String,
        val address: String?,
        val flags: Int
    )

    companion object {
    }
}
