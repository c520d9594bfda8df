package app.gamecategory

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.collection.importscreen.ImportSection
import app.collection.importscreen.ImportSectionState
import app.collection.importscreen.TitleActionBar
import app.screen.ScreenState
import app.theme.Dimens
import app.ui.text.TextFieldStateWrapper
import game.category.GameCategory
import widgets.NavigationBarsSpacer

/**
 * The import-into-collection form inside GameCategoryImportScreen's loading overlay: the plain twin of
 * the decompiled LoadingOverlayContent class (which stays pending). The title bar with back and the
 * import action on top, below it a scrolling column with the game search, the text to import and the
 * import button, ending in the bottom inset.
 */
@Composable
fun LoadingOverlayContent(
    importTitle: String,
    pageTitle: String,
    importButtonText: String,
    isOnboardingFlow: Boolean,
    onImportClick: () -> Unit,
    onBackClick: () -> Unit,
    selectedGameCategory: GameCategorySection,
    searchState: ScreenState,
    importDetailsState: ScreenState,
    onGameCategorySelected: (GameCategory) -> Unit,
) {
    Column {
        // The flag enables the bar's import action.
        TitleActionBar(
            importTitle,
            pageTitle,
            importButtonText,
            isOnboardingFlow,
            onImportClick,
            onBackClick,
            Modifier.fillMaxWidth(),
        )
        Column(
            Modifier
                .padding(horizontal = Dimens.screenPadding)
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(Modifier.height(Dimens.screenPadding))
            val section = selectedGameCategory.section
            ImportSection(
                ImportSectionState(section.activeGameCategory, section.recentGameCategories, false),
                TextFieldStateWrapper(searchState),
                TextFieldStateWrapper(importDetailsState),
                onGameCategorySelected,
                onImportClick,
            )
            NavigationBarsSpacer()
        }
    }
}
