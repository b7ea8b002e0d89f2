/*
 * Wraps a Ktor ByteReadChannel as a closeable body, so closing it cancels the channel.
 */
package app.network.ktor

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.cancel

data class KtorNetworkResponseBody(
    private val channel: ByteReadChannel
) : AutoCloseable {
    override fun close() {
        channel.cancel()
    }
}
