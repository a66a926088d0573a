/*
 * Adds a requirement from a suspend predicate, evaluated once per collection.
 */
package app.feature

import kotlinx.coroutines.flow.flow

fun FeatureBuilder2.requireSuspending(
    block: suspend () -> Boolean
): FeatureBuilder2 {
    return require(flow {
       emit(block.invoke())
    })
}
