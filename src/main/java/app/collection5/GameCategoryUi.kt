/*
 * Provides a searchable sheet for picking a game category. GameCategorySearch keeps the query text
 * in saveable state, forwards each edit to onGameCategoryQuery and shows GameCategoryList inside a
 * contentSheet. GameCategoryList splits the incoming CategorySearchState into a popular list and a
 * main list, then renders a text field followed by one GameCategoryItem row per category. A row is
 * highlighted and checked when it equals currentGameCategory. New results come back only as a new
 * searchState from the caller, since this code only sends the text out.
 */
package app.collection5

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppShapes
import app.theme.AppTypography
import app.theme.BackgroundColors
import app.theme.BorderColors
import app.theme.Dimens
import app.theme.TextColors
import app.ui.compose.contentSheet
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.testTag
import game.category.CategorySearchState
import game.category.DefaultCategories
import game.category.GameCategory
import game.category.SearchResults

/**
 * Draws one category row. The whole row is clickable and at least 56dp tall. Within the inner Row
 * the clip comes before the background, so the highlight follows the rounded shape, and the start
 * padding comes after it, so the text sits inside the highlight.
 */
@Composable
fun GameCategoryItem(
    gameCategory: GameCategory,
    onGameCategorySelected: (GameCategory) -> Unit,
    modifier: Modifier = Modifier,
    isSelected: Boolean
) {
    // The test tag is built from gameCategory.id, so each row can be located by its category.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 56.dp)
            .clickable { onGameCategorySelected(gameCategory) }
            .padding(horizontal = Dimens.horizontalPadding)
            .testTag(CommonTestTag.GameCategorySelection.Item.Root(gameCategory.id))
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(vertical = Dimens.verticalPadding)
                .clip(AppShapes.rounded)
                .let {
                    // Selected categories are highlighted and outlined
                    if (isSelected) {
                        it.background(BackgroundColors.selected)
                            .border(1.dp, BorderColors.selected, AppShapes.rounded)
                    } else {
                        it
                    }
                }
                .padding(start = Dimens.horizontalPadding)
                .fillMaxWidth()
        ) {
            // weight(1f) lets the text take all remaining width, which keeps the check icon at the
            // end of the row.
            Text(
                text = stringResource(gameCategory.nameRes),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
                    .padding(end = Dimens.itemSpacing),
                color = TextColors.colorTextLink,
                style = AppTypography.body
            )
            // The check mark animates in and out as isSelected changes, and its content
            // description is the category name.
            androidx.compose.animation.AnimatedVisibility(visible = isSelected) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = stringResource(gameCategory.nameRes)
                )
            }
        }
    }
}

/**
 * Search page for game categories.
 */
@Composable
fun GameCategorySearch(
    currentGameCategory: GameCategory?,
    searchState: CategorySearchState,
    onGameCategorySelected: (GameCategory) -> Unit,
    onGameCategoryQuery: (String) -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    LaunchedEffect(Unit) { }
    // rememberSaveable keeps the typed query across recreation. It starts empty.
    var query by rememberSaveable { mutableStateOf("") }
    // This is an empty string when there is no current category.
    val currentCategoryName = currentGameCategory?.nameRes?.let { stringResource(it) } ?: ""
    val dialogTitle = stringResource(R.string.search_by_game)

    // The close lambda calls onCloseClick only when the current category name is non-empty. With
    // no current category, that lambda does nothing. skipPartiallyExpanded is set to true for this
    // sheet.
    contentSheet(
        title = dialogTitle,
        onCloseClick = {
            if (currentCategoryName.isNotEmpty()) onCloseClick()
        },
        modifier = modifier,
        skipPartiallyExpanded = true
    ) {
        // The local query is updated before forwarding, so the field shows the typed text without
        // waiting for the caller.
        GameCategoryList(
            currentGameCategory = currentGameCategory,
            searchState = searchState,
            query = query,
            onGameCategorySelected = onGameCategorySelected,
            onGameCategoryQuery = {
                query = it
                onGameCategoryQuery(it)
            }
        )
    }
}

/**
 * Searchable list to search for and select a [GameCategory]
 */
@Composable
fun GameCategoryList(
    currentGameCategory: GameCategory?,
    searchState: CategorySearchState,
    query: String,
    onGameCategorySelected: (GameCategory) -> Unit,
    onGameCategoryQuery: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on searchState, the pair is recomputed only when a state that is not equal to the
    // previous one arrives. For example, SearchResults with three categories gives an empty
    // popular list and those three categories as the main list.
    val (mostPopular, allCategories) = remember(searchState) {
        when (searchState) {
            is DefaultCategories -> searchState.mostPopular to searchState.allCategories
            is SearchResults -> emptyList<GameCategory>() to searchState.categories
        }
    }

    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(vertical = Dimens.verticalPadding)
    ) {
        // The text field is the first lazy item, so it scrolls away with the list.
        item {
            TextField(
                value = query,
                onValueChange = onGameCategoryQuery
            )
        }
        // This list is empty for search results. In the default state, a category listed in both
        // mostPopular and allCategories is shown twice, and both copies are highlighted if it is
        // the current one.
        items(items = mostPopular) { cat ->
            GameCategoryItem(
                gameCategory = cat,
                onGameCategorySelected = onGameCategorySelected,
                isSelected = cat == currentGameCategory
            )
        }
        items(items = allCategories) { cat ->
            GameCategoryItem(
                gameCategory = cat,
                onGameCategorySelected = onGameCategorySelected,
                isSelected = cat == currentGameCategory
            )
        }
    }
}
