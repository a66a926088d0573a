/*
 * Activates a license for a seat by first adding EMAIL and COUNTRY registration entries when the
 * caller left them out. It then builds a LicenseActivator from the loaded credentials, the country
 * code and these entries, and sends it through the API client. On success, applyRules rewrites the
 * result's missing-attribute set so that each submitted entry becomes a required attribute with
 * the entry's value as its default. Other results are returned unchanged.
 */
package app.repository

import app.association.AssociationType
import app.common.AppConfig
import app.fetch.FetchService
import license2.LicenseActivator
import retry.ApiClient
import activation6.ActivationResult
import activation6.RegistrationAttribute
import activation6.RegistrationAttributeType
import activation6.RegistrationAttributeType.BooleanRule
import activation6.RegistrationAttributeType.StringRule
import activation6.RuleEntry
import app.seat.Seat.Associated
import app.seat.Seat.AssociatedWithAccount
import locale.Handler
import locale.Transformer

internal class ContactResolver(
    private val client: ApiClient,
    private val store: FetchService,
    private val remote: AppConfig,
    private val parser: Transformer,
    private val fetcher: Handler
) {
    suspend fun resolve(
        seat: Associated,
        endpoint: String,
        set: Set<RuleEntry>
    ): ActivationResult {

        // The mutable copy takes the added defaults, and the checks below still look at the
        // caller's original set.
        val attributes = set.toMutableSet()
        // Only account-associated seats have a user name, so other seats get no EMAIL default.
        val userName: String? = (seat as? AssociatedWithAccount)?.userName

        // An EMAIL entry that the caller already supplied takes precedence over the account user
        // name.
        if (userName != null && set.none { it.type == RegistrationAttributeType.EMAIL }) {
            attributes += RuleEntry(RegistrationAttributeType.EMAIL, userName)
        }
        if (set.none { it.type == RegistrationAttributeType.COUNTRY }) {
            attributes += RuleEntry(RegistrationAttributeType.COUNTRY, fetcher.handle().code)
        }

        // Account seats activate as ASSOCIATED and all other seats as STANDALONE.
        val channel = if (seat is AssociatedWithAccount) AssociationType.ASSOCIATED else AssociationType.STANDALONE
        val seatId = seat.seatId

        val credentials = remote.load()
        val countryCode = parser.transform()
        val activator = LicenseActivator(
            productId = seatId,
            channel = channel,
            endpoint = endpoint,
            credentials = credentials,
            countryCode = countryCode,
            attributes = attributes,
            dispatcher = store
        )
        val result = client.activate(activator)

        return if (result is ActivationResult.Success) {
            // This copy is what applyRules changes in place before it is wrapped in a new Success.
            val missing = result.missingSet.toMutableSet()
            applyRules(missing, attributes)  // updates missing
            ActivationResult.Success(missing)
        } else {
            result
        }
    }

    fun applyRules(attributes: MutableSet<RegistrationAttribute>, entries: Set<RuleEntry>) {

        entries.forEach { entry: RuleEntry ->
            val type = entry.type
            // A type the server did not list is created here as required, so every entry ends up
            // in the set.
            val existing = attributes.firstOrNull { it.type == type } ?: RegistrationAttribute(type = type, required = true)

            attributes -= existing

            // Except for EMAIL attributes without a rule, the existing validation carries over to
            // string attributes.
            var validation: Regex? = existing.validation

            // Email attributes without their own rule get a basic address pattern
            if (existing.type == RegistrationAttributeType.EMAIL && existing.validation == null) {
                validation = Regex("^[\\w-.]+@([\\w-]+\\.)+[\\w-]{2,4}$")
            }

            val updated: RegistrationAttribute =
                when (type) {
                    is StringRule -> {
                        // A value whose runtime type does not match its rule makes this cast throw
                        // ClassCastException.
                        val value = entry.value as String
                        RegistrationAttribute(type = type, required = true, defaultValue = value, validation = validation)
                    }
                    is BooleanRule -> {
                        val value = entry.value as Boolean
                        // Boolean attributes are rebuilt without any validation.
                        RegistrationAttribute(type = type, required = true, defaultValue = value)
                    }
                }
            attributes += updated
        }
    }
}
