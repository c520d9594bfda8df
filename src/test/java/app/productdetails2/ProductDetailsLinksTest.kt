package app.productdetails2

import collection.service.LongIds
import com.lannotec.lannotec.ScreenDriver
import com.lannotec.lannotec.collection.productdetails.ProductDetailsTestTag
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.toTag
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * What product details open: the shop listings' product page, the search by the card's artist, the other printing of a
 * set swap; each in a class (a JVM) of its own, as a second app start in one JVM stayed on an empty screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class ProductDetailsLinksTest : ScreenDriver() {
    // The select-set sheet's grid composes its printings when its window is laid out.
    override val drawWindows = true

    /** Signs alice in and opens [name] in her Binder from the COLLECTION tab. */
    protected fun openInBinder(name: String) {
        decor = startSignedIn().window.decorView
        click(awaitNode("the Collection tab") { it.tag() == "com.Tab(mainTab=COLLECTION)" })
        click(awaitNode("Binder") { "Binder" in it.texts() })
        click(awaitNode(name) { name in it.texts() })
        awaitNode("the product's details") { it.tag() == ProductDetailsTestTag.ProductName.toTag() && it.text() == name }
    }

    protected fun loadedUrl() = awaitValue("the web view's page") { webView(decor)?.let { shadowOf(it).lastLoadedUrl } }

}

@RunWith(RobolectricTestRunner::class)
class ShopListingsLinkTest : ProductDetailsLinksTest() {
    @Test
    fun shopListingsOpenTheSelectedSkusProductPage() {
        openInBinder("Sheoldred, the Apocalypse")
        awaitNode { it.tag()?.endsWith("MarketPrice") == true && it.text() == "$72.50" }
        click(awaitNode { it.tag() == ProductDetailsTestTag.ShopListingsButton.toTag() })
        assertEquals("https://www.marketplace.example/product/243401?Language=English&Printing=Normal&Condition=Near%20Mint", loadedUrl())
    }

}

@RunWith(RobolectricTestRunner::class)
class ArtistSearchLinkTest : ProductDetailsLinksTest() {
    @Test
    fun theArtistOpensTheSearchByArtist() {
        openInBinder("Sheoldred, the Apocalypse")
        click(awaitNode { it.tag() == ProductDetailsTestTag.Artist.toTag() && it.text() == "Chris Rahn" })
        assertEquals("https://www.lannotec.com/search/all/product?q=Chris+Rahn", loadedUrl())
    }

}

@RunWith(RobolectricTestRunner::class)
class SetSwapTest : ProductDetailsLinksTest() {
    @Test
    fun theSetSwapShowsTheOtherPrinting() {
        openInBinder("Lightning Bolt")
        awaitNode("Magic 2010's printing") { "Magic 2010" in it.texts() }
        val ownedM10 = CommonTestTag.ProductItem.Text.Quantity(198211).toTag()
        awaitNode("Binder's Magic 2010 variant") { it.tag() == ownedM10 }
        click(awaitNode("Add another variant") { "Add another variant" in it.texts() })
        click(awaitNode { it.text() == "Label set swap" })
        // The select-set sheet lists the card's printings by set; Double Masters 2022's replaces the details.
        click(awaitNode { it.text() == "Double Masters 2022" })
        awaitNode("the other printing") { it.tag() == ProductDetailsTestTag.Image(LongIds(265710)).toTag() }
        awaitNode("its set and rarity") { "Double Masters 2022" in it.texts() }
        awaitNode { it.text() == "Uncommon" }
        // Binder holds no Double Masters 2022 printing, so the Magic 2010 variant is no longer listed as owned.
        awaitTrue { allNodes().none { it.tag() == ownedM10 } }
    }
}
