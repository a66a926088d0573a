package di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Lets code outside injection fetch PushTokenSubjects from the SingletonComponent.
 */
@InstallIn(SingletonComponent::class)
@EntryPoint
interface HiltEntryPoint {
    fun component(): PushTokenSubjects
}
