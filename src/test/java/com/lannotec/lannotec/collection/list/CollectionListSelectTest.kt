package com.lannotec.lannotec.collection.list

import com.lannotec.lannotec.ScreenDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The COLLECTION tab's select multiple (SetStateWithValue, SetEmptyState), as alice uses it: a long press selects
 * that collection; the actions sheet's entry starts with none, and clicks then pick collections.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollectionListSelectTest : ScreenDriver() {
    override val drawWindows = true

    @Test
    fun longPressOrTheActionsSheetStartsSelecting() {
        startSignedIn()
        awaitNode { it.text() == "Skip" || it.text() == "Collection" }.let { if (it.text() == "Skip") click(it) }
        click(awaitNode { it.text() == "Collection" })
        longClick(awaitNode { it.text() == "Binder" })
        awaitNode { it.text() == "1 selected" }
        click(awaitNode { it.description() == "Multiple select select header close" })
        awaitTrue { allNodes().none { it.text()?.endsWith(" selected") == true } }

        click(awaitNode { it.description() == "Sort" })
        click(awaitNode { it.text() == "Collection action select multiple" })
        awaitNode { it.text() == "0 selected" }
        click(awaitNode { it.text() == "Mono-Black" })
        awaitNode { it.text() == "1 selected" }
        click(awaitNode { it.text() == "Binder" })
        awaitNode { it.text() == "2 selected" }
    }
}
