package app.window.ui

import android.view.Window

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
                // Bytes in either lc.a_2 set are appended as their char; space (32) becomes '+'
                // only when flag is set; all others go through lc.a_2.g.
                val builder = target as StringBuilder
                val boxed = scope as Byte
                val byteValue = boxed

                if (lc.a_2.a.contains(boxed) || lc.a_2.d.contains(boxed)) {
                    builder.append(byteValue.toInt().toChar())
                } else if (flag && byteValue == 32.toByte()) {
                    builder.append('+')
                } else {
                    builder.append(lc.a_2.g(byteValue))
                }

                Unit
            }
        }
    }
}
