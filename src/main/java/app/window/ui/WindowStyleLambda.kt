package app.window.ui

import android.view.Window
import io.ktor.http.encodeURLParameter

class WindowStyleLambda(
    val target: Any?,
    val flag: Boolean,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(scope: Any?): Any? {
        // LightStatusBarEffect passes kind 0 and LightNavigationBarEffect passes kind 1.
        return when (kind) {
            0 -> {
                val window = target as Window
                WindowStyleEffect(window, flag, 0)
            }
            1 -> {
                val window = target as Window
                WindowStyleEffect(window, flag, 1)
            }
            else -> {
                // Bytes of Ktor's URL alphabet or OAuth symbols are appended as their char; space (32)
                // becomes '+' only when flag is set; all others are percent-encoded.
                val builder = target as StringBuilder
                val byteValue = scope as Byte

                val code = byteValue.toInt() and 0xFF
                builder.append(if (code < 0x80) code.toChar().toString().encodeURLParameter(flag) else "%%%02X".format(code))

                Unit
            }
        }
    }
}
