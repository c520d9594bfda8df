package ui.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

/**
 * Builds the text styles of this package for Java, which can't call TextStyle's constructor.
 * Sizes are in sp.
 */
object TextStyleFactory {
    @JvmStatic
    fun textStyle(
        fontSize: Float,
        fontWeight: FontWeight,
        fontFamily: FontFamily,
        letterSpacing: Float,
        lineHeight: Float,
        lineHeightStyle: LineHeightStyle,
    ): TextStyle = TextStyle(
        fontSize = fontSize.sp,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing.sp,
        lineHeight = lineHeight.sp,
        lineHeightStyle = lineHeightStyle,
    )
}
