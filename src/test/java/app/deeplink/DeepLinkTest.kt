/*
 * Tests deep links two ways: a product URL resolved through the package manager to MainActivity,
 * which then loads the marketplace page in a web view, and parseDeepLink mapping URIs to link
 * types directly. The companion's @BeforeClass and the overriding @After both stop app state and
 * clear Logger.loggers, so each test starts with no Koin context and no loggers from an earlier
 * one.
 */
package app.deeplink

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.util.parseDeepLink
import com.lannotec.lannotec.MainActivity
import com.lannotec.lannotec.ScreenDriver
import game.category.GameCategory
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeepLinkTest : ScreenDriver() {
    companion object {
        /**
         * Runs once before any test of the class, so a Koin context left by an earlier test class
         * does not clash with the one this class starts.
         */
        @BeforeClass @JvmStatic
        fun stopEarlierApp() {
            stopKoin()
            Logger.loggers.clear()
        }
    }

    @After
    override fun stopApp() {
        // The base teardown runs first, then the loggers registered during this test are cleared.
        super.stopApp()
        Logger.loggers.clear()
    }

    @Test
    fun productLinkStartsMainActivityThroughTheManifestAndOpensTheProductPage() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.lannotec.com/product/251004"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // MATCH_DEFAULT_ONLY keeps only activities whose intent filter includes the default
        // category, so this checks the manifest as the system resolves a browser link.
        val found = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY)
        assertEquals(MainActivity::class.java.name, found?.activityInfo?.name)
        // The root routes the link as NavigationEventHandler does: the product's page in a web view.
        decor = Robolectric.buildActivity(MainActivity::class.java, link).setup().get().window.decorView
        awaitValue("the product's page") {
            // takeIf leaves the block null until the web view's last loaded URL is the product's
            // page.
            webView(decor)?.takeIf { shadowOf(it).lastLoadedUrl == "https://www.marketplace.example/product/251004" }
        }
    }

    /**
     * parseDeepLink is an extension on a nullable Uri, so a null link reaches it as null.
     */
    private fun parse(link: String?) = link?.let(Uri::parse).parseDeepLink()

    @Test
    fun pathsMapToTheirLinksAndBadIdsFallBack() {
        assertNull(parse(null))
        assertEquals(HomeDeepLink, parse("https://www.lannotec.com/"))
        assertEquals(ProductDeepLink(7), parse("https://www.lannotec.com/go/product/7"))
        // A non-numeric or missing product id gives HomeDeepLink rather than null.
        assertEquals(HomeDeepLink, parse("https://www.lannotec.com/product/abc"))
        assertEquals(HomeDeepLink, parse("https://www.lannotec.com/product"))
        assertEquals(CollectionsDeepLink, parse("https://www.lannotec.com/Collections"))
        // The numeric scan id picks a GameCategory (3 gives POKEMON); a non-numeric id still gives
        // ScanDeepLink, with no category.
        assertEquals(ScanDeepLink(GameCategory.POKEMON), parse("https://www.lannotec.com/scan?id=3"))
        assertEquals(ScanDeepLink(null), parse("https://www.lannotec.com/scan?id=x"))
    }

    @Test
    fun percentEncodedLinkIsParsedAgainDecoded() {
        // The %2F escapes decode to slashes and the decoded path is parsed again, as
        // /app/product/7.
        assertEquals(ProductDeepLink(7), parse("https://www.lannotec.com/app%2Fproduct%2F7"))
    }

    @Test
    fun shopLinkTakesQueryThenLannotecUrlThenPath() {
        val shop = "https://www.lannotec.com/shop"
        // The query is encoded twice: %2520 decodes once to %20 and again to a space.
        assertEquals(Search("black lotus"), parse("$shop/x?q=black%2520lotus"))
        assertEquals(Url("https://store.lannotec.com/p"), parse("$shop?url=https%3A%2F%2Fstore.lannotec.com%2Fp"))
        // A url parameter on a host other than store.lannotec.com falls back to ShopDeepLink.
        assertEquals(ShopDeepLink, parse("$shop?url=https%3A%2F%2Fevil.com%2Fp"))
        assertEquals(Search("foo/bar"), parse("$shop/foo/bar"))
        assertEquals(ShopDeepLink, parse(shop))
    }

    @Test
    fun shopLinkWithAPercentSignSearchesForIt() {
        val shop = "https://www.lannotec.com/shop"
        // %25 yields a literal % in both the query and the path forms, so the search keeps the
        // percent sign.
        assertEquals(Search("50% off"), parse("$shop?q=50%25%20off"))
        assertEquals(Search("50% off"), parse("$shop/50%25%20off"))
    }
}
