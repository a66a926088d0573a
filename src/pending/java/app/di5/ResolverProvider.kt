/*
 * Fetches a Resolver for code that Hilt does not inject, by passing an entry point installed in
 * ApplicationComponent to an EntryPointHost.
 */
package app.di5

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import di.hilt.components2.ApplicationComponent
import resolver.Resolver
import app.entrypoint.EntryPointHost

class ResolverProvider {

    /**
     * Gives code outside Hilt injection access to the application-scoped Resolver.
     */
    @EntryPoint
    @InstallIn(ApplicationComponent::class)
    interface ResolverEntryPoint {
        fun getResolver(): Resolver
    }

    fun resolve(host: EntryPointHost): Resolver {
        // The entry point is named by its class, and getResolver is called on the object that the
        // host returns.
        return host.resolve(ResolverEntryPoint::class).getResolver()
    }
}
