package app.cache

import androidx.compose.runtime.Composable
import app.listing.SectionHeader
import app.model.Section
import app.ui.lazy.ContentItemScope

/** Item showing the header of [section]. */
internal fun sectionHeaderItem(section: Section): @Composable ContentItemScope.() -> Unit = {
    SectionHeader(section.title, null)
}
