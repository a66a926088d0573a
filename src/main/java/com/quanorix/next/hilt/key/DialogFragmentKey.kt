/*
 * Map key annotation that lets Dagger multibindings key map entries by a DialogFragment subclass,
 * retained at runtime.
 */
package com.quanorix.next.hilt.key

import androidx.fragment.app.DialogFragment
import dagger.MapKey
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.reflect.KClass

@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class DialogFragmentKey(
    val value: KClass<out DialogFragment>
)
