/*
 * Builds the full-screen form for saving a collection: TitleActionBar above a scrolling column
 * with title and description fields. SaveForm owns a focus requester and hands it to HeaderBar,
 * which attaches it to the title field, and a one-time effect then focuses that field. The system
 * back gesture and the bar's back button both call onBackClick. Tapping empty background clears
 * focus.
 */
package app.collection.importscreen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import com.lannotec.lannotec.collection.createimport.CreateImportCollectionTestTag
import app.ui.compose.TestTaggedColumn as LoadingOverlay
import app.theme.Dimens
import app.ui.modifier.noRippleClickable as clickableNoClip
import app.ui.text.TextFieldStateWrapper as AuthState
import app.theme.LocalAppColors as LocalColors

@Composable
fun SaveForm(
    titleState: AuthState,
    descriptionState: AuthState,
    headerTitle: String,
    ctaLabel: String,
    headerActionContentDescription: String,
    saveEnabled: Boolean,
    loading: Boolean,
    onSaveClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier,
) {
    val ownerActions = LocalFocusManager.current
    // remember keeps one FocusRequester across recompositions, so the one attached to the title
    // field is the same one the effect below asks for focus.
    val handler = remember { FocusRequester() }
    val colors = LocalColors.current

    BackHandler(onBack = onBackClick)

    // Receives the loading flag and the loading overlay tag; the modifier chain fills the screen,
    // paints the primary background and keeps content below the status bar.
    LoadingOverlay(
        loading,
        CreateImportCollectionTestTag.Overlay.Loading,
        modifier
            .fillMaxSize()
            .background(colors.colorBgPrimary)
            .statusBarsPadding()
            // The background itself is not a focus target; tapping it only clears focus.
            .focusProperties { canFocus = false }
            .clickableNoClip { ownerActions.clearFocus(force = true) },
    ) {
        Column {
            TitleActionBar(
                title = headerTitle,
                ctaLabel = ctaLabel,
                ctaContentDescription = headerActionContentDescription,
                ctaEnabled = saveEnabled,
                onActionClick = onSaveClick,
                onBackClick = onBackClick,
                modifier = Modifier,
            )
            HeaderBar(
                handler = handler,
                titleState = titleState,
                descriptionState = descriptionState,
            )
        }
    }

    // Keyed on Unit, this runs once when SaveForm enters composition, after HeaderBar has attached
    // the requester to the title field; requesting focus before that attachment throws in Compose.
    LaunchedEffect(Unit) {
        handler.requestFocus()
    }
}

@Composable
fun HeaderBar(
    handler: FocusRequester,
    titleState: AuthState,
    descriptionState: AuthState,
) {
    // verticalScroll lets the fields scroll when they are taller than the space left under the
    // title bar.
    Column(
        modifier = Modifier
            .padding(horizontal = Dimens.spacingMd)
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(Dimens.spacingMd))

        TitleField(titleState, Modifier.focusRequester(handler))

        Spacer(modifier = Modifier.height(Dimens.spacingLg))

        DescriptionField(descriptionState)

        SectionSpacer()
    }
}
