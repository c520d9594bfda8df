/*
 * Shows a full-screen prompt for guests: a decorative image, a short label and a large headline
 * centered in the free space, followed by sign-up and log-in buttons at the bottom. The caller
 * supplies both click callbacks. The two weighted spacers split the leftover height between them,
 * which centers the content block and pushes the buttons to the bottom. Test tags on the texts and
 * buttons let UI tests find them.
 */
package app.collection.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collectionv2.picker.CollectionPickerTestTag
import com.lannotec.lannotec.core.testTag
import app.theme.AppColors as ThemeColors
import app.ui.compose.TextActionButton as PrimaryButton
import app.ui.compose.LabeledTextButton as SecondaryButton
import app.theme.Dimens
import uiutil.fullWidthButton
import ui.typography.AppTextStyles
import ui.typography.LabelTextStyles

@Composable
fun GuestCompactPromptContent(
    onLoginClick: () -> Unit,
    onSignupClick: () -> Unit,
    modifier: Modifier,
) {
    val tokens = ThemeColors.tokens.current
    // The background is applied before the padding, so the padded margin is painted in the theme
    // background color as well. fillMaxSize comes last so the column claims all available space.
    Column(
        modifier = modifier
            .background(tokens.colorBackground)
            .padding(horizontal = Dimens.contentPadding, vertical = Dimens.contentVerticalPadding)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This spacer and the one after the headline both have weight 1f, so they share the free
        // height equally. For example, 300dp of spare height gives each spacer 150dp.
        Spacer(Modifier.weight(1f))
        // A null contentDescription marks the image as decorative. Its width is 60% of the
        // column's width inside the horizontal padding.
        Image(
            painter = painterResource(R.drawable.coin_detailed_ic_unknown),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(0.6f),
        )
        Spacer(Modifier.height(Dimens.imageSpacing))
        Text(
            text = stringResource(R.string.shared_guest_banner_title),
            modifier = Modifier.testTag(CollectionPickerTestTag.Text.EmptyGuestCollection).fillMaxWidth(),
            color = tokens.colorTextPrimary,
            textAlign = TextAlign.Center,
            style = LabelTextStyles.labelLarge,
        )
        Spacer(Modifier.height(Dimens.textSpacing))
        Text(
            text = stringResource(R.string.shared_guest_hero_text),
            modifier = Modifier.testTag(CollectionPickerTestTag.Text.GuestTitle).fillMaxWidth(),
            color = tokens.colorTextPrimary,
            textAlign = TextAlign.Center,
            style = AppTextStyles.largeTitle,
        )
        Spacer(Modifier.weight(1f))
        // Sign-up is the primary action and log-in sits below it as the secondary one. Each button
        // gets its own accessibility description in addition to its visible text.
        PrimaryButton(
            onClick = onSignupClick,
            modifier = Modifier.fullWidthButton().testTag(CollectionPickerTestTag.Button.Signup),
            text = stringResource(R.string.shared_signup),
            contentDescription = stringResource(R.string.signup_a11y),
        )
        Spacer(Modifier.height(Dimens.contentPadding))
        SecondaryButton(
            onClick = onLoginClick,
            modifier = Modifier.fullWidthButton().testTag(CollectionPickerTestTag.Button.Login),
            text = stringResource(R.string.shared_login),
            contentDescription = stringResource(R.string.login_a11y),
        )
    }
}
