package app.license5

import app.association3.AssociationStatus.AssociatedWithAccount
import app.association4.AssociationStatusReader
import clock.Clock
import alert.Alert
import alert.AlertGroup
import alertclient.AlertClient

internal class LicenseAlertLoader(
    private val repository: AssociationStatusReader,
    private val alertClient: AlertClient,
    private val clock: Clock
) {
    suspend fun loadAlerts(): List<AlertGroup> {
        val associationStatus = repository.fetchStatus()
        // error throws IllegalStateException, which lets seatId be read through the smart cast
        // below.
        if (associationStatus !is AssociatedWithAccount) {
            error("Can't obtain licenses without being logged in")
        }

        val seatId = associationStatus.seatId
        val alerts = alertClient.fetchAlerts(seatId = seatId)

        return alerts.groupAlerts()
    }

    /**
     * distinctBy keeps only the first alert per licenseId, and only within each group; clock.now()
     * is read again for every alert.
     */
    private fun List<AlertGroup>.groupAlerts(): List<AlertGroup> {
        // keep normal or warning alerts with a positive duration that have not expired, one per license
        return map { group ->
            val groupAlerts = group.alerts
                .filter { alert ->
                    alert.level in setOf(Alert.Level.NORMAL, Alert.Level.WARNING) &&
                            alert.endTime - alert.startTime > 0 && alert.expiry > clock.now()
                }
                .distinctBy { alert -> alert.licenseId }

            // take the name of the first group that owns one of the remaining alerts
            val groupId = groupAlerts.map { alert -> alert.groupId }
            // Searches every group in the list, not just this one, and falls back to this group's
            // own name when none match.
            val groupName = this.firstOrNull { alertGroup -> alertGroup.id in groupId }?.name ?: group.name

            group.copy(
                name = groupName,
                alerts = groupAlerts
            )
        }.filter { alertGroup ->
            // drop groups left without alerts
            alertGroup.alerts.isNotEmpty()
        }
    }
}
