package app.deeplink

import android.content.Intent
import android.net.Uri
import app.stream.SharedEventBuffer
import app.util.parseDeepLink
import com.lannotec.lannotec.AndroidKeyStoreStandIn
import com.lannotec.lannotec.MainActivity
import game.category.GameCategory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun stopEarlierApp() {
            stopKoin()
            Logger.loggers.clear()
        }
    }

    @After
    fun stopApp() {
        stopKoin()
        Logger.loggers.clear()
    }

    @Test
    fun linkThatStartsMainActivityReachesTheLinkBus() = runBlocking {
        // A home link: the root then handles it with the screens that are built (a product link
        // opens product details, which come with their own issue).
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.lannotec.com/"))
        AndroidKeyStoreStandIn.install()
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val bus = GlobalContext.get().get<SharedEventBuffer>()
        assertEquals(HomeDeepLink, withTimeout(5000) { bus.events.first() })
    }

    private fun parse(link: String?) = link?.let(Uri::parse).parseDeepLink()

    @Test
    fun pathsMapToTheirLinksAndBadIdsFallBack() {
        assertNull(parse(null))
        assertEquals(HomeDeepLink, parse("https://www.lannotec.com/"))
        assertEquals(ProductDeepLink(7), parse("https://www.lannotec.com/go/product/7"))
        assertEquals(HomeDeepLink, parse("https://www.lannotec.com/product/abc"))
        assertEquals(HomeDeepLink, parse("https://www.lannotec.com/product"))
        assertEquals(CollectionsDeepLink, parse("https://www.lannotec.com/Collections"))
        assertEquals(ScanDeepLink(GameCategory.POKEMON), parse("https://www.lannotec.com/scan?id=3"))
        assertEquals(ScanDeepLink(null), parse("https://www.lannotec.com/scan?id=x"))
    }

    @Test
    fun percentEncodedLinkIsParsedAgainDecoded() {
        assertEquals(ProductDeepLink(7), parse("https://www.lannotec.com/app%2Fproduct%2F7"))
    }

    @Test
    fun shopLinkTakesQueryThenLannotecUrlThenPath() {
        val shop = "https://www.lannotec.com/shop"
        assertEquals(Search("black lotus"), parse("$shop/x?q=black%2520lotus"))
        assertEquals(Url("https://store.lannotec.com/p"), parse("$shop?url=https%3A%2F%2Fstore.lannotec.com%2Fp"))
        assertEquals(ShopDeepLink, parse("$shop?url=https%3A%2F%2Fevil.com%2Fp"))
        assertEquals(Search("foo/bar"), parse("$shop/foo/bar"))
        assertEquals(ShopDeepLink, parse(shop))
    }
}
