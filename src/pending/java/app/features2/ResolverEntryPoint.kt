/*
 * Exposes three bindings from ApplicationComponent through a Hilt entry point, for code that
 * cannot receive them through its constructor.
 */
package app.features2

import flags.FeatureFlag
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import di.hilt.components2.ApplicationComponent
import http.result.ResultProvider

@EntryPoint
@InstallIn(ApplicationComponent::class)
interface ResolverEntryPoint {
    fun getCache(): FeatureFlag
    fun getSettings(): ResultProvider
    fun getResolverClient(): ResolverClient
}
