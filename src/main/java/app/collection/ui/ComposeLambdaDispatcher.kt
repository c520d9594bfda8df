/*
 * One Function2 class serves many unrelated bodies. The selector, fixed at construction, chooses
 * which body runs, and the meaning of p1 and p2 depends on that body. Some bodies take a Composer
 * and a changed-flags Int and draw composables or previews. Others map a pager page to a lifecycle
 * state, build a list key for a product, compute a horizontal offset from a space width and a
 * layout direction, or build objects from a KoinScope. A selector paired with the wrong argument
 * types fails at the first cast with a ClassCastException. No state is kept across calls except
 * the immutable selector.
 */
package app.collection.ui

import android.app.Application

import androidx.compose.foundation.P0_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.x0_2

import app.core.ContextResolver
import app.theme.Spacing
import app.di.KoinScope
import app.draw.BundleItemHolder
import app.legacy.LegacyContext
import app.lifecycle.LifecycleSource
import app.lifecycle.LifecycleState
import app.modifier.EmptyModifier
import auth.signout.SignOutNotifier
import app.pager.PagerState
import app.params.KoinParams
import app.collection5.ProductItem
import app.util.ComposeIconResource
import app.util.StringResources
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.runtime.ComposerUtils
import screens.ScreenComposables
import app.signout.DependencyMarker
import app.signout.SignOutObserver
import app.signout.SignOutObserverHolder
import app.strings.StringResourcesImpl
import app.theme.Dimens
import app.ui.IconComposable
import app.unit.LayoutDirection
import account.user.UserSource

import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.products.CollectionProductsComposablesKt

// Shared two-argument lambda; [selector] picks which body runs.
class ComposeLambdaDispatcher(@JvmField val selector: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is discarded and only the selector is kept, so both constructors produce
     * identical instances for the same selector.
     */
    constructor(ignored: Int, selector: Int) : this(selector)

    /**
     * The return value is Unit for composable bodies and a real value for the others. Any selector
     * outside 0..28 falls through to the else branch, which builds a LegacyContext.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (selector) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // force is false only when the low two bits of changed equal 2. For example,
                // changed = 2 gives force = false and dirty = 0, which lets shouldExecute skip the
                // body. changed = 3 gives force = true and dirty = 1.
                val force = (changed and 3) != 2
                val dirty = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(dirty, force)) {
                    IconComposable(
                        ComposeIconResource.painter(R.drawable.src_main_res_drawable_ic_price_history_info, 0, composerImpl),
                        StringResources.string(composerImpl, R.string.collection_board_details_price_history_title),
                        x0_2.j(c_2.y(c_2.C(EmptyModifier, Dimens.large, 0f, 0f, 0f, 14), Dimens.medium), Spacing.medium),
                        0L,
                        composerImpl,
                        0x188,
                        8
                    )
                } else {
                    // Skipping still has to advance the composer past this group's slots, or later
                    // groups would read the wrong slots.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                (p2 as Int)
                // The incoming flags are cast but not forwarded. The preview always receives
                // updateChangedFlags(1), so it recomposes as if forced. The same pattern repeats
                // for each preview selector below.
                ProductDetailsPreviews.CompactPreview(p1 as Composer?, ComposerUtils.updateChangedFlags(1))
                return Unit
            }
            2 -> {
                (p2 as Int)
                ProductDetailsPreviews.DefaultPreview(p1 as Composer?, ComposerUtils.updateChangedFlags(1))
                return Unit
            }
            3 -> {
                (p1 as Composer?)
                (p2 as Int)
                ProductDetailsSections3.ContentPreview(p1, ComposerUtils.updateChangedFlags(1))
                return Unit
            }
            4 -> {
                (p1 as Composer?)
                (p2 as Int)
                ProductDetailsSections3.LoadingPreview(p1, ComposerUtils.updateChangedFlags(1))
                return Unit
            }
            5 -> {
                (p1 as Composer?)
                (p2 as Int)
                ProductDetailsSections3.ErrorPreview(p1, ComposerUtils.updateChangedFlags(1))
                return Unit
            }
            6 -> {
                (p1 as Composer?)
                (p2 as Int)
                SettingsChildConfig.SettingsPreview(p1, ComposerUtils.updateChangedFlags(1))
                return Unit
            }
            7 -> {
                (p1 as Composer?)
                (p2 as Int)
                PriceComparisonViews.ListPreview(p1, ComposerUtils.updateChangedFlags(1))
                return Unit
            }
            8 -> {
                (p1 as Composer?)
                (p2 as Int)
                PriceComparisonViews.EmptyPreview(p1, ComposerUtils.updateChangedFlags(1))
                return Unit
            }
            9 -> {
                (p1 as Composer?)
                (p2 as Int)
                AuthChildConfig.SignUpPreview(p1, ComposerUtils.updateChangedFlags(1))
                return Unit
            }
            10 -> {
                (p1 as Composer?)
                (p2 as Int)
                AuthChildConfig.SignInPreview(p1, ComposerUtils.updateChangedFlags(1))
                return Unit
            }
            11 -> {
                (p1 as Composer?)
                (p2 as Int)
                AuthChildComponent.DarkPreview(p1, ComposerUtils.updateChangedFlags(1))
                return Unit
            }
            12 -> {
                (p1 as Composer?)
                (p2 as Int)
                AuthChildComponent.LightPreview(p1, ComposerUtils.updateChangedFlags(1))
                return Unit
            }
            13 -> {
                (p1 as Composer?)
                (p2 as Int)
                ProductDetailsSections.DetailsPreview(p1, ComposerUtils.updateChangedFlags(1))
                return Unit
            }
            14 -> {
                (p1 as Composer?)
                (p2 as Int)
                ProductDetailsSections.SummaryPreview(p1, ComposerUtils.updateChangedFlags(1))
                return Unit
            }
            15 -> {
                (p1 as Composer?)
                (p2 as Int)
                ProductDetailsSections.PricingPreview(p1, ComposerUtils.updateChangedFlags(1))
                return Unit
            }
            16 -> {
                (p1 as Composer?)
                (p2 as Int)
                ProductDetailsSections2.LegalitiesPreview(p1, ComposerUtils.updateChangedFlags(1))
                return Unit
            }
            17 -> {
                // Only the page the pager is showing reaches RESUMED. For example, with
                // currentPage = 2, page 2 returns RESUMED and pages 1 and 3 return CREATED.
                val pageIndex = p1 as Int
                val pagerState = p2 as PagerState
                if (pagerState.currentPage == pageIndex) {
                    return LifecycleState.RESUMED
                }
                return LifecycleState.CREATED
            }
            18 -> {
                (p1 as Composer?)
                (p2 as Int)
                CollectionProductsComposablesKt.renderEmptyDescription(p1, ComposerUtils.updateChangedFlags(1))
                return Unit
            }
            19 -> {
                (p1 as Int)
                val product = p2 as ProductItem
                // The key joins the product id and the SKU id. String concatenation renders a null
                // SKU as the text "null", so id 42 with no SKU gives "42:null".
                return product.id.toString() + ":" + product.sku?.id
            }
            20 -> {
                val holder = p1 as BundleItemHolder?
                val bundleItem = p2 as P0_2
                return bundleItem.a.g()
            }
            21 -> {
                val spaceWidth = p1 as Int
                val layoutDirection = p2 as LayoutDirection?
                val bias = 1 + -1.0f
                // bias evaluates to 0, so this offset is 0 for every width and direction. For
                // example, width 100 gives 0 × 50 = 0.
                val multiplied = bias * ((spaceWidth + 0) / 2f)
                return Math.round(multiplied)
            }
            22 -> {
                val spaceWidth = p1 as Int
                val layoutDirection = p2 as LayoutDirection?
                val bias = 1 + (if (layoutDirection != LayoutDirection.Ltr) 0.0f * -1 else 0.0f)
                val multiplied = bias * ((spaceWidth + 0) / 2f)
                return Math.round(multiplied)
            }
            23 -> {
                val spaceWidth = p1 as Int
                val layoutDirection = p2 as LayoutDirection?
                val bias = 1 + (if (layoutDirection != LayoutDirection.Ltr) -1.0f * -1 else -1.0f)
                val multiplied = bias * (spaceWidth / 2f)
                return Math.round(multiplied)
            }
            24 -> {
                (p1 as Composer?)
                (p2 as Int)
                ScreenComposables.LoadingScreen(p1, ComposerUtils.updateChangedFlags(1))
                return Unit
            }
            25 -> {
                val scope = p1 as KoinScope
                val params = p2 as KoinParams
                // UserSource is resolved with no qualifier. Every registered SignOutObserver is
                // collected, so the holder sees them all, and an empty list when none are
                // registered.
                val userSource = scope.get(UserSource::class, null) as UserSource
                val observers = scope.getAll(SignOutObserver::class)
                return SignOutObserverHolder(userSource, observers)
            }
            26 -> {
                val scope = p1 as KoinScope
                val params = p2 as KoinParams
                // The notifier receives every DependencyMarker registered in the scope.
                val markers = scope.getAll(DependencyMarker::class)
                return SignOutNotifier(markers)
            }
            27 -> {
                val scope = p1 as KoinScope
                val params = p2 as KoinParams
                val application = scope.get(Application::class, null) as Application
                // The string implementation reads from the Application's resources, so lookups
                // follow the application's current configuration.
                return StringResourcesImpl(application.resources)
            }
            28 -> {
                (p1 as LifecycleSource)
                (p2 as LifecycleSource?)
                // The casts only check the argument types, and p2 may be null. No other work is
                // done.
                return Unit
            }
            else -> {
                val scope = p1 as KoinScope
                val params = p2 as KoinParams
                // The Android context is resolved from the same scope the factory was invoked
                // with.
                val context = ContextResolver.androidContext(scope)
                return LegacyContext(context)
            }
        }
    }
}
