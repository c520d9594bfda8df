/*
 * Renders the collections area by choosing a body from the row state, and supplies a reusable
 * empty-state block made of an icon, a title and a description. CollectionsContent reads
 * content.state once per composition. It sends the deck case to renderDeckPicker and the enabled
 * case to CollectionPickerContent, which gets every callback it was given. EmptyStateContent is a
 * standalone centred column whose whole area calls onCreateClick, and it reads its colours from
 * the current theme locals.
 */
package app.collection.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.collections4.DeckContent
import app.collections4.EnabledState
import app.collections4.RowState
import app.collections4.SortItem
import app.theme.Dimens
import app.modifier.clickableItem
import app.scan.ScreenContentLambda
import app.theme.AppColors as ThemeColors
import ui.typography.BodyTextStyles
import app.typography.TitleTextStyles
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.testTag

@Composable
fun CollectionsContent(
    content: RowState,
    searchQuery: String,
    sort: SortItem,
    onCollectionClick: (CollectionId) -> Unit,
    onSelectMultipleInitiated: (CollectionId) -> Unit,
    onMenuClick: (CollectionId) -> Unit,
    onCreateClick: () -> Unit,
    modifier: Modifier
) {
    // The when subject smart-casts the state, and a state of neither type draws nothing. The deck
    // branch receives only onCreateClick, so search, sort and the item callbacks are not forwarded
    // there.
    when (val state = content.state) {
        is DeckContent -> renderDeckPicker(
            state,
            onCreateClick = onCreateClick,
            modifier
        )

        is EnabledState -> CollectionPickerContent(
            state,
            searchQuery = searchQuery,
            sort = sort,
            onCollectionClick = onCollectionClick,
            onSelectMultipleInitiated = onSelectMultipleInitiated,
            onMenuClick = onMenuClick,
            onCreateClick = onCreateClick,
            modifier
        )
    }
}

/**
 * This is created once when the file loads and then reused, and its body only calls
 * ScreenContentLambda.
 */
val emptyStateLambda: ComposableLambda = composableLambdaInstance(675490928, false) {
    ScreenContentLambda()
}

@Composable
fun EmptyStateContent(
    iconResId: Int,
    title: String,
    description: String,
    titleTestTag: TestTag,
    onCreateClick: () -> Unit,
    modifier: Modifier,
) {
    // Padding comes before fillMaxWidth, so the box spans the available width with the spacing
    // kept inside that span, and the column sits at its centre.
    Box(
        modifier = modifier
            .padding(vertical = Dimens.verticalSpacing, horizontal = Dimens.horizontalSpacing)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The click handler is on the column, so tapping the icon or either text starts creation.
        Column(
            modifier = Modifier.clickableItem(onClick = onCreateClick),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(iconResId),
                contentDescription = null,
            )
            Spacer(Modifier.height(Dimens.horizontalSpacing))
            // The test tag lets UI tests find the title, while the description carries none.
            Text(
                text = title,
                modifier = Modifier.testTag(titleTestTag).fillMaxWidth(),
                color = ThemeColors.localColors.current.colorTextPrimary,
                textAlign = TextAlign.Center,
                style = TitleTextStyles.labelLarge,
            )
            Spacer(Modifier.height(Dimens.textSpacing))
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                color = ThemeColors.localColors.current.colorTextSecondary,
                textAlign = TextAlign.Center,
                style = BodyTextStyles.subtitle,
            )
        }
    }
}
