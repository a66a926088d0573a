/*
 * Adapts a ByteReadChannel to a blocking java.io.InputStream. Each read first checks
 * isClosedForRead. When the channel's read buffer is empty, the read blocks on awaitContent and
 * then checks again. It then copies bytes straight out of readBuffer. Because of the blocking
 * wait, callers must accept that a read can hold their thread until data arrives or the channel
 * closes.
 */
package io.channel

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import io.ktor.utils.io.f_2
import io.ktor.utils.io.g_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import java.io.InputStream

@OptIn(InternalAPI::class)
object ChannelInputStreams {

    fun asInputStream(
        channel: ByteReadChannel,
        job: Job? = null,
    ): InputStream =
        object : InputStream() {
            // Blocks the calling thread until the channel has more content.
            private fun awaitAvailable() {
                runBlocking { channel.awaitContent() }
            }

            override fun close() {
                f_2.a(channel)
            }

            // Returns -1 at end of stream, otherwise one byte masked to 0..255 as InputStream
            // requires; for example, byte -1 becomes 255.
            override fun read(): Int =
                when {
                    channel.isClosedForRead -> -1
                    channel.readBuffer.isEmpty() -> {
                        awaitAvailable()
                        when {
                            // Checked again after waiting, because the channel may have ended
                            // while the buffer was empty.
                            channel.isClosedForRead -> -1
                            else -> channel.readBuffer.readByte().toInt() and 0xFF
                        }
                    }

                    else -> channel.readBuffer.readByte().toInt() and 0xFF
                }

            // Copies into bytes from offsetInBytes onward and returns the count, or -1 once the
            // channel is closed for read.
            override fun read(bytes: ByteArray, offsetInBytes: Int, length: Int): Int {
                return when {
                    channel.isClosedForRead -> -1
                    channel.readBuffer.isEmpty() -> {
                        awaitAvailable()
                        // The copy is capped at length. With length 8 and g_2.f(channel) returning
                        // 20, min is 8, so at most bytes[offset, offset+8) is filled.
                        val min = g_2.f(channel).coerceAtMost(length)
                        val read = channel.readBuffer.readInto(
                            byteArray = bytes,
                            startInByteArray = offsetInBytes,
                            endInByteArray = offsetInBytes + min
                        )
                        when {
                            // A negative readInto result becomes -1 if the channel has closed, or
                            // 0 otherwise.
                            read < 0 ->
                                when {
                                    channel.isClosedForRead -> -1
                                    else -> 0
                                }

                            else -> read
                        }
                    }

                    else -> {
                        // Same capped copy as above, without waiting, since the buffer already
                        // holds bytes.
                        val min = g_2.f(channel).coerceAtMost(length)
                        val read = channel.readBuffer.readInto(
                            byteArray = bytes,
                            startInByteArray = offsetInBytes,
                            endInByteArray = offsetInBytes + min

                        )
                        when {
                            read < 0 ->
                                when {
                                    channel.isClosedForRead -> -1
                                    else -> 0
                                }

                            else -> read
                        }
                    }
                }
            }
        }
}
