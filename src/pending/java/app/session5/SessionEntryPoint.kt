/*
 * Hilt entry point that lets code outside injection pull configuration, license, dispatcher,
 * version and flag bindings from the on0.a_2 component.
 */
package app.session5

import app.license4.LicenseResolver
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import hp.AppConfig
import pp.DispatcherProvider

@EntryPoint
@InstallIn(on0.a_2::class)
interface SessionEntryPoint {
    val accountStore: AppConfig
    val licenseStore: LicenseResolver
    val dispatchers: DispatcherProvider
    val version: String
    val isEnabled: Boolean
}
