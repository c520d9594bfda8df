/*
 * Renders a full-width title bar: a column with the primary background and a bottom border,
 * holding a row of an optional back arrow and the title, then an optional subtitle. Passing onBack
 * both adds the clickable back icon and narrows the horizontal padding to the small size. The
 * testTag is attached only to the back icon, so it has no effect when onBack is null.
 */
package app.account.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import app.theme.Dimens
import app.theme.AppColors as ThemeColors
import ui.typography.AppTextStyles
import ui.typography.BodyTextStyles
import app.ui.modifier.appClickable
import com.lannotec.lannotec.R
import com.lannotec.lannotec.account.screen.AccountTestTag
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.optionalTestTag
import com.lannotec.lannotec.core.testTag
import app.theme.IconSizes

@Composable
fun TitleBar(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: AnnotatedString? = null,
    testTag: TestTag? = null,
    onBack: (() -> Unit)? = null,
) {
    // One token set supplies the background, border, icon tint and both text colors, so all parts
    // switch together with the theme.
    val colors = ThemeColors.tokens.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.colorBgPrimary)
            .drawBehind {
                // drawBehind sits before the padding, so size is the full padded bar and the line
                // runs along its very bottom edge at y = size.height, beneath the content, with
                // the default hairline stroke.
                drawLine(
                    color = colors.colorBorderPrimary,
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height),
                )
            }
            .padding(horizontal = if (onBack != null) Dimens.paddingSmall else Dimens.paddingMedium)
            .padding(
                top = Dimens.titleBarTopPadding,
                bottom = Dimens.titleBarBottomPadding,
            ),
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back icon, and the optional test tag with it, appear only when onBack is
            // non-null.
            onBack?.let {
                val backText = stringResource(R.string.navigate_back)
                // The arrow is drawn inside an IconSizes.medium box minus Dimens.paddingSmall on
                // each side; the click handler invokes onBack, and backText serves as both the
                // content description and the explicit semantics.
                Icon(
                    painter = painterResource(R.drawable.left_arrow),
                    contentDescription = backText,
                    modifier = Modifier
                        .size(IconSizes.medium)
                        .padding(Dimens.paddingSmall)
                        .appClickable(onClick = { it.invoke() })
                        .semantics { contentDescription = backText }
                        .optionalTestTag(testTag),
                    tint = colors.colorIconPrimary,
                )
            }
            Text(
                text = title,
                color = colors.colorTextPrimary,
                style = AppTextStyles.title,
            )
        }
        // The spacer and subtitle appear only for a non-null subtitle, and the subtitle carries
        // the user name test tag.
        subtitle?.let {
            Spacer(modifier = Modifier.height(Dimens.paddingSmall))
            Text(
                text = it,
                modifier = Modifier
                    .testTag(AccountTestTag.Text.UserName)
                    .padding(horizontal = Dimens.paddingSmall),
                color = colors.colorTextPrimary,
                style = BodyTextStyles.subtitle,
            )
        }
    }
}
