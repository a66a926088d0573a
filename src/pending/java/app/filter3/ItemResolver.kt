/*
 * Resolves which item stands for the current account's license. It loads stored alerts, groups
 * them into items, and takes the first license summary from the provider. A purchased item with
 * the same publicId is returned with its name replaced; if none matches, an item is built from the
 * summary itself.
 */
package app.filter3

import app.alerts.AlertGrouper
import app.items.Item
import app.license2.LicenseState
import app.license2.LicenseSummary
import app.license2.LicenseTier
import app.license5.LicenseAlertLoader
import app.licensesource.LicenseInfoProvider
import bu0.k_2
import kotlinx.coroutines.flow.first
import yu0.a0_2
import yu0.z

class ItemResolver(
    private val localDataSource: LicenseAlertLoader,
    private val accountProvider: LicenseInfoProvider
) {

    /**
     * Only the first emitted summary is used. A matching item is renamed to the parent's name when
     * a parent exists, and to the product name otherwise. With no match, the result comes from
     * toItem.
     */
    suspend fun findPurchasedItem(items: List<Item>): Item {
        val summary = accountProvider.observeLicense().first() as LicenseSummary
        val matchingPurchase = items.filterIsInstance<Item.Purchased>()
            .firstOrNull { summary.publicId == it.publicId }
        if (matchingPurchase != null) {
            val name = summary.parent?.name ?: summary.productName
            return matchingPurchase.copy(name = name)
        }
        return toItem(summary)
    }

    suspend fun loadAndFindItem(): Item {
        // Items are rebuilt from locally stored alerts on every call, so the result reflects
        // whatever is stored at that moment.
        val alerts = localDataSource.loadAlerts()
        val items = AlertGrouper.group(alerts)
        return findPurchasedItem(items)
    }

    private fun toItem(summary: LicenseSummary): Item {
        val type = summary.licenseType
        // PREMIUM and TRIAL both become Item.Purchased, while FREE becomes Item.Free. Because the
        // when covers the tiers exhaustively, adding a tier requires a new branch here.
        return when (type) {
            LicenseTier.PREMIUM, LicenseTier.TRIAL -> {
                val name = summary.parent?.name ?: summary.productName
                val state = summary.licenseState
                // A subscription is only set when the state is Active and its expiration is
                // non-null. For every other state, or a missing expiration, it stays null.
                val subscription: k_2? = if (state is LicenseState.Active) {
                    val instant = state.expiration
                    if (instant != null) a0_2.d(instant, z.b.b()) else null
                } else {
                    null
                }
                val seatCount = summary.seatCount.toInt()
                // isTrial is true only for TRIAL. A PREMIUM license gives false.
                val isTrial = summary.licenseType == LicenseTier.TRIAL
                Item.Purchased(
                    name = name,
                    publicId = summary.publicId,
                    subscription = subscription,
                    dealCode = null,
                    seatCount = seatCount,
                    isTrial = isTrial
                )
            }

            LicenseTier.FREE -> Item.Free
        }
    }
}
