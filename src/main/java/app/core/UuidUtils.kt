/*
 * Checks hyphen positions, reads big-endian longs from bytes, and writes a long's bytes as
 * lowercase hex ASCII.
 */
package app.core

internal fun String.checkHyphenAt(index: Int) {
    require(this[index] == '-') { "Expected '-' (hyphen) at index $index, but was '${this[index]}'" }
}

/**
 * Masking with 0xFF stops sign extension, and the array must hold the bytes at index through index
 * + 7.
 */
internal inline fun ByteArray.readLongBigEndian(index: Int): Long =
    ((this[index].toLong() and 0xFF) shl 56) or
        ((this[index + 1].toLong() and 0xFF) shl 48) or
        ((this[index + 2].toLong() and 0xFF) shl 40) or
        ((this[index + 3].toLong() and 0xFF) shl 32) or
        ((this[index + 4].toLong() and 0xFF) shl 24) or
        ((this[index + 5].toLong() and 0xFF) shl 16) or
        ((this[index + 6].toLong() and 0xFF) shl 8) or
        (this[index + 7].toLong() and 0xFF)

/**
 * Writes the value's bytes from position from up to until (exclusive, counted from the most
 * significant byte), two ASCII digits each; from 0 and until 2 write four digits for the top two
 * bytes.
 */
internal fun writeHexDigits(value: Long, dst: ByteArray, off: Int, from: Int, until: Int) {
    var i = off
    run {
        var b = 7 - from
        while (b >= 8 - until) {
            val hex = (value shr (b shl 3)) and 0xFF
            val hexDigits = ("0123456789abcdef"[hex.toInt() shr 4].code shl 8) or "0123456789abcdef"[hex.toInt() and 0xF].code
            dst[i++] = (hexDigits shr 8).toByte()
            dst[i++] = hexDigits.toByte()
            b--
        }
    }
}
