/*
 * Adjusts the grouped item list to match the remote entitlement. loadAndFilter loads and groups
 * the alerts, takes the first entitlement, and then leaves the list as it is, appends Item.Free,
 * or first removes the account's own purchases. The filterEnabled flag decides whether Item.Free
 * is appended.
 */
package app.filter3

import app.alerts.AlertGrouper
import app.items.Item
import app.license2.Entitlement
import app.license2.LicenseSummary
import app.license5.LicenseAlertLoader
import app.licensesource.LicenseInfoProvider
import app.licensesource.RemoteSource
import kotlinx.coroutines.flow.first

class ListAccessFilter(
    private val localDataSource: LicenseAlertLoader,
    private val accountProvider: LicenseInfoProvider,
    private val remoteSource: RemoteSource,
    private val filterEnabled: Boolean
) {

    private fun filterIfEnabled(items: List<Item>): List<Item> {
        // Item.Free goes at the end, and the list is not checked beforehand for an existing one.
        return if (filterEnabled) items.plus(Item.Free) else items
    }

    suspend fun applyEntitlement(items: List<Item>, entitlement: Entitlement): List<Item> {
        // FREE_VERSION returns the list unchanged. NOT_ACTIVE only appends. PREMIUM_VERSION
        // removes own purchases before appending.
        return when (entitlement) {
            Entitlement.NOT_ACTIVE -> filterIfEnabled(items)
            Entitlement.FREE_VERSION -> items
            Entitlement.PREMIUM_VERSION -> filterIfEnabled(removeOwnItems(items))
        }
    }

    private suspend fun removeOwnItems(items: List<Item>): List<Item> {
        val summary = accountProvider.observeLicense().first() as LicenseSummary
        val ownPublicId = summary.publicId
        // Only Purchased items are compared, and every other kind is kept. Example: with own id A,
        // the list [Purchased A, Purchased B, Free] becomes [Purchased B, Free].
        return items.filter { item ->
            when (item) {
                is Item.Purchased -> item.publicId != ownPublicId
                else -> true
            }
        }
    }

    suspend fun loadAndFilter(): List<Item> {
        val alerts = localDataSource.loadAlerts()
        val items = AlertGrouper.group(alerts)
        val entitlement = remoteSource.observeEntitlement().first() as Entitlement
        return applyEntitlement(items, entitlement)
    }
}
