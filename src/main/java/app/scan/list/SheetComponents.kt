/*
 * Stateless composables for the sheet body: an empty-results screen built from an icon and two
 * texts in a column, and a centred single-line message with a minimum height.
 */
package app.scan.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.DialogTypography
import app.theme.IconSizes
import app.theme.Spacing

import com.lannotec.lannotec.R
object SheetComponents {

  @Composable
  fun EmptyState(userQuery: String, modifier: Modifier = Modifier) {
    // spacedBy also puts Spacing.Medium on each side of the fixed spacers, so icon to title and
    // title to body are each three Medium gaps apart.
    Column(
      modifier = modifier.fillMaxSize(),
      verticalArrangement = Arrangement.spacedBy(Spacing.Medium),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // The 0.4 and 0.6 weights split the leftover height, placing the group above centre: with
      // 500dp free, 200dp goes above and 300dp below.
      Spacer(modifier = Modifier.weight(0.4f))
      Icon(
        painter = painterResource(id = R.drawable.ic_sheet_close),
        contentDescription = null,
        modifier = Modifier.size(IconSizes.Large)
      )
      Spacer(modifier = Modifier.height(Spacing.Medium))
      // userQuery is passed as the format argument of the no-results string.
      Text(
        text = stringResource(R.string.scan_sheet_no_results_for, userQuery),
        style = DialogTypography.Title
      )
      Spacer(modifier = Modifier.height(Spacing.Medium))
      Text(
        text = stringResource(R.string.scan_sheet_body),
        style = DialogTypography.Body
      )
      Spacer(modifier = Modifier.weight(0.6f))
    }
  }

  @Composable
  fun LoadingIndicator(modifier: Modifier) {
    // At least 64dp tall with Large horizontal padding; the text fills the width so that textAlign
    // can centre it.
    Box(
      modifier = modifier
        .defaultMinSize(minHeight = 64.dp)
        .padding(horizontal = Spacing.Large),
      contentAlignment = Alignment.Center,
    ) {
      Text(
        text = stringResource(R.string.scan_sheet_no_results),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = DialogTypography.Loading,
      )
    }
  }
}
