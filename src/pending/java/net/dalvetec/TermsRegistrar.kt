/*
 * Sends an anonymous register-terms-interaction request describing the user's terms acceptance.
 * The request carries the terms version and version id, the account id, the component id and name,
 * and the notification time. It adds a terms_approved flag only when preferences report approval.
 * fetch assembles the message through nested XmlNode extension helpers, each writing one element's
 * text from preferences, account info or component info, and then sends it through the fetch
 * service.
 */
package net.dalvetec

import app.consent2.ConsentPreferences
import app.credentials2.AccountInfo
import app.fetch.FetchService
import app.flow8.OperationException
import app.identity.ComponentInfo
import ecp.entity.ActivationKind
import ecp.entity.ActivationType
import ecp.message.addIdentificationAnonymous
import ecp.message.addRequestElement
import ecp.message.createMessage
import ecp.message.fetchDomainIgnored
import fetcher.Fetcher
import xml.XmlNode

/**
 * Allows registration of [terms version] the user has accepted.
 */
internal class TermsRegistrar(
    private val prefs: ConsentPreferences,
    private val accountInfo: AccountInfo,
    private val deviceInfo: ComponentInfo,
    private val client: FetchService,
) : Fetcher {


    @Throws(OperationException::class)
    override suspend fun fetch() {
        createMessage {
            addIdentificationAnonymous()
            addRequestElement(
                kind = ActivationKind.ESET_ACCOUNT,
                name = "register-terms-interaction",
                type = ActivationType.V10,
            ) {
                addTerms()
            }
        }.fetchDomainIgnored(client)
    }

    /**
     * Elements appear in the order terms, hardware, component, notification_time, then the
     * optional terms_approved; with unapproved preferences the last element is left out entirely
     * rather than sent as false.
     */
    private fun XmlNode.addTerms() {
        element("terms") {
            addVersion()
        }
        element("hardware") {
            addId()
        }
        element("component") {
            addComponent()
        }
        element("notification_time") {
            addNotificationTime()
        }
        if (prefs.isTermsApproved()) {
            element("terms_approved") {
                addTermsApproved()
            }
        }
    }

    /**
     * Produces the version and version_id elements inside terms, both read from preferences.
     */
    private fun XmlNode.addVersion() {
        element("version") {
            addVersionNumber()
        }
        element("version_id") {
            addVersionId()
        }

    }

    private fun XmlNode.addVersionNumber() {
        setContent(prefs.termsVersion())
    }

    private fun XmlNode.addVersionId() {
        setContent(prefs.termsVersionId())
    }

    /**
     * The hardware element carries the account id, not a device identifier.
     */
    private fun XmlNode.addId() {
        element("id") {
            addAccountId()
        }
    }

    private fun XmlNode.addAccountId() {
        setContent(accountInfo.id())
    }

    private fun XmlNode.addComponent() {
        element("id") {
            addTimestamp()
        }
        element("name") {
            addLocale()
        }
    }

    /**
     * Writes the component's id, converted to text, into the component's id element.
     */
    private fun XmlNode.addTimestamp() {
        setContent(deviceInfo.id().toString())
    }

    /**
     * Writes the component's name into the name element.
     */
    private fun XmlNode.addLocale() {
        setContent(deviceInfo.name())
    }

    private fun XmlNode.addNotificationTime() {
        // The notification time is sent as the string form of its value().
        setContent(prefs.notificationTime().value().toString())
    }

    private fun XmlNode.addTermsApproved() {
        setContent("true")
    }
}
