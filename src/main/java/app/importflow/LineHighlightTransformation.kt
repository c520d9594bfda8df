/*
 * Puts a prefix of one icon character and a space, in the highlight colour and icon font, before
 * each line of the text that exactly equals one of the given lines. It also maps cursor offsets
 * between the original and the prefixed text. A null list returns the text as is with identity
 * mapping. Otherwise the text is rebuilt line by line, and two lookup tables, filled in a single
 * pass, answer offset queries in both directions.
 */
package app.importflow

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class LineHighlightTransformation(
    val lines: List<String>?,
    val highlightColor: Color
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val safeLinesToHighlight = lines
        if (safeLinesToHighlight == null) {
            return TransformedText(text, OffsetMapping.Identity)
        }

        val textString = text.text
        val lines = textString.lines()

        val builder = AnnotatedString.Builder()
        lines.forEachIndexed { index, line ->
            // If this line is one to highlight
            if (safeLinesToHighlight.isNotEmpty() && safeLinesToHighlight.any { it == line }) {
                builder.pushStyle(SpanStyle(color = highlightColor, fontFamily = error_icon))
                builder.append("\uE000")  // Icon
                builder.append(" ")       // Spacing
                builder.pop()
            }

            // Add the actual line text
            builder.append(line)

            // Add newline if it's not the last line
            if (index < lines.lastIndex) {
                builder.append('\n')
            }
        }
        val annotatedString = builder.toAnnotatedString()

        // Count how many lines get the icon prefix
        val highlightedLines = lines.count { line ->
            safeLinesToHighlight.isNotEmpty() && safeLinesToHighlight.any { it == line }
        }

        // Offset tables in both directions; each highlighted line adds 2 characters (icon + space)
        val originalLength = textString.length + 1
        val originalToTransformedOffsets = IntArray(originalLength)
        // Each table has one slot per offset, including the end. For example, "ab\ncd" with only
        // "cd" highlighted gives 6 original slots and 8 transformed slots (2 + 5 + 1).
        val transformedLength = highlightedLines * 2 + textString.length + 1
        val transformedToOriginalOffsets = IntArray(transformedLength)
        originalToTransformedOffsets[0] = 0
        transformedToOriginalOffsets[0] = 0
        var originalOffset = 0
        var transformedOffset = 0
        // Walks the lines again, advancing both counters together. In the example, original
        // offsets 0..5 map to 0,1,2,3,6,7, and transformed 3,4,5 (icon, space, before c) all map
        // back to 3, so the caret cannot rest inside the prefix.
        lines.forEachIndexed { index, line ->
            if (safeLinesToHighlight.isNotEmpty() && safeLinesToHighlight.any { it == line }) {
                // The prefix characters map back to the start of the line
                repeat(2) {
                    if (transformedOffset < transformedLength) {
                        transformedToOriginalOffsets[transformedOffset] = originalOffset
                    }
                    transformedOffset++
                }
            }
            line.forEach { _ ->
                if (transformedOffset < transformedLength) {
                    transformedToOriginalOffsets[transformedOffset] = originalOffset
                }
                originalOffset++
                transformedOffset++
                if (originalOffset < originalLength) {
                    originalToTransformedOffsets[originalOffset] = transformedOffset
                }
            }
            if (index < lines.lastIndex) {
                if (transformedOffset < transformedLength) {
                    transformedToOriginalOffsets[transformedOffset] = originalOffset
                }
                originalOffset++
                transformedOffset++
                if (originalOffset < originalLength) {
                    originalToTransformedOffsets[originalOffset] = transformedOffset
                }
            }
        }
        // Rewrites the end slots with the final counters. The transformed end is never set inside
        // the loop, and the original end must also count a prefix on an empty last line.
        if (originalOffset < originalLength) {
            originalToTransformedOffsets[originalOffset] = transformedOffset
        }
        if (transformedOffset < transformedLength) {
            transformedToOriginalOffsets[transformedOffset] = originalOffset
        }

        return TransformedText(
            annotatedString,
            object : OffsetMapping {
                // Out-of-range offsets are clamped to the table ends instead of throwing.
                override fun originalToTransformed(offset: Int): Int {
                    return originalToTransformedOffsets[offset.coerceIn(0, originalToTransformedOffsets.lastIndex)]
                }

                override fun transformedToOriginal(offset: Int): Int {
                    return transformedToOriginalOffsets[offset.coerceIn(0, transformedToOriginalOffsets.lastIndex)]
                }
            }
        )
    }
}
