/*
 * Wraps another name source and returns its name with each listed punctuation or symbol character
 * replaced by a space.
 */
package device.info

import app.credentials2.DeviceName

internal class RegexSanitizer(private val source: NameProvider) : NameFetcher {

    private val regex: Regex by lazy {
        Regex("[`~/!@#$%^&*()=+_\\[\\]{}\\\\|;:.'<>?]")
    }

    override suspend fun fetchName(): DeviceName {
        // The cast throws if the wrapped source's result is not a String.
        val name = source.fetchName() as String
        return DeviceName(regex.replace(name, " "))
    }
}
