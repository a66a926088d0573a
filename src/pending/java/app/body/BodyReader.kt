/*
 * Returns a response whose body is held as bytes: a ByteArrayResponse passes through unchanged,
 * while any other response has its whole body read and is rewrapped with its headers, cookies and
 * body.
 */
package app.body

import app.checks.ByteSourceUtils
import io.ktor.utils.io.g_2

object BodyReader {

    suspend fun readBytes(response: ResponseData): ResponseData =
        if (response is ByteArrayResponse) response
        else {
            // Drain the whole body channel into memory first.
            val bytes = ByteSourceUtils.readBytes(g_2.p(response.body().channel()))
            ByteArrayResponse(
                response.headers(),
                response.cookies(),
                response.body(),
                bytes
            )
        }
}
