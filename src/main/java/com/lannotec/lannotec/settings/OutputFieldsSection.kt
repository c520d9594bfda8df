package com.lannotec.lannotec.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.theme.AppColors.Companion.tokens
import app.theme.Dimens
import app.util.SectionHeader
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.testTag

/**
 * The output settings' field list (CSV and text output): one card with a checkbox row for each of [fields], in
 * order; a row reports the toggled field and its new value. A screenPadding gap follows the card, so the last row
 * keeps it at the bottom when the list is scrolled to the end.
 */
@Composable
internal fun <F> OutputFieldsSection(
    fields: List<F>,
    enabledFields: Collection<*>,
    titleRes: (F) -> Int,
    testTag: (F) -> TestTag,
    onFieldToggled: (F, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val tc = tokens.current
    Column(modifier = modifier) {
        SectionHeader(null) {
            fields.forEach { field ->
                val title = stringResource(titleRes(field))
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(text = title, modifier = Modifier.weight(1.0f), color = tc.colorTextPrimary)
                    Checkbox(
                        checked = field in enabledFields,
                        onCheckedChange = { onFieldToggled(field, it) },
                        modifier = Modifier.testTag(testTag(field)).semantics { contentDescription = title }
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(Dimens.screenPadding))
    }
}
