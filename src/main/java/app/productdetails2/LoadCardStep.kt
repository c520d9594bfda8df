/*
 * Turns a LoadRequest into a CardState by calling the service method that matches the request
 * kind, and wraps the outcome in a SuccessResult. Product id and category display name are fixed
 * per instance; the category id and config change per call.
 */
package app.productdetails2

import app.paging.SuccessResult

/**
 * @return a success result holding the card state loaded for the given request
 */
public class LoadCardStep(
    private val service: ProductDetailsService,
    private val productId: Long,
    private val categoryDisplayName: String,
) {
    public suspend operator fun invoke(
        request: LoadRequest,
        selectedCategoryId: Int,
        config: DetailsConfig,
    ): SuccessResult {
        // The when has no else branch, so adding a new LoadRequest subtype will fail to compile
        // until it is handled here.
        val result: CardState = when (request) {
            DefaultRequest -> service.loadCard(
                productId,
                categoryDisplayName,
                selectedCategoryId,
                config
            )
            is VariantRequest ->
                service.loadVariant(
                    request.key,
                    request.variant,
                    categoryDisplayName,
                    selectedCategoryId,
                    config
                )
            is LoadedState2 -> service.loadSelected(
                request.value,
                categoryDisplayName
            )
            // NoRequest skips the service and yields CardEmpty, which is still wrapped as a
            // success.
            NoRequest -> CardEmpty
        }
        return SuccessResult(result)
    }
}
