/*
 * Exposes the application-scoped EcpSender through a Hilt entry point, for code that Hilt does not
 * inject.
 */
package account.request

import app.request.EcpSender
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import di.hilt.components2.ApplicationComponent

@EntryPoint
@InstallIn(ApplicationComponent::class)
public interface CacheEntryPoint {
    fun cacheComponent(): EcpSender
}
