@file:JvmName("LineHeightStyles")

package app.textstyle

import androidx.compose.ui.text.style.LineHeightStyle

// Java can't call LineHeightStyle's constructor: it takes value classes, so its JVM form is synthetic.

/**
 * Centers each line in its line height and trims nothing.
 */
fun centeredLineHeightStyle(): LineHeightStyle =
    LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None)
