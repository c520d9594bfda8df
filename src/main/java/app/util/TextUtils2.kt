/*
 * Suspends until a Lifecycle reaches STARTED, and converts between strings and bytes in a given
 * charset, with UTF-8 taking its own path.
 */
package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import app.common.StartObserver
import app.io.BufferSource
import app.io.readStringUtf8
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun Lifecycle.awaitStarted() {
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) return
    var observer: LifecycleObserver? = null
    // The finally block removes the observer whether the wait resumes or is cancelled, so the
    // observer does not stay registered.
    try {
        suspendCancellableCoroutine<Unit> { c ->
            StartObserver(c).also {
                observer = it
                addObserver(it)
            }
        }
    } finally {
        observer?.let { removeObserver(it) }
    }
}

fun BufferSource.readString(charset: Charset = Charsets.UTF_8): String {
    return if (charset == Charsets.UTF_8) readStringUtf8() else {
        charset.newDecoder().decodeAll(this)
    }
}

fun String.toBytes(charset: Charset): ByteArray {
    return if (charset == Charsets.UTF_8) {
        val length = this.length
        // REPORT makes unpaired surrogates throw instead of being replaced.
        val byteBuffer = Charsets.UTF_8.newEncoder()
            .onMalformedInput(CodingErrorAction.REPORT)
            .onUnmappableCharacter(CodingErrorAction.REPORT)
            .encode(CharBuffer.wrap(this, 0, length))
        // The encoder's backing array is returned directly only when it holds exactly the encoded
        // bytes; otherwise those bytes are copied into a new array of the right length.
        if (byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0 && byteBuffer.remaining() == byteBuffer.array().size) {
            byteBuffer.array()
        } else {
            ByteArray(byteBuffer.remaining()).also { byteBuffer.get(it) }
        }
    } else {
        charset.newEncoder().encodeToBytes(this, 0, this.length)
    }
}
