/*
 * Hilt entry point exposing three Producer bindings, which Koin code reaches through
 * Scope.entryPoint.
 */
package di.enrollment

import app.callback.Producer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import di.hilt.components2.ApplicationComponent

@EntryPoint
@InstallIn(ApplicationComponent::class)
internal interface UseCaseEntryPoint {
    val firstUseCase: Producer
    val workUseCase: Producer
    val useCase: Producer
}
