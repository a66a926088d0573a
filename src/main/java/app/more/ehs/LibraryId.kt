/*
 * Wraps a library identifier string in an inline, serializable value class with a fixed serial
 * name.
 */
package app.more.ehs

import kotlin.jvm.JvmInline
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
@SerialName("com.quanorix.feature.more.ui.ehs.viewmodel.LibraryId")
value class LibraryId(val value: String)
