/*
 * Migration step that builds one association status from old ECP settings and writes it to the new
 * schema. A user name gives an account association, an email alone gives an email association, and
 * neither gives an anonymous one. Without a seat ID, nothing is written.
 */
package app.association4

import app.association3.AssociationStatus
import com.quanorix.utilities.StringUtils
import app.credentials2.DeviceName
import com.quanorix.feature.pelnero.domain.association.AssociationStatusKey
import device.info.NameFetcher
import ecp.entity.SeatId
import settings.migration.MigrationStep
import settings.migration.SettingAccessor
import settings.migration.SettingLookup
import stages.MigrationStagePriority

class EcpAssociationAction(
    private val deviceNameProvider: NameFetcher
) : MigrationStep {

    override val priority: MigrationStagePriority = MigrationStagePriority(11)

    override suspend fun migrate(oldSchemaAccessor: SettingLookup, newSchemaAccessor: SettingAccessor) {
        val ecpSeatIdStringRaw: String? = oldSchemaAccessor.lookup("ECP_SEAT_ID", String::class.java)
        val ecpUserNameStringRaw: String? = oldSchemaAccessor.lookup("ECP_USERNAME", String::class.java)
        val ecpDeviceNameStringRaw: String? = oldSchemaAccessor.lookup("ECP_DEVICE_NAME", String::class.java)

        // Only a null setting falls back to the provider; an empty string becomes an empty
        // DeviceName, which DeviceNameResolver treats as missing. The provider is called before
        // the seat ID check, so it may run even when this step writes nothing.
        val deviceName = ecpDeviceNameStringRaw
            ?.let { rawValue -> DeviceName(rawValue) }
            ?: deviceNameProvider.fetchName()
        val allowValueOnEmailLikeEnabled = oldSchemaAccessor.lookup("USER_EMAIL", String::class.java)

        // USER_EMAIL wins when it is non-empty; otherwise ACTIVATION_DEFAULT_EMAIL is taken as
        // read, which may itself be null or empty.
        val formOrTag = allowValueOnEmailLikeEnabled?.takeIf { !StringUtils.isNullOrEmpty(it) }
            ?: oldSchemaAccessor.lookup("ACTIVATION_DEFAULT_EMAIL", String::class.java)

        if (ecpSeatIdStringRaw == null || StringUtils.isNullOrEmpty(ecpSeatIdStringRaw)) {
            return
        }

        // Example: seat "S1", user name "" and email "a@b" give AssociatedWithEmail. With the
        // email also empty, the result is AssociatedAnonymously. A user name "u" gives
        // AssociatedWithAccount whatever the email is.
        if (ecpUserNameStringRaw == null || StringUtils.isNullOrEmpty(ecpUserNameStringRaw)) {
            // we don't have a user name, so we try to associate with email - if email is specified
            if (formOrTag != null && !StringUtils.isNullOrEmpty(formOrTag)) {
                // The email address is passed in wrapped as a UserName.
                val value = AssociationStatus.AssociatedWithEmail(
                    SeatId(ecpSeatIdStringRaw),
                    deviceName,
                    app.credentials2.UserName(formOrTag),
                )
                writeStatus(newSchemaAccessor, value)
                return
            }
            // when we don't have user name nor email, we associate anonymously
            val value = AssociationStatus.AssociatedAnonymously(
                SeatId(ecpSeatIdStringRaw),
                deviceName,
            )
            writeStatus(newSchemaAccessor, value)

            return
        }

        // we have a user name, so we can associate with account
        val value = AssociationStatus.AssociatedWithAccount(
            SeatId(ecpSeatIdStringRaw),
            deviceName,
            app.credentials2.UserName(ecpUserNameStringRaw),
        )
        writeStatus(newSchemaAccessor, value)
    }

    private suspend fun writeStatus(newSchemaAccessor: SettingAccessor, value: AssociationStatus) {
        newSchemaAccessor.write(
            AssociationStatusKey,
            value,
        )
    }
}
