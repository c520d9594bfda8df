/*
 * Draws the file field of an import form: a label above a bordered row that shows the chosen file
 * name between an info icon and a change button. The caller owns both the name and the change
 * action. The row only shows the name and passes taps on the button to onChangeClick, so choosing
 * a new file and updating name happen elsewhere.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.importflow.FileImportTestTag
import com.lannotec.lannotec.core.testTag
import app.theme.AppColors as ThemeColors
import ui.typography.AppTextStyles
import app.theme.Dimens
import app.theme.AppShapes

@Composable
fun FileImportSection(
  name: String,
  onChangeClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  val colors = ThemeColors.tokens.current

  // The caller's modifier is chained after fillMaxWidth and the test tag, so the tag and full
  // width stay in place whatever the caller passes.
  Column(
    modifier =
    Modifier
      .fillMaxWidth()
      .testTag(FileImportTestTag.Input.FileField)
      .then(modifier),
    horizontalAlignment = Alignment.Start,
    verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
  ) {
    Text(
      text = stringResource(R.string.file),
      color = colors.textPrimary,
      style = AppTextStyles.emphasisBold,
      modifier = Modifier.padding(start = Dimens.spacing),
    )
    // Clipping comes before background so the fill follows the container shape. The border uses
    // the same shape, and padding comes last so the content sits inside the border.
    Row(
      modifier =
      Modifier
        .fillMaxWidth()
        .clip(AppShapes.container)
        .border(1.dp, colors.border, AppShapes.container)
        .background(colors.background)
        .padding(Dimens.contentPadding),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Image(
        painter = painterResource(R.drawable.ic_info),
        contentDescription = stringResource(R.string.please_only_upload_as_cs_v_s),
        modifier =
        Modifier
          .background(colors.iconBackground, AppShapes.icon)
          .padding(Dimens.iconPadding),
        colorFilter = ColorFilter.tint(colors.iconTint),
      )
      // weight(1f) gives the name all the width left after the icon and button. Because it is
      // limited to one line, a long name is cut in the middle, so both its start and its end stay
      // visible.
      Text(
        text = name,
        color = colors.textPrimary,
        style = AppTextStyles.title,
        modifier =
        Modifier
          .weight(1f)
          .padding(horizontal = Dimens.contentPadding),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.MiddleEllipsis,
        maxLines = 1,
      )
      // enabled is fixed to true, so the change action is offered in every state of this field.
      OptionalIconButton(
        onClick = onChangeClick,
        label = stringResource(R.string.change),
        contentDescription = stringResource(R.string.change_file),
        enabled = true,
      )
    }
  }
}
