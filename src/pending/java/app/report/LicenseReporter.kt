/*
 * Renders the license section of the report as text. render puts a header above the output of
 * buildLicenseReport. That function reads one license state and, for any state other than Unknown,
 * one license summary. It then writes identity, status, expiration, product codes and trial and
 * subscription flags, with expirationText turning the state into a date string or "Unknown".
 */
package app.report

import app.license.DateUtils2
import app.license2.LicenseState
import app.license2.LicenseTier
import app.files.ReportBuilder
import app.files.ReportElement
import licensing.LicenseCatalog
import licensing.LicenseInfoProvider
import kotlinx.coroutines.flow.first
import yu0.d
import yu0.z

class LicenseReporter(
    private val licenseRepository: LicenseCatalog,
    private val activationChecker: LicenseInfoProvider,
) : ReportElement {
    override suspend fun render(): String {
        val report = ReportBuilder()
        report.appendHeader("Current license info")
            .appendLine(buildLicenseReport())
        return report.toString()
    }

    /**
     * Expired states always carry an expiration. An Active state may lack one and then shows
     * "Unknown", as do all other states.
     */
    private fun expirationText(state: LicenseState): String {
        return when (state) {
            is LicenseState.Expired -> {
                DateUtils2.formatDateTime(state.expiration.d(z.b()).s())
            }

            is LicenseState.Active -> {
                // Each step of the safe-call chain can stop at null, and any null there falls
                // through to "Unknown".
                state.expiration?.d(z.b())?.s()?.let {
                    DateUtils2.formatDateTime(it)
                } ?: "Unknown"
            }

            else -> {
                "Unknown"
            }
        }
    }

    private suspend fun buildLicenseReport(): String {
        val report = ReportBuilder()
        // first() suspends until the flow emits and keeps only that value, so a state change later
        // in the render is not reflected.
        val licenseState = licenseRepository.observeState().first()

        // An unactivated app gets only a status line. The license summary is never fetched in that
        // case.
        if (licenseState is LicenseState.Unknown) {
            report.appendField("Status:", "App not activated")
            return report.toString()
        }

        // Read only after the Unknown check, so an unactivated app never waits on this flow.
        val licenseSummary = activationChecker.observeSummary().first()

        // An InactiveState adds a warning line before the fields. A summary with no parent prints
        // "NO TIER", and Status shows the JVM class name of the state rather than a friendly
        // label.
        report
            .appendWarningIf("Inactive License", licenseState is LicenseState.InactiveState)
            .appendField("PublicId:", licenseSummary.publicId)
            .appendField("UserName:", licenseSummary.owner)
            .appendField("LicenseProductName:", licenseSummary.productName)
            .appendField("LicenseTier:", licenseSummary.parent?.name ?: "NO TIER")
            .appendNewLine()
            .appendField("Status:", licenseState::class.java.name)
            .appendField("Type:", licenseSummary.licenseType.name)
            .appendField("Expiration:", expirationText(licenseState)
            )
            .appendNewLine()
            .appendField("ProductCode:", licenseSummary.productCode)
            .appendField("OriginalProductCode:", licenseSummary.originalProductCode)
            .appendField("DealCode:", licenseSummary.dealCode?.value)
            .appendNewLine()
            .appendField("IsTrial:", licenseSummary.licenseType == LicenseTier.TRIAL)
            .appendField("IsSubscriptionLicense:", licenseSummary.isSubscription)
        return report.toString()
    }
}
