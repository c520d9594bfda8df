package app.ui.compose

import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import kotlinx.collections.immutable.ImmutableList

/**
 * Plain twin of SheetContentLambda's chip case (app/ui/compose/SheetContentLambda.kt): one
 * selectable chip per option, selected when it equals [selection], its label in [colorFor]'s
 * colour, tagged [tagFor] and described [descriptionFor]; a click reports the option.
 */
@Composable
fun OptionChips(
    options: ImmutableList<String>,
    selection: String?,
    colorFor: @Composable (String) -> Color,
    tagFor: (String) -> String,
    descriptionFor: (String) -> String,
    onSelect: (String) -> Unit,
) {
    options.forEach { option ->
        key(option) {
            val description = descriptionFor(option)
            FilterChip(
                selected = option == selection,
                onClick = { onSelect(option) },
                label = { Text(text = option) },
                modifier = Modifier.testTag(tagFor(option)).semantics { contentDescription = description },
                colors = FilterChipDefaults.filterChipColors(labelColor = colorFor(option), selectedLabelColor = colorFor(option)),
            )
        }
    }
}
