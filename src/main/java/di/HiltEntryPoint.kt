package di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import di.hilt.components2.ApplicationComponent

/**
 * Lets code outside injection fetch PushTokenSubjects from the ApplicationComponent.
 */
@InstallIn(ApplicationComponent::class)
@EntryPoint
interface HiltEntryPoint {
    fun component(): PushTokenSubjects
}
