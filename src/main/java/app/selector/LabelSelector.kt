package app.selector

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Dimens
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.optionalTestTag
import kotlinx.collections.immutable.ImmutableList

/**
 * A wrapping row of chips, one per option, labelled by [labelMapper]; the chip of [selected] is
 * shown selected, and a click on another reports it to [onClick] while [enabled].
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <T> LabelSelector(
    options: ImmutableList<T>,
    selected: T,
    labelMapper: @Composable (T) -> String,
    onClick: (T) -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    optionTag: (T) -> TestTag?,
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimens.small),
        verticalArrangement = Arrangement.spacedBy(Dimens.small),
    ) {
        options.forEach { option ->
            FilterChip(
                selected = option == selected,
                onClick = { onClick(option) },
                label = { Text(labelMapper(option)) },
                modifier = Modifier.optionalTestTag(optionTag(option)),
                enabled = enabled,
            )
        }
    }
}
