package fetcher

/**
 * A one-shot remote operation, written from its implementers (net.dalvetec ModifiedSinceFetcher,
 * TermsRegistrar): [fetch] runs it once and returns its result (Unit where there is none).
 */
interface Fetcher {
    suspend fun fetch(): Any
}
