package app.text

/** Shortens text to a length limit without splitting a surrogate pair. */
class SafeStringClipper {
    /**
     * At most [maxLength] characters of [text]; a pair cut in half by the limit is dropped whole,
     * so "ab😀" clipped to 3 gives "ab".
     */
    fun clip(maxLength: Int, text: String): String {
        if (text.length <= maxLength) return text
        if (maxLength <= 0) return ""
        val end = if (Character.isHighSurrogate(text[maxLength - 1])) maxLength - 1 else maxLength
        return text.substring(0, end)
    }
}
