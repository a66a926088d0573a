package app.credentials2

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * The device name of an association (the seat's name on the portal), a value type over the string
 * that the association status stores and its users wrap and read through [value].
 */
@JvmInline
@Serializable
value class DeviceName(
    val value: String,
)
