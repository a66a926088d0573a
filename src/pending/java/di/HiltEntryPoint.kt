package di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import di.hilt.components2.a_2

/**
 * Lets code outside injection fetch PushTokenSubjects from the a_2 component.
 */
@InstallIn(a_2::class)
@EntryPoint
interface HiltEntryPoint {
    fun component(): PushTokenSubjects
}
