/*
 * Lays out a titled group: an optional uppercased caption above a rounded surface container. The
 * caller's items are placed inside that container and spaced evenly.
 */
package app.util

import java.util.Locale
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.theme.Dimens
import app.theme.AppShapes
import ui.typography.AppTextStyles
import app.theme.AppColors as ThemeColors

@Composable
fun SectionHeader(
    title: String?,
    modifier: Modifier = Modifier,
    sectionItems: @Composable ColumnScope.() -> Unit,
) {
    val tokens = ThemeColors.tokens.current

    Column(
        modifier = modifier.padding(top = Dimens.large),
    ) {
        // A null title drops both the caption and its spacer, so the surface starts right after
        // the top padding.
        title?.let {
            Text(
                text = it.uppercase(Locale.ROOT),
                style = AppTextStyles.label,
                color = tokens.textSecondary,
                modifier = Modifier.padding(horizontal = Dimens.extraLarge)
            )
            Spacer(modifier = Modifier.height(Dimens.medium))
        }
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .clip(AppShapes.section)
                .background(tokens.surface)
                .padding(Dimens.medium),
            verticalArrangement = Arrangement.spacedBy(Dimens.medium)
        ) {
            // Items run in ColumnScope, so they can use Column-only modifiers such as weight.
            sectionItems()
        }
    }
}
