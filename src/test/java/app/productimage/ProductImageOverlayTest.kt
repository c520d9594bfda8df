/*
 * Starts MainActivity, waits for its first screen, then sends a ProductImage2 overlay for product
 * 21701 straight to the app's navigator taken from Koin. It waits for the overlay's front image,
 * clicks the close button, steps the main looper and checks that the latest dialog is no longer
 * showing.
 */
package app.productimage

import android.os.Looper
import app.navigation.NavigationRouter2
import app.navigation.OverlayNavigator
import app.navigation.ProductImage2
import collection.service.LongIds
import com.lannotec.lannotec.MainActivity
import com.lannotec.lannotec.ScreenDriver
import com.lannotec.lannotec.collection.productimage.ProductImageTestTag
import com.lannotec.lannotec.core.toTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.DefaultsHolder
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProductImageOverlayTest : ScreenDriver() {
    @Test
    fun productImageOverlayShowsTheFrontImageAndCloses() {
        // setup() takes the activity through create, start and resume. Waiting for the Skip text
        // confirms the UI is composed before anything is navigated.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitNode { it.text() == "Skip" }

        // What a product's image click does: the overlay config goes to the app's navigator.
        val navigator = GlobalContext.get().get<OverlayNavigator>() as NavigationRouter2
        // Launched on Dispatchers.Main, so the navigation runs on the main looper rather than the
        // test thread. The cast above fails if Koin binds another OverlayNavigator.
        CoroutineScope(Dispatchers.Main).launch { navigator.navigateOverlay(ProductImage2(21701, DefaultsHolder.MEDIUM)) }

        // The overlay is a full-screen dialog with the product's front image and a close button.
        awaitNode { it.tag() == ProductImageTestTag.FrontImage(LongIds(21701)).toTag() }
        click(awaitNode { it.tag() == ProductImageTestTag.Button.Close.toTag() })

        // Forty steps of 50 ms, about 2 seconds of simulated time, give the close time to finish
        // before the dialog is inspected.
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // getLatestDialog returns the last dialog Robolectric saw created, which here is the
        // overlay's dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
