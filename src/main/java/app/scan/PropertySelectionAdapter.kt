/*
 * Routes three-argument callbacks, each carrying a product key or id, a preferred variant and a
 * quantity, to one of several components chosen by kind. The secondary constructor always builds
 * kind 0; other kinds come only through the general constructor. Most branches launch a work
 * object on the receiver. Kind 2 writes two state flows directly, and kind 5 returns the result of
 * a call that takes the receiver view and a shadow builder.
 */
package app.scan

import android.view.View
import androidx.compose.ui.platform.C_2
import androidx.compose.ui.platform.u_2
import app.cache.AddProductsComponent
import app.cache.PageCacheUpdater
import callable.FunctionRef
import app.collection2.ApplyQuantityChange
import app.collection2.CollectionProductsComponent
import deck.CardSyncWorker
import deck.CollectionComponent
import draganddrop.DecorationShadowBuilder
import functional.AnimatedVisibilityContent
import geometry.PackedSize
import ids.LongIds
import app.productdetails2.EditProductVariant
import productdetails.ProductVariantUpdate
import app.productdetails2.ProductViewModel
import source.PreferredProductVariant
import app.collection3.ProductKey
import unit.DensityValues

/**
 * Bound three-argument callback reference; [kind] selects which receiver method it forwards to.
 */
class PropertySelectionAdapter : FunctionRef, AnimatedVisibilityContent<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: values 0 to 5 have their own branch, and any other value goes
     * to the collection-products branch.
     */
    val kind: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int,
    ) : super(arity, flags, owner, receiver, name, signature) {
        this.kind = kind
    }

    /**
     * Fixes arity 3, flags 0 and kind 0, so this reference always takes the first branch, and its
     * receiver must also be castable to ScanComponent.
     */
    constructor(receiver: ProductItemMode) : super(
        3,
        0,
        ProductItemMode::class.java,
        receiver,
        "onProductPropertiesSelected",
        "onProductPropertiesSelected(Lcom/lannotec/lannotec/collection/source/ProductKey;Lcom/lannotec/lannotec/collection/source/PreferredProductVariant;I)V",
    ) {
        this.kind = 0
    }

    /**
     * Argument positions differ by kind. Kinds 0, 1, 4 and the default take key, variant,
     * quantity; kind 2 takes key, quantity, variant; kind 3 takes an id in place of the key.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (kind) {
            0 -> {
                val productKey = first as ProductKey
                val preferredVariant = second as PreferredProductVariant
                val quantity = (third as Number).toInt()
                val viewModel = this.receiver as ScanComponent
                viewModel.launch(StateRefreshJob(viewModel, productKey, preferredVariant, quantity, null))
            }
            1 -> {
                val productKey = first as ProductKey
                val preferredVariant = second as PreferredProductVariant
                val quantity = (third as Number).toInt()
                val viewModel = this.receiver as AddProductsComponent
                // PageCacheUpdater takes the quantity before the variant, unlike the other work
                // objects here.
                viewModel.launch(PageCacheUpdater(viewModel, productKey, quantity, preferredVariant, null))
            }
            2 -> {
                val productKey = first as ProductKey
                val quantity = (second as Number).toInt()
                val preferredProductVariant = third as PreferredProductVariant
                val viewModel = this.receiver as ProductViewModel
                val variantState = viewModel.productVariantState
                // Variant and quantity are set by two separate compare-and-set loops, so a reader
                // can see the new variant with the old quantity in between. Each loop ignores the
                // value it read and simply replaces it.
                do {
                    val current = variantState.value
                } while (!variantState.compareAndSet(current, EditProductVariant(productKey, preferredProductVariant)))
                val quantityState = viewModel.quantityState
                do {
                    val current = quantityState.value
                } while (!quantityState.compareAndSet(current, quantity))
            }
            3 -> {
                // Unwraps the id to its raw value before passing it on.
                val productId = (first as LongIds).value
                val selectedVariant = second as PreferredProductVariant
                val quantity = (third as Number).toInt()
                val viewModel = this.receiver as ProductViewModel
                // This constructor takes quantity, component, variant, id, in that order.
                viewModel.launch(ProductVariantUpdate(quantity, viewModel, selectedVariant, productId, null))
            }
            4 -> {
                val productKey = first as ProductKey
                val preferredVariant = second as PreferredProductVariant
                val quantity = (third as Number).toInt()
                val viewModel = this.receiver as CollectionComponent
                viewModel.launch(CardSyncWorker(viewModel, productKey, preferredVariant, quantity, null))
            }
            5 -> {
                // The transfer-data argument type is never instantiated, so only null gets through.
                if (first != null) {
                    throw ClassCastException()
                }
                val decorationSize = (second as PackedSize).packedValue
                val drawDecoration = third as Function1<*, *>
                val view: View = this.receiver as u_2
                val resources = view.context.resources
                // Density and font scale come from the receiver view's own resources, so the
                // shadow builder sizes with that view's display metrics.
                val density = DensityValues(resources.displayMetrics.density, resources.configuration.fontScale)
                val shadowBuilder = DecorationShadowBuilder(density, decorationSize, drawDecoration)
                // The only branch whose result is not Unit.
                return C_2.a.a(view, null, shadowBuilder)
            }
            else -> {
                val productKey = first as ProductKey
                val preferredVariant = second as PreferredProductVariant
                val quantity = (third as Number).toInt()
                val viewModel = this.receiver as CollectionProductsComponent
                // Catch-all for every kind above 5 or below 0.
                viewModel.launch(ApplyQuantityChange(viewModel, productKey, preferredVariant, quantity, null))
            }
        }
        return Unit
    }
}
