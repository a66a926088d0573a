/*
 * Holds a registration attribute's key, whether it is required, an optional default and an
 * optional regex, as a parcelable value. Equality and hashing use the regex's c() result instead
 * of the regex object, so two separately built regexes can still match.
 */
package com.quanorix.account.feature.activation.entity

import android.os.Parcelable
import com.quanorix.framework.proguard.KeepName
import kotlinx.parcelize.Parcelize
import unnamed.ofa
import unnamed.ys3

@KeepName
@Parcelize
data class RegistrationAttribute(
    val key: ys3,
    val required: Boolean = false,
    private val default: Any? = null,
    val regex: ofa? = null,
) : Parcelable {
    // The regex is compared by its pattern, not by instance.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegistrationAttribute) return false
        if (key != other.key) return false
        if (required != other.required) return false
        if (default != other.default) return false
        // Two null regexes compare equal, since both sides yield null; a null and a non-null regex
        // differ.
        return regex?.c() == other.regex?.c()
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + required.hashCode()
        result = 31 * result + (default?.hashCode() ?: 0)
        // Hashes the same c() value that equals compares, which keeps hashCode consistent with
        // equals.
        result = 31 * result + (regex?.c()?.hashCode() ?: 0)
        return result
    }
}
