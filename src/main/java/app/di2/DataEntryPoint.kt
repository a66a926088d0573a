/*
 * Hilt entry point that lets non-injected code pull EcpServerConfig from ApplicationComponent.
 */
package app.di2

import app.licensing.EcpServerConfig
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import di.hilt.components2.ApplicationComponent

@EntryPoint
@InstallIn(ApplicationComponent::class)
interface DataEntryPoint {

    val ecpServerConfig: EcpServerConfig
}
