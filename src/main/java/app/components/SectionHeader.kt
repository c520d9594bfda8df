/*
 * Draws a section title as a single Text in the shared label style, using a bold copy of that
 * style when bold is set.
 */
package app.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.theme.TextStyles

/** A section's header line; [bold] sets it in bold. */
@Composable
fun SectionHeader(title: String, bold: Boolean, color: Color, modifier: Modifier = Modifier) {
    // Copying the label style leaves the shared TextStyles.label unchanged for every other caller.
    Text(
        text = title,
        modifier = modifier,
        color = color,
        style = if (bold) TextStyles.label.copy(fontWeight = FontWeight.Bold) else TextStyles.label,
    )
}
