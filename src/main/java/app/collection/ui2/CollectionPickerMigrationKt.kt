/*
 * Shows a banner while collections are being migrated: an image, a headline message and a progress
 * bar. The bar's fill comes from the migrated and total counts in MigrationInProgress. The screen
 * stays on for as long as the banner is in composition, and the bar reads its progress through a
 * lambda rather than a fixed value.
 */
package app.collection.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.keepScreenOn
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppColors as ThemeColors
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collectionv2.picker.CollectionPickerTestTag
import com.lannotec.lannotec.core.testTag
import app.ui.compose.ProgressBar
import app.theme.Dimens
import app.collections4.MigrationInProgress
import ui.typography.AppTextStyles

@Composable
fun MigrationBanner(
    content: MigrationInProgress,
    modifier: Modifier
) {
    // The background is applied before the padding, so the padded band is filled as well.
    // keepScreenOn keeps the display awake only while this Box is composed.
    Box(
        modifier = modifier
            .background(ThemeColors.tokens.current.colorBackground, RectangleShape)
            .padding(vertical = Dimens.contentPadding)
            .keepScreenOn(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val caramel = painterResource(R.drawable.empty_state_catalman)
            // The image is decorative and gets horizontal padding so it does not touch the screen
            // edges.
            Image(
                painter = caramel,
                contentDescription = null,
                modifier = Modifier.padding(horizontal = Dimens.contentPadding)
            )
            Spacer(modifier = Modifier.height(Dimens.spacerHeight))
            // The message is tagged so tests can confirm the migration banner is showing.
            Text(
                text = stringResource(R.string.collection_v2_migration_banner_text),
                modifier = Modifier
                    .testTag(CollectionPickerTestTag.Text.Migration)
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.contentPadding),
                color = ThemeColors.tokens.current.colorTextPrimary,
                textAlign = TextAlign.Center,
                style = AppTextStyles.headline
            )
            Spacer(modifier = Modifier.height(Dimens.spacerHeight))
            // The progress lambda is remembered per content instance, so the bar's progress
            // stays the same object across recompositions. A new MigrationInProgress creates a new
            // lambda. Division is in Float, so a zero total gives NaN rather than throwing.
            val progress = remember(content) { { content.migratedCount.toFloat() / content.totalCount } }
            // ProgressBar receives the lambda itself, not a number. With migratedCount 30 and
            // totalCount 120, the lambda returns 0.25, a quarter-filled bar. The bar's height
            // reuses Dimens.gridPadding.
            ProgressBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.buttonHorizontalPadding)
                    .height(Dimens.gridPadding),
                progress = progress
            )
        }
    }
}
