/*
 * Performs a conditional HTTP GET for a named file's metadata. When a timestamp is stored, it is
 * sent as If-Modified-Since. The response maps to NotModified on 304, or to Success carrying the
 * body and its Last-Modified header. A Factory builds one fetcher per file name. fetch builds the
 * URL, runs the prepared request and reads the status and body inside that request's scope.
 */
package net.dalvetec

import app.consent2.TouMetadataFileTimestamp as Timestamp
import app.flow8.OperationException
import fetcher.Fetcher
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsBytes
import io.ktor.http.HttpStatusCode
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.appendPathSegments
import io.ktor.http.isSuccess

internal class ModifiedSinceFetcher(
    private val client: HttpClient,
    private val baseUrl: Url,
    private val fileName: String,
    private val timestamp: Timestamp?,
) : Fetcher {

    fun interface Factory {
        fun create(fileName: String): net.dalvetec.ModifiedSinceFetcher
    }

    sealed interface FetchResult {

        object NotModified : net.dalvetec.ModifiedSinceFetcher.FetchResult

        data class Success(
            val content: ByteArray,
            val timestamp: Timestamp?,
        ) : net.dalvetec.ModifiedSinceFetcher.FetchResult
    }

    @Throws(OperationException::class)
    override suspend fun fetch(): net.dalvetec.ModifiedSinceFetcher.FetchResult =
        client.prepareGet(buildUrl()) {
            // With a null timestamp no condition header is sent, so the request is unconditional.
            timestamp?.let { header("If-Modified-Since", it.value) }
        }.execute().readBody()

    /**
     * The path is baseUrl, then v1, then each dot-separated part of fileName, then metadata3; for
     * example, "terms.xml" gives .../v1/terms/xml/metadata3.
     */
    private fun buildUrl() = URLBuilder(baseUrl)
        .appendPathSegments("v1")
        .appendPathSegments(fileName.split("."))
        .appendPathSegments("metadata3")
        .build()

    @Throws(OperationException::class)
    private suspend fun HttpResponse.readBody(): net.dalvetec.ModifiedSinceFetcher.FetchResult {
        if (!status.isSuccess()) {
            if (status != HttpStatusCode.NotModified) {
                // The HTTP status is ORed into the low bits of the error code; for example, 500
                // (0x1F4) gives 0x301061F4.
                throw OperationException(0x30106000L or status.value.toLong(), null, "Invalid response")
            }
            return net.dalvetec.ModifiedSinceFetcher.FetchResult.NotModified
        } else {
            val data = bodyAsBytes()

            // A missing Last-Modified header leaves the result's timestamp null.
            val timestamp = headers["Last-Modified"]?.let { Timestamp(it) }
            return net.dalvetec.ModifiedSinceFetcher.FetchResult.Success(
                data,
                timestamp,
            )
        }
    }

}
