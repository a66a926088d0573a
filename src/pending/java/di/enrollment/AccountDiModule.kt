/*
 * Registers Koin factories for two named Producer qualifiers, which reach Hilt-provided use cases
 * through Scope.entryPoint. It also builds a ClientInfo from seat and client details.
 */
package di.enrollment

import account.ClientInfo
import account.SeatInfo
import account.UserInfo
import app.association3.ClientDetails
import app.callback.Producer
import app.credentials2.CredentialsInfo
import app.identity.ApplicationVersionName
import app.identity.DeviceType
import com.quanorix.feature.pelnero.domain.di.annotation.AssociationDataProvider
import com.quanorix.feature.pelnero.domain.di.annotation.PnsRegistrationProvider
import app.entrypoint.EntryPointHost
import license.LicenseInfo
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

val accountModule = module {
    // Being a factory, this resolves the entry point again on each lookup and returns its
    // workUseCase directly.
    factory<Producer>(named<PnsRegistrationProvider>()) { entryPoint.workUseCase }
    // Each lookup gets a new ConfigSource bound to the resolving scope, which it later uses to
    // reach the entry point.
    factory<Producer>(named<AssociationDataProvider>()) { ConfigSource(this) }
}

internal fun buildAccountConfig(
    seat: SeatInfo,
    details: ClientDetails,
): ClientInfo {
    // The seat supplies the id, user, credentials, region, flags and token, and the token becomes
    // sortData. The details supply the device kind, version data, license and locale.
    return ClientInfo(
        seatId = seat.id,
        user = UserInfo(seat.user),
        credentials = CredentialsInfo(seat.credentials),
        region = seat.region,
        deviceType = toDeviceType(details.deviceType),
        versionCode = details.appInfo.versionCode,
        buildNumber = details.appInfo.buildNumber,
        versionName = ApplicationVersionName(details.versionName),
        license = LicenseInfo(details.license),
        locale = details.locale,
        accountFlags = seat.flags,
        sortData = seat.token,
    )
}

// Resolves the Hilt entry point through the host registered in the Koin scope.
internal val Scope.entryPoint: UseCaseEntryPoint
    get() = get<EntryPointHost>().resolve(UseCaseEntryPoint::class)

/**
 * The when has no else branch, so a new Kind fails to compile until it is mapped here.
 */
private fun toDeviceType(deviceType: ClientDetails.Kind): DeviceType =
    when (deviceType) {
        ClientDetails.Kind.PHONE -> DeviceType.PHONE
        ClientDetails.Kind.TABLET -> DeviceType.TABLET
        ClientDetails.Kind.TV -> DeviceType.TV
    }
