package app.pipeline2

import consent.ConsentManagement
import kotlinx.coroutines.flow.Flow

/**
 * One consent policy's value: observed as a flow, read once and written. Each policy is
 * identified by its [key].
 */
abstract class PolicyContract<T>(val key: ConsentManagement) {

    abstract fun observe(): Flow<T>

    abstract suspend fun read(): T

    abstract suspend fun write(state: T)
}
