package com.lannotec.lannotec.collection.list

import com.lannotec.lannotec.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The COLLECTION tab's sort, as a user picks it: signed in as alice, the grid lists Binder (89.30)
 * and Mono-Black (120.50) by title; "value high to low" from the actions' sort sheet puts Mono-Black first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollectionListSortTest : ScreenDriver() {
    override val drawWindows = true

    @Test
    fun pickingASortOrderReordersTheCollections() {
        startSignedIn()
        awaitNode { it.text() == "Skip" || it.text() == "Collection" }.let { if (it.text() == "Skip") click(it) }
        click(awaitNode { it.text() == "Collection" })
        assertEquals(listOf("Binder", "Mono-Black"), shownOrder())

        click(awaitNode { it.description() == "Sort" })
        click(awaitNode { it.text() == "Sort by" && it.tag() != null })
        click(awaitNode { it.text() == "Sort value high to low" })
        awaitNode { it.text() == "Mono-Black" && left("Mono-Black") < left("Binder") }
        assertEquals(listOf("Mono-Black", "Binder"), shownOrder())
    }

    /** The two collections' titles as the grid places them, left to right. */
    private fun shownOrder(): List<String> {
        awaitNode { it.text() == "Binder" }
        awaitNode { it.text() == "Mono-Black" }
        return listOf("Binder", "Mono-Black").sortedBy { left(it) }
    }

    private fun left(title: String) = allNodes().first { it.text() == title }.boundsInRoot.left
}
