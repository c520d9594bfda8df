/*
 * Groups an action's title, click callback and test tag with an optional icon and description.
 */
package app.ui.compose

import com.lannotec.lannotec.core.TestTag

data class FabAction(
        val title: Int,
        val onClick: () -> Unit,
        val testTag: TestTag,
        val icon: Int? = null,
        val contentDescription: Int? = null
)
