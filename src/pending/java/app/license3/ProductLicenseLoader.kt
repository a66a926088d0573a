/*
 * Loads a domain's products and their licenses. loadLicenses builds an ECP request from the client
 * id, endpoint codes and country code, and sends it through the FetchService. It then walks
 * productlicenselist/products in the reply and maps each product node with parseProduct, which
 * maps each license node with parseLicense.
 */
package app.license3

import app.credentials2.CountryCode
import app.fetch.FetchService
import app.license2.LicensePublicId
import app.license2.ProductCodes
import association.AssociationType
import association.CertificateSource
import ecp.message.addIdentificationWithSeatId
import ecp.message.child
import ecp.message.createMessage
import ecp.message.fetchDomainValue
import ecp.message.requireChild
import ecp.message.text
import ecp.message.textOrNull
import licensing.License
import licensing.Product
import loader.LicenseLoader
import request.addEndpointFilter
import timestamp.NotificationTimestamp
import xml.XmlNode

/**
 * A ProductLicenseLoader is responsible for creating ECP
 * ProductLicenseList Requests and parsing their Responses.
 * Its purpose is to facilitate the loading of a domain's
 * Licenses.
 */
class ProductLicenseLoader(
    private val clientId: String,
    private val requestConfig: CountryCode,
    private val endpoint: ProductCodes,
    private val httpClient: FetchService
) : LicenseLoader {

    override suspend fun loadLicenses(): List<Product> {
        val req = createMessage {
            // Build a <productlicenselist> request for the associated
            // home-account endpoint.
            addIdentificationWithSeatId(clientId)
            addEndpointFilter(
                AssociationType.ASSOCIATED,
                CertificateSource.HOME_ACCOUNT,
                endpoint,
                requestConfig
            )
        }

        val res = req.fetchDomainValue(httpClient)
        return res
            .child("productlicenselist").child("products")
            .findChildren("product")
            .map(::parseProduct)
    }

    // True when bit 0x0010 is set in the license flags
    fun isFlagSet(flags: Int): Boolean = flags and 0x0010 != 0

    /**
     * code must be decimal text: "42" gives 42, while non-numeric text makes toInt throw
     * NumberFormatException, which ends the whole load.
     */
    fun parseProduct(prod: XmlNode): Product = Product(
        prod.requireChild("name").text,
        prod.requireChild("code").text.toInt(),
        prod.requireChild("licenses").findChildren("license").map(::parseLicense)
    )

    /**
     * status must exactly match a License.Status constant name, or valueOf throws. A flags value
     * of 48 (0x30) has bit 0x10 set and gives true, and 32 gives false. A missing or non-numeric
     * parentproductcode becomes null, and the last argument is always null.
     */
    fun parseLicense(li: XmlNode): License = License(
        LicensePublicId(li.requireChild("pkey").text),
        License.Status.valueOf(li.requireChild("status").text),
        li.requireChild("activeonlineqty").text.toInt(),
        li.requireChild("totalonlineqty").text.toInt(),
        NotificationTimestamp.parse(li.requireChild("expdate").text),
        isFlagSet(li.requireChild("flags").text.toInt()),
        li.child("parentproductcode").textOrNull()?.toIntOrNull(),
        null
    )
}
