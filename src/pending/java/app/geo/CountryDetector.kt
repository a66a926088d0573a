/*
 * Looks up the device's country code from a server and matches it against a list of supported
 * countries. fetchCountryCode runs the request on the io dispatcher. It turns a failed response
 * check or an IOException into OperationException, and otherwise hands the body to parseCountry.
 * parseCountry reads name/value entries from the XML reply. findCountry loads the country list
 * before the network call, then returns the entry whose code matches.
 */
package app.geo

import app.credentials2.CountryInfo
import app.flow8.OperationException
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.NoSuchElementException
import nl.Converter
import x01.g_2
import x01.k_2
import threading.ConfigProvider as AppPreferences

internal class CountryDetector(
        private val packageName: String,
        private val versionName: String,
        private val osVersion: Int,
        private val deviceBrand: String,
        private val deviceModel: String,
        private val url: HttpUrl,
        private val client: OkHttpClient,
        private val countryProvider: Converter,
        private val dispatchers: AppPreferences,
) {

    /**
     * The User-Agent header packs package, version, device brand and model and OS version into one
     * string, so the server sees which build is asking.
     */
    private fun buildRequest(): Request {
        return Request.a_2()
                .p(url)
                .j(
                        "User-Agent",
                        "Package: $packageName / Version: $versionName / Device: $deviceBrand $deviceModel / OS version: $osVersion"
                )
                .b()
    }

    suspend fun fetchCountryCode(): String = withContext(dispatchers.io) {
        try {
            // use closes the response even when parseCountry throws.
            client.z(buildRequest()).i().use { response ->
                if (!response.Z()) throw OperationException(response.p().toLong())
                parseCountry(response)
            }
        } catch (e: IOException) {
            // Only IOException is rewrapped here, with code 1 and the cause kept.
            throw OperationException(1L, e)
        }
    }

    suspend fun findCountry(): CountryInfo {
        val countries = countryProvider.convert()
        val countryCode = fetchCountryCode()
        // find returns the first entry with an equal code. When nothing matches, the code is named
        // in the error message.
        return countries.find { it.code == countryCode }
                ?: throw OperationException(
                        805306369L,
                        message = "Unsupported country: $countryCode"
                )
    }

    private fun parseCountry(inputResponse: Response): String {
        inputResponse.f().b().use { stream ->
            var country: String? = null
            try {
                // Entries whose NAME or VALUE is absent or not a String are skipped. With several
                // COUNTRY entries, the last one wins.
                k_2.f(stream).v("SECTION").v("IPLOCRESPONSE").t(::isNodeElement).forEach {
                    val name = it.z()["NAME"] as? String
                    val value = it.z()["VALUE"] as? String

                    if (name != null && value != null) {
                        when (name) {
                            "COUNTRY" -> country = value
                            "ERROR" -> {
                                // An ERROR value of "0" is ignored, and any other number is thrown
                                // as the error code. A non-numeric value makes toLong throw
                                // NumberFormatException, which is not caught here.
                                value.toLong().takeIf { it != 0L }?.let { errorCode ->
                                    throw OperationException(errorCode, message = "Error from server")
                                }
                            }
                        }
                    }
                }
            } catch (e: NoSuchElementException) {
                // A NoSuchElementException raised while walking the document is reported as code
                // 10.
                throw OperationException(10L, e, "Invalid XML")
            }
            return country
                    ?: throw OperationException(10L, message = "No country code in response")
        }
    }

    /**
     * This predicate is passed by reference to the filter in parseCountry and holds only when E()
     * is exactly "NODE".
     */
    private fun isNodeElement(node: g_2) = node.E() == "NODE"
}
