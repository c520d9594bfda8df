/*
 * Wraps a BufferedSource so that closing this wrapper closes the source.
 */
package app.network.body

import okio.BufferedSource

data class SourceResponseBody(val source: BufferedSource) : AutoCloseable {
    override fun close() = source.close()
}
