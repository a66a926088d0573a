/*
 * Runs the processor, takes the code from its result, and wraps a value derived from that code in
 * a CountryCodeResult.
 */
package app.region2

import app.credentials2.CountryCodeResult
import nl.Processor
import ww0.l_2

internal class CountryCodeResolver(
    private val resolver: Processor,
) {

    suspend fun resolveCountry(): CountryCodeResult {
        val code = resolver.process()
            .code

        return CountryCodeResult(l_2.g1.c(code).J().d())
    }
}
