/*
 * Builds three Producer objects whose provide() calls gather data when invoked: client details,
 * seat information and a user identifier. createInfoSource joins the loaded app config, a mapped
 * device type, the active language tag and stored campaign data into ClientDetails.
 * createCombinedSource reads the association status, hashes and encodes two values, snapshots the
 * platform, and adds optional extras to a SeatInfo. createDeviceSerialSource returns a
 * pre-association e-mail or falls back to the user serial number. The producers keep no state of
 * their own, so each provide() call reads its inputs again.
 */
package app.account.factory

import android.os.Process
import android.os.UserManager
import android.util.Base64
import app.association3.AssociationStatus
import app.association3.ClientDetails
import app.association4.AssociationStatusReader
import app.auth5.CryptoUtils
import app.base2.SettingsKeys
import app.callback.Producer
import com.quanorix.commoncore.core.localization.LocalizationServiceModule as ProfileClock
import app.common.AppConfig
import app.platform.DeviceProfile
import javax.inject.Provider as AppMonitorProvider
import app.seat.DeviceSnapshot
import app.seat.SeatInfo
import app.shared2.LanguageTags
import com.quanorix.feature.pelnero.domain.association.PreAssociationEmailResolver
import device.info.NameFetcher
import com.quanorix.commoncore.androidapi.DeviceInfo
import device2.FileUtils
import nl.Processor
import com.quanorix.framework.settings.SettingsServiceModule as SettingsStore
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

class AccountInfoFactory {

    fun createInfoSource(
        profile: DeviceInfo,
        language: ProfileClock,
        config: AppConfig,
        name: String,
        cache: SettingsStore
    ): Producer<ClientDetails?> = object : Producer<ClientDetails?> {

        // The declared type allows null, but this override always returns a ClientDetails
        // instance.
        override suspend fun provide(): ClientDetails {
            val product = config.load()
            val type = profile.getDeviceType()
            val normalized = mapDeviceType(type)
            val code = LanguageTags.getEnumName(language.getActiveLanguageCode())
            val data = cache.get(SettingsKeys.ANALYTICS_CAMPAIGN_DATA)
            return ClientDetails(product, name, normalized, code, data)
        }
    }

    fun createCombinedSource(
        reader: AssociationStatusReader,
        device: DeviceProfile,
        processor: Processor,
        locale: ProfileClock,
        fetcher: NameFetcher,
        baseSource: Producer<String>,
        extra: Optional<Producer<String?>>,
        encryptedData: Optional<Producer<String?>>
    ): Producer<SeatInfo?> = object : Producer<SeatInfo?> {

        override suspend fun provide(): SeatInfo {
            // Only an Associated status yields a seat id; any other status leaves the seat null.
            val seat = reader.fetchStatus().let {
                if (it is AssociationStatus.Associated) it.getSeatId2() else null
            }

            // The raw value is never sent; it is digested and then Base64-encoded by encodeBase64.
            val token = encodeBase64(baseSource.provide())

            val secret = encodeBase64(processor.process().value())

            val deviceName = fetcher.fetchName().value()

            val platform = DeviceSnapshot(
                device.getVersion(),
                FileUtils.versionToLong1(device.getVersion()),
                LanguageTags.getEnumName(locale.getActiveLanguageCode()),
                AbiMapper.mapAbi(device.getAbi())
            )

            // An empty Optional and a producer that returns null both give null here.
            val extraToken = extra.getOrNull()?.provide()

            val blob = encryptedData.getOrNull()?.provide()

            return SeatInfo(
                token,
                secret,
                deviceName,
                platform,
                seat,
                extraToken,
                blob
            )
        }
    }

    fun createDeviceSerialSource(
        resolver: PreAssociationEmailResolver,
        monitor: AppMonitorProvider
    ): Producer<String> = object : Producer<String> {

        override suspend fun provide(): String {
            val email = resolver.getPreAssociationEmail()?.getValue()

            if (email != null) return email

            // No stored e-mail: fall back to the serial number of the current user
            val handle = Process.myUserHandle()
            // The cast throws ClassCastException if the provider returns anything other than a
            // UserManager.
            val manager = monitor.get() as UserManager

            return manager.getSerialNumberForUser(handle).toString()
        }
    }

    private fun mapDeviceType(type: DeviceInfo.DeviceType): ClientDetails.Type {
        return when (type) {
            DeviceInfo.DeviceType.MOBILE -> ClientDetails.Type.PHONE
            DeviceInfo.DeviceType.TABLET -> ClientDetails.Type.TABLET
            DeviceInfo.DeviceType.TV -> ClientDetails.Type.TV
            // Unknown devices are reported as phones.
            DeviceInfo.DeviceType.UNKNOWN -> ClientDetails.Type.PHONE
        }
    }

    /**
     * URL_SAFE uses - and _ instead of + and /, and NO_WRAP leaves out line breaks, so the result
     * is one URL-safe line.
     */
    private fun encodeBase64(value: String): String {
        return Base64.encodeToString(
            CryptoUtils.digest(value),
            Base64.URL_SAFE or Base64.NO_WRAP
        )
    }
}
