/*
 * Shows the screen for picking a game category and starting a collection import.
 * showGameCategoryImport subscribes to five state holders on a CollectionImportComponent, resolves
 * the screen's strings and hands the unwrapped values to ImportScreenContent, along with the
 * component's methods as callbacks. ImportScreenContent wraps LoadingOverlayContent in a
 * full-screen loading overlay, and category picks, import taps and back presses go straight back
 * to the component.
 */
package app.gamecategory

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import app.ui.modifier.noRippleClickable as onTap
import app.screen.ScreenState
import app.ui.compose.TestTaggedColumn as CollectionImportLoadingOverlayContent
import app.theme.AppColors as ThemeColors
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.createimport.CreateImportCollectionTestTag
import game.category.GameCategory

@Composable
fun ImportScreenContent(
    searchState: ScreenState,
    importDetailsState: ScreenState,
    isOnboardingFlow: Boolean,
    isLoading: Boolean,
    selectedGameCategory: GameCategorySection,
    importTitle: String,
    pageTitle: String,
    importButtonText: String,
    onGameCategorySelected: (GameCategory) -> Unit,
    onImportClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // System back presses call the same onBackClick that the content receives, so both back paths
    // reach the component the same way.
    BackHandler(onBack = onBackClick)

    val focusManager = LocalFocusManager.current
    val colorTokens = ThemeColors.current

    // The background is applied before imePadding, so the colour still fills the area behind the
    // keyboard while the content itself is padded; tapping anywhere without a ripple clears focus
    // from text fields.
    CollectionImportLoadingOverlayContent(
        isLoading = isLoading,
        testTag = CreateImportCollectionTestTag.Overlay.Loading,
        modifier = modifier
            .fillMaxSize()
            .background(colorTokens.colorBgSurfacePrimary)
            .imePadding()
            .onTap { focusManager.clearFocus() },
    ) {
        LoadingOverlayContent(
            importTitle = importTitle,
            pageTitle = pageTitle,
            importButtonText = importButtonText,
            isOnboardingFlow = isOnboardingFlow,
            onImportClick = onImportClick,
            onBackClick = onBackClick,
            selectedGameCategory = selectedGameCategory,
            searchState = searchState,
            importDetailsState = importDetailsState,
            onGameCategorySelected = onGameCategorySelected,
        )
    }
}

@Composable
fun showGameCategoryImport(component: CollectionImportComponent, modifier: Modifier = Modifier) {
    // Each subscribeAsState turns a component value into Compose state, so a change to any of
    // these five recomposes this screen; the FlagValue state is read as the onboarding flag.
    val searchState = component.stateFor(GameCategorySearch::class).subscribeAsState().value
    val importDetailsState = component.stateFor(ImportDetails::class).subscribeAsState().value
    val isOnboardingFlow = component.stateFor(FlagValue::class).subscribeAsState().value
    val isLoadingState = component.stateFor(LoadingState::class).subscribeAsState().value
    val selectedGameCategory = component.stateFor(GameCategorySection::class).subscribeAsState().value

    val importTitle = stringResource(R.string.collection_import_category_screen_title)
    val pageTitle = stringResource(R.string.collection_import_page_title)
    val importButtonText = stringResource(R.string.tcgspecific_showprlockedmessage)

    // The wrappers are unwrapped here (.state, .value and .isLoading), while selectedGameCategory
    // is passed whole; the method references stay bound to this component.
    ImportScreenContent(
        searchState = searchState.state,
        importDetailsState = importDetailsState.state,
        isOnboardingFlow = isOnboardingFlow.value,
        isLoading = isLoadingState.isLoading,
        selectedGameCategory = selectedGameCategory,
        importTitle = importTitle,
        pageTitle = pageTitle,
        importButtonText = importButtonText,
        onGameCategorySelected = component::selectGameCategory,
        onImportClick = component::onImportClick,
        onBackClick = component::goBack,
        modifier = modifier,
    )
}
