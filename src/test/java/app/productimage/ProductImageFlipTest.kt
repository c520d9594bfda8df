package app.productimage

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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The product image overlay of a two-faced card (251004) against the API server's stand-in, which serves both faces. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductImageFlipTest : ScreenDriver() {
    override val drawWindows = true

    @Test
    fun twoFacedProductFlipsToItsBackFace() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        awaitNode { it.text() == "Skip" }

        val navigator = GlobalContext.get().get<OverlayNavigator>() as NavigationRouter2
        CoroutineScope(Dispatchers.Main).launch { navigator.navigateOverlay(ProductImage2(251004, DefaultsHolder.MEDIUM)) }

        // The flip button shows once the back face has loaded from the server; it turns the card over.
        val id = LongIds(251004)
        awaitNode { it.tag() == ProductImageTestTag.FrontImage(id).toTag() }
        click(awaitNode { it.tag() == ProductImageTestTag.Button.Flip.toTag() })

        awaitNode { it.tag() == ProductImageTestTag.BackImage(id).toTag() }
    }
}
