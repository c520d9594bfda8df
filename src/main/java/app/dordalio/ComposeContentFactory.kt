/*
 * Implements one four-argument function whose behaviour is chosen by the integer passed to the
 * constructor, so one class serves both as a factory and as several Compose content bodies. Kind 0
 * builds a TextClassificationController from a coroutine context, an Android context, a mode and
 * an optional locale list. Kinds 1 to 3 draw product-detail text rows inside an
 * animated-visibility scope. Kinds 4 to 6 match a state object and draw the matching section
 * inside an animated-content scope. Kind 7 shows a navigation child as a web view or an image
 * dialog, and every other kind shows an alert. The composable kinds take the Composer as the third
 * argument, return Unit, and read the fourth argument only in kinds 1 to 3.
 */
package app.dordalio

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import app.collection.ui.PriceComparisonViews
import app.collection.ui.ProductDetailsSections
import app.collection.ui.ProductDetailsSections4
import app.collection.ui.ProductPricingScreens
import app.compose.AlertComponent
import app.core.DialogHost
import app.lambdas.ContentLambda
import app.navigation.NavigationItem
import app.navigation.ProductImage
import app.navigation.WebViewModal
import app.productdetails2.HeaderNone
import app.productdetails2.HeaderOther
import app.productdetails2.HeaderState
import app.productdetails2.LoadedCard
import app.productdetails2.LoadedDescription
import app.productdetails2.LoadedProduct
import app.productdetails2.PricingNone
import app.productdetails2.PricingOther
import app.productdetails2.PricingState
import app.productdetails2.VariantComparisonNone
import app.productdetails2.VariantComparisonOther
import app.productdetails2.VariantComparisonState
import app.stack.SettingsChildConfig
import app.theme.Dimens
import app.util.StringResources
import app.webview.WebViewScreens
import app.widget.AlertDimens
import com.lannotec.lannotec.collection.productdetails.ProductDetailsTestTag
import com.lannotec.lannotec.ui.widget.alert.AlertView
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KFunction0
import androidx.compose.ui.text.intl.LocaleList as ComposeLocaleList

// Shared body for several four-argument lambdas; [kind] selects which one runs.
class ComposeContentFactory(private val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Each argument is cast to the type its kind expects, so passing the wrong types for a kind
     * throws ClassCastException. The scope arguments are cast but never read.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (kind) {
            // Kind 0 returns a new controller, while every other kind draws content and returns
            // Unit.
            0 -> TextClassificationController(p1 as CoroutineContext, p2 as Context, p3 as ImportViewModel, p4 as ComposeLocaleList?)
            1 -> {
                val scopeB = p1 as AnimatedVisibilityScope
                val content = p2 as String
                val composer = p3 as Composer
                val changed = p4 as Int
                // The caller's changed bits are shifted and then OR-ed with 0x30. For example,
                // changed = 0x10 shifts to 0x2, masks with 0xe to 0x2, and becomes 0x32.
                ProductDetailsSections.DescriptionText(
                    content,
                    Modifier.padding(top = Dimens.descriptionTopPadding),
                    composer,
                    ((changed shr 3) and 0xe) or 0x30,
                )
                Unit
            }
            2 -> {
                val scopeTypeHpStage = p1 as AnimatedVisibilityScope
                val rev = p2 as String
                val composer = p3 as Composer
                val changed = p4 as Int
                // This row has a label but passes null instead of a modifier. Its flags keep bits
                // 0x70 of the incoming value and add 0x180, so changed = 0x30 gives 0x1b0.
                ProductDetailsSections.LabeledValue(
                    StringResources.stringResource(composer, 2131755732),
                    rev,
                    ProductDetailsTestTag.Pokemon.TypeHpStage,
                    null,
                    composer,
                    (changed and 0x70) or 0x180,
                    8,
                )
                Unit
            }
            3 -> {
                val scopeWeaknessResistanceRetreat = p1 as AnimatedVisibilityScope
                val stats = p2 as String
                val composer = p3 as Composer
                val changed = p4 as Int
                val label = StringResources.stringResource(composer, 2131755733)
                val retreat = ProductDetailsTestTag.Pokemon.WeaknessResistanceRetreat
                // This matches kind 2 but adds top padding and uses the extra flags 0xd80, so
                // changed = 0x10 gives 0xd90.
                ProductDetailsSections.LabeledValue(
                    label,
                    stats,
                    retreat,
                    Modifier.padding(top = Dimens.statsTopPadding),
                    composer,
                    (changed and 0x70) or 0xd80,
                    0,
                )
                Unit
            }
            4 -> {
                val scope = p1 as AnimatedContentScope
                val v = p2 as VariantComparisonState
                val composer = p3 as Composer
                // Each branch wraps its content in a replace group with its own key. When the
                // state switches to another branch, Compose replaces that branch's slots instead
                // of reusing them.
                when (v) {
                    is LoadedCard -> {
                        composer.startReplaceGroup(-1627473199)
                        PriceComparisonViews.Loaded(v.value, composer, 0)
                        composer.endReplaceGroup()
                    }
                    VariantComparisonNone -> {
                        composer.startReplaceGroup(-1627470651)
                        PriceComparisonViews.None(composer, 0)
                        composer.endReplaceGroup()
                    }
                    VariantComparisonOther -> {
                        composer.startReplaceGroup(-1627468408)
                        PriceComparisonViews.Other(composer, 0)
                        composer.endReplaceGroup()
                    }
                    else -> {
                        // A state matching none of the three cases opens and closes an empty
                        // group, then throws.
                        composer.startReplaceGroup(-1627474970)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }
            5 -> {
                val scope = p1 as AnimatedContentScope
                val v = p2 as PricingState
                val composer = p3 as Composer
                // This follows the same branch and group pattern as kind 4, applied to
                // PricingState with the ProductPricingScreens views.
                when (v) {
                    is LoadedProduct -> {
                        composer.startReplaceGroup(-1919155781)
                        ProductPricingScreens.Loaded(v.value, composer, 0)
                        composer.endReplaceGroup()
                    }
                    PricingNone -> {
                        composer.startReplaceGroup(-1919153873)
                        ProductPricingScreens.None(composer, 0)
                        composer.endReplaceGroup()
                    }
                    PricingOther -> {
                        composer.startReplaceGroup(-1919152278)
                        ProductPricingScreens.Other(composer, 0)
                        composer.endReplaceGroup()
                    }
                    else -> {
                        composer.startReplaceGroup(-1919157472)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }
            6 -> {
                val scope = p1 as AnimatedContentScope
                val v = p2 as HeaderState
                val composer = p3 as Composer
                // Unlike kinds 4 and 5, the loaded header state passes the whole state object, not
                // an inner value.
                when (v) {
                    is HeaderOther -> {
                        composer.startReplaceGroup(-638426184)
                        ProductDetailsSections4.Other(composer, 0)
                        composer.endReplaceGroup()
                    }
                    HeaderNone -> {
                        composer.startReplaceGroup(-638425002)
                        ProductDetailsSections4.None(composer, 0)
                        composer.endReplaceGroup()
                    }
                    is LoadedDescription -> {
                        composer.startReplaceGroup(-638423733)
                        ProductDetailsSections4.Loaded(v, composer, 0)
                        composer.endReplaceGroup()
                    }
                    else -> {
                        composer.startReplaceGroup(-638427722)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }
            7 -> {
                val scope = p1 as AnimatedVisibilityScope
                val context = p2 as SettingsChildConfig
                val composer = p3 as Composer
                // The child instance must be a NavigationItem, or the cast throws. Only
                // WebViewModal and ProductImage are drawn; any other item throws after an empty
                // group.
                when (val item = context.instance as NavigationItem) {
                    is WebViewModal -> {
                        composer.startReplaceGroup(206827916)
                        WebViewScreens.Content(item.component, null, item.title, composer, 0)
                        composer.endReplaceGroup()
                    }
                    is ProductImage -> {
                        composer.startReplaceGroup(206832324)
                        val image = item.image
                        // The dismiss callback is remembered. A new bound reference to
                        // dismissOverlay is made only on first composition or when the image
                        // instance changes.
                        val changed = composer.changedInstance(image)
                        var onDismiss = composer.rememberedValue()
                        if (changed || onDismiss === Composer.Empty) {
                            onDismiss = image::dismissOverlay
                            composer.updateRememberedValue(onDismiss)
                        }
                        // The dialog fills the window without decor fitting. Its body is wrapped
                        // by composableLambda under a fixed key, so the same content lambda is
                        // kept across recompositions.
                        @Suppress("UNCHECKED_CAST")
                        DialogHost.Dialog(
                            onDismiss as KFunction0<Unit>,
                            DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
                            composableLambda(composer, 867914738, true, ContentLambda(25, item)),
                            composer,
                            432,
                            0,
                        )
                        composer.endReplaceGroup()
                    }
                    else -> {
                        composer.startReplaceGroup(206825669)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }
            else -> {
                val scope = p1 as AnimatedContentScope
                val context = p2 as SettingsChildConfig?
                val composer = p3 as Composer
                // A null child config draws nothing. A non-null child must hold an AlertComponent,
                // or the cast throws.
                if (context != null) {
                    val component = (context.instance as AlertComponent).config
                    // This group is closed at once, so the alert below is drawn outside it.
                    composer.startReplaceGroup(861465216)
                    composer.endReplaceGroup()
                    AlertView.Content(
                        component.type,
                        component.title,
                        Modifier.padding(horizontal = AlertDimens.horizontalPadding, vertical = AlertDimens.verticalPadding),
                        component.message,
                        null,
                        composer,
                        384,
                    )
                }
                Unit
            }
        }
    }
}
