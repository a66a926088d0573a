/*
 * Registers a Koin factory that supplies a BytesDecoder for Terms of Use metadata. Each decode
 * resolves TermsEntryPoint through the EntryPointHost in the Koin scope, hands the bytes to its
 * ResponseBuilder, and maps the result through BytesExtractor. Only payloads with a valid
 * signature come back, and an invalid one raises ProcessingException.
 */
package app.di4

import app.payload2.EncodedResult
import app.entrypoint.EntryPointHost
import io.reactivex.rxjava3.functions.Function
import injection4.BytesDecoder
import injection4.ProcessingException
import org.koin.core.scope.Scope
import org.koin.dsl.module
import tu0.c_2

object TermsModule {

    val module = module {
        // A factory builds a new TermsDataSource on each request, bound to the scope that asked
        // for it.
        factory<BytesDecoder> {
            TermsDataSource(scope = this)
        }
    }

    private class TermsDataSource(private val scope: Scope) : BytesDecoder {
        override suspend fun decode(bs: ByteArray): ByteArray {
            val single = scope.termsEntryPoint().getTermsRepository().build(bs, 1)
                .A(BytesExtractor)
            return c_2.c(single)
        }

        // Hands out the payload bytes only when the signature is valid.
        private object BytesExtractor : Function<EncodedResult, ByteArray> {
            override fun apply(encoded: EncodedResult): ByteArray {
                if (encoded.isSignatureValid) {
                    return encoded.stream.toByteArray()
                }
                // Bytes payload provided signature is invalid.
                throw ProcessingException("Invalid signature for `Terms of Use` metadata file.")
            }
        }
    }
}

private fun Scope.termsEntryPoint() =
    get<EntryPointHost>().resolve(TermsEntryPoint::class)
