/*
 * Activates a product with a license key by building a name-value request, sending it through
 * FetchService and turning the reply into an ActivationResult. activate assembles the message from
 * the constructor values and hands the reply to mapNameValueMessage, which splits failures from
 * successes. A failure becomes CustomerAccountRequired only for one listed error code. A success
 * branches on its status text: it parses registration attribute rules, validates a continuation
 * token, throws for an expired renewable license, or checks the promote flag. The String and
 * XmlNode helpers parse the server's boolean flags and attribute rules.
 */
package license2

import app.fetch.FetchService
import ecp.message.NameValueMessage
import ecp.message.addIdentificationWithSeatId
import ecp.message.child
import ecp.message.childOrNull
import ecp.message.createMessage
import ecp.message.fetchNameValue
import ecp.message.text
import ecp.message.textOrDefault
import ecp.message.whenNotifiedWithErrorCode
import cz.AssociationType
import cz.CertificateSource
import ecp.entity.ActivationType
import app.continuation.ContinuationToken
import app.license2.ProductCodes
import activation6.ActivationResult
import activation6.RegistrationAttribute
import activation6.RegistrationAttributeType
import app.credentials2.CountryCode
import xml.XmlNode
import app.flow8.OperationException
import retry.Activator
import zx.addProduct
import zx.addRegistrationAttributes

class LicenseActivator(
    val productId: String,
    val productType: AssociationType,
    val productSku: String,
    val licenseCodes: ProductCodes,
    val regionCode: CountryCode,
    val attributes: Set<RegistrationAttribute>,
    val fetchService: FetchService
) : Activator {

    /**
     * Mapping of the reply happens after the request returns, so an OperationException can come
     * from the failure mapping or from the status branch.
     */
    @Throws(OperationException::class)
    override suspend fun activate(): ActivationResult {
        val nameValueRequest = createMessage {
            addIdentificationWithSeatId(productId)
            addProduct(
                productType = productType,
                travelType = CertificateSource.LICENSE_KEY,
                licenseCodes = licenseCodes,
                regionCode = regionCode,
                productVersion = ActivationType.V20
            ) {
                // The product SKU is sent as the license key, nested as license/key inside the
                // product block, next to the registration attributes.
                element("license") {
                    element("key") {
                        setContent(productSku)
                    }
                }
                addRegistrationAttributes(attributes)
            }
        }

        return fetchNameValue(nameValueRequest, fetchService).mapNameValueMessage()
    }

    @Throws(OperationException::class)
    fun NameValueMessage.mapNameValueMessage(): ActivationResult =
        when (this) {
            is NameValueMessage.Fail -> mapFail()
            is NameValueMessage.Success -> mapSuccess()
        }

    /**
     * Only error code 542199871 is mapped here, to CustomerAccountRequired with default arguments;
     * whenNotifiedWithErrorCode decides what happens for any other code.
     */
    private fun NameValueMessage.Fail.mapFail(): ActivationResult =
        whenNotifiedWithErrorCode(this, longArrayOf(542199871L)) {
            ActivationResult.CustomerAccountRequired()
        }

    private fun NameValueMessage.Success.mapSuccess(): ActivationResult {
        val status = text(child(content, "status"))

        // Status strings are matched exactly and case-sensitively. REGISTRATION_ATTRS_REQUIRED
        // returns Success carrying the parsed rules rather than Completed, and any unlisted or
        // missing status falls through to the promote check.
        return when (status) {
            "REGISTRATION_ATTRS_REQUIRED" ->
                ActivationResult.Success(child(content, "reg-attrs").toRegistrationAttributes())

            "CUSTOMER_ACCOUNT_REQUIRED" ->
                ActivationResult.CustomerAccountRequired(
                    token = ContinuationToken.validate(text(child(content, "continuation_token")))
                )

            "EXPIRED_LICENSE_RENEWAL_POSSIBLE" ->
                throw OperationException(542199810L, message = "Expired renewable license.")

            else ->
                if (shouldPromoteCustomer) ActivationResult.CustomerAccountRequired(isLicenseRenewalPossible = true)
                else ActivationResult.Completed
        }
    }

    /**
     * "1" gives true and "0" gives false. Anything else goes through Kotlin's toBoolean, so "TRUE"
     * gives true, while "yes" and null give false.
     */
    fun String?.toBooleanValue(): Boolean =
        when (this) {
            "1" -> true
            "0" -> false
            else -> toBoolean()
        }

    fun XmlNode.toRegistrationAttributes(): Set<RegistrationAttribute> =
        LinkedHashSet<RegistrationAttribute>().apply {
            for (attr in children("attr")) {
                // A missing name attribute throws a NullPointerException and aborts parsing of the
                // whole set.
                val type = RegistrationAttributeType.fromValue(attr["name"]!!)
                val default = attr["default"]

                when (type) {
                    is RegistrationAttributeType.StringRule -> {
                        val required = attr["required"].toBooleanValue()
                        val validationRuleString = attr["regex"]
                        // A missing or blank regex means no validation rule. A malformed pattern
                        // makes Regex throw.
                        val validationRule =
                            if (validationRuleString.isNullOrBlank()) null
                            else Regex(validationRuleString)

                        add(
                            RegistrationAttribute(
                                type = type,
                                required = required,
                                default = default,
                                validationRule = validationRule
                            )
                        )
                    }

                    is RegistrationAttributeType.BooleanRule -> {
                        val required = attr["required"].toBooleanValue()
                        // A missing or unrecognised boolean default becomes false rather than
                        // staying null.
                        val defaultValue = default.toBooleanValue()

                        add(
                            RegistrationAttribute(
                                type = type,
                                required = required,
                                default = defaultValue
                            )
                        )
                    }
                }
            }
        }

    /**
     * A missing promote_customer_account node reads as "false", so promotion only happens when the
     * server sends "1" or a case-insensitive "true".
     */
    val NameValueMessage.Success.shouldPromoteCustomer: Boolean
        get() = textOrDefault(childOrNull(content, "promote_customer_account"), "false").toBooleanValue()
}
