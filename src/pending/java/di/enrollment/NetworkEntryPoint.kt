/*
 * Hilt entry point installed in the application component that exposes four bindings for code
 * outside Hilt injection, as UseCaseEntryPoint does.
 */
package di.enrollment

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import di.hilt.components2.ApplicationComponent
import nl.ApplicationService
import nl.Handler2
import nl.ServiceHolder
import nl.Transformer2

@EntryPoint
@InstallIn(ApplicationComponent::class)
internal interface NetworkEntryPoint {
    val profileStore: Transformer2
    val deviceInfo: ServiceHolder
    val updateChecker: Handler2
    val networkState: ApplicationService
}
