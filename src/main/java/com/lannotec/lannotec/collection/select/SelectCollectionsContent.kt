/*
 * Renders the collection selection screen from three state slices of the collection component: the
 * collections (loading, empty, or loaded with their selected ids), a transient busy flag and the
 * Save button's enabled flag. User actions go back to the component as calls: back, each search
 * edit, each row click and Save. The component publishes new state, and the screen redraws from
 * it. The screen keeps only the search text itself.
 */
package com.lannotec.lannotec.collection.select

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.account.ui.TitleBar
import app.collection.select.CollectionComponent
import app.collection.select.CollectionsEmpty
import app.collection.select.CollectionsLoaded
import app.collection.select.CollectionsLoading
import app.collection.select.CollectionsState
import app.collection.select.CtaState
import app.collection.select.TransientState
import app.theme.AppColors as ThemeColors
import app.theme.Dimens
import app.ui.compose.SearchTextField
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.lannotec.lannotec.R

/**
 * The select-collections screen (SelectCollectionsScreenKt written as plain Compose): the search, the
 * user's collections that match it, each picked or dropped by a click, and Save, which applies the
 * component's action (the scan list, or the products picked) to the picked collections.
 */
@Composable
fun SelectCollectionsScreen(component: CollectionComponent, modifier: Modifier = Modifier) {
    // subscribeAsState turns each of the component's values into Compose state. A new value
    // recomposes the screen, and the three slices change independently of each other.
    val collections by component.state(CollectionsState::class).subscribeAsState()
    val transient by component.state(TransientState::class).subscribeAsState()
    val cta by component.state(CtaState::class).subscribeAsState()
    val colors = ThemeColors.current
    // The Box lets the progress indicator sit over the column, and systemBarsPadding keeps both
    // clear of the system bars.
    Box(modifier.fillMaxSize().background(colors.colorBgSurfacePrimary).systemBarsPadding()) {
        Column(Modifier.fillMaxSize()) {
            TitleBar(title = stringResource(R.string.scan_save_to_existing_collection), onBack = component::goBack)
            // The query lives here and drives the field; each change goes to the component, which shows the matches.
            var query by remember { mutableStateOf("") }
            // Arguments in order: the hint, the current text, the change callback, an empty lambda
            // (so that callback does nothing here), the test tag and the modifier.
            SearchTextField(
                stringResource(R.string.search_hint),
                query,
                { newQuery ->
                    query = newQuery
                    // The local text is set first so the field shows the typed value at once. The
                    // component then gets the full text on every edit, with no delay or batching
                    // here.
                    component.onSearchQuery(newQuery)
                },
                { },
                SelectCollectionsTestTag.Input.Search,
                Modifier.fillMaxWidth().padding(horizontal = Dimens.paddingMedium),
            )
            // weight(1f) gives the list all the height left between the search field and the
            // button, so the button stays at the bottom while the list scrolls.
            Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())) {
                when (val state = collections) {
                    // While loading, the list area stays blank; the spinner follows the transient
                    // state, not this one.
                    CollectionsLoading -> Unit
                    CollectionsEmpty -> Text(stringResource(R.string.select_collections_empty), Modifier.padding(Dimens.paddingMedium))
                    is CollectionsLoaded -> state.collections.forEach { collection ->
                        Row(
                            Modifier.fillMaxWidth().clickable { component.onCollectionClick(collection.id) }.padding(Dimens.paddingMedium),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // With onCheckedChange null the checkbox only displays. A tap anywhere
                            // on the row goes through onCollectionClick, and the mark changes only
                            // when the component publishes a new selected set.
                            Checkbox(checked = collection.id in state.selected, onCheckedChange = null)
                            Text(collection.title, Modifier.padding(start = Dimens.paddingSmall))
                        }
                    }
                }
            }
            // Whether Save can be pressed is decided by the component through cta.isEnabled, not
            // by counting the picks here.
            Button(
                onClick = { component.onSaveClick() },
                enabled = cta.isEnabled,
                modifier = Modifier.fillMaxWidth().padding(Dimens.paddingMedium),
            ) { Text(stringResource(R.string.select_collections_save)) }
        }
        // Drawn after the column inside the Box, so the indicator appears centred on top of the
        // content.
        if (transient.isTransient) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
}
