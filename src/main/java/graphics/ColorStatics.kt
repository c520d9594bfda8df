package graphics

import androidx.compose.ui.graphics.Color

/**
 * Compose Color operations on a packed colour long, for Java callers (Color's own are name-mangled).
 */
object ColorStatics {
    @JvmStatic
    fun isEqual(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())

    @JvmStatic
    fun describe(value: Long): String = Color(value.toULong()).toString()
}
