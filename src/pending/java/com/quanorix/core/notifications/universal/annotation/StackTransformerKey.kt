/*
 * Dagger map key that keys multibound map entries by a NotificationStack.StackTransformer
 * subclass; it may annotate functions, property accessors and fields.
 */
package com.quanorix.core.notifications.universal.annotation

import dagger.MapKey
import unnamed.NotificationStack
import kotlin.reflect.KClass

@MapKey
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.FIELD)
internal annotation class StackTransformerKey(
    val value: KClass<out NotificationStack.StackTransformer>,
)
