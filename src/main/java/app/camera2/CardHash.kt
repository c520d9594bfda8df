/*
 * Wraps a hash's bytes so that equality compares their contents, not the array's identity.
 */
package app.camera2

data class CardHash(val bytes: ByteArray) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CardHash

        return bytes.contentEquals(other.bytes)
    }

    /**
     * Matches equals, so equal hashes work as map or set keys.
     */
    override fun hashCode(): Int = bytes.contentHashCode()
}
