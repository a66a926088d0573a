package app.credentials2

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * The account user name (an email) of an association, a value type over the string that the
 * association status and the stored pre-association email hold and its users read through [value].
 */
@JvmInline
@Serializable
value class UserName(
    val value: String,
)
