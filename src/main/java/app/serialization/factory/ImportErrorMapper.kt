/*
 * Turns a failed seller-portal import into error details for the user. mapImportError checks the
 * failure of an ApiCallFailureException. A forbidden result gives fixed NOT_LEVEL_4 texts, an
 * invalid-request result goes to fetchImportErrors, and anything else gives null.
 * fetchImportErrors reads the invalid item ids from the error body and looks up the first id's
 * name among the collection's items. It builds an INVALID_ITEMS message from that name, or falls
 * back to UNKNOWN texts or null.
 */
package app.serialization.factory

import android.content.res.Resources
import api.ApiCallFailureException
import app.collection3.CollectionId
import app.collection3.ProductsSource
import app.flow2.FlowUtils
import app.scan.LimitedFlow
import collection.service.CollectionEntryId
import http.CancelToken
import java.util.concurrent.CancellationException
import logging.Logger

class ImportErrorMapper(
    private val productsSource: ProductsSource,
    private val resources: Resources,
) {
    /**
     * Exceptions that are not API failures, and failure kinds other than the two matched below,
     * return null, so callers need their own fallback.
     */
    suspend fun mapImportError(e: Exception, collectionId: CollectionId): ImportToSellerErrorDetails? {
        if (e is ApiCallFailureException) {
            when (e.apiCall.handleFailure()) {
                CancelToken.invalidRequest -> return fetchImportErrors(e, collectionId)
                CancelToken.forbidden -> {
                    return ImportToSellerErrorDetails(
                        title = resources.getString(R.string.collection_import_to_seller_not_level_4_error_title),
                        message = resources.getString(R.string.collection_import_to_seller_not_level_4_error_message),
                        errorType = ImportErrorType.NOT_LEVEL_4
                    )
                }
            }
        }
        return null
    }

    suspend fun fetchImportErrors(
        e: ApiCallFailureException,
        collectionId: CollectionId
    ): ImportToSellerErrorDetails? {
        // The early returns inside this try leave the function directly; only exceptions reach the
        // catch, which yields null.
        return try {
            val response = e.apiCall.getEmpty().asDataResponse<ImportToSellerPortalErrorResponse>()
            // A missing list is treated like an empty one, so both end in the UNKNOWN result
            // below.
            val invalidItemIds = response.invalidItems ?: emptyList()
            val firstInvalidItemId = invalidItemIds.firstOrNull()?.let { CollectionEntryId(it) }
            if (firstInvalidItemId == null) {
                return ImportToSellerErrorDetails(
                    title = resources.getString(R.string.collection_import_to_seller_generic_error_title),
                    message = resources.getString(R.string.collection_import_to_seller_generic_error_message),
                    errorType = ImportErrorType.UNKNOWN
                )
            }
            // Only the first invalid id is turned into a name; the other ids only add to the count
            // in the message.
            val invalidItemsFlow = LimitedFlow(productsSource.observeItems(collectionId), 9)
            val invalidItemName = FlowUtils.collectWithTimeout(invalidItemsFlow)
                .find { it.collectionEntryId == firstInvalidItemId.value }
                ?.name
            // If no item has a matching collectionEntryId, no name can be shown, so the generic
            // UNKNOWN texts are used.
            if (invalidItemName == null) {
                return ImportToSellerErrorDetails(
                    title = resources.getString(R.string.collection_import_to_seller_generic_error_title),
                    message = resources.getString(R.string.collection_import_to_seller_generic_error_message),
                    errorType = ImportErrorType.UNKNOWN
                )
            }
            val message = if (invalidItemIds.size == 1) {
                resources.getString(
                    R.string.collection_import_to_seller_invalid_items_with_one_invalid_item_message,
                    invalidItemName
                )
            } else {
                // The count leaves out the named item: with three invalid ids, the plural form is
                // chosen for 2, and the message gets the first item's name and 2.
                resources.getQuantityString(
                    R.plurals.collection_import_to_seller_invalid_items_with_multiple_invalid_items_message,
                    invalidItemIds.size - 1,
                    invalidItemName,
                    invalidItemIds.size - 1
                )
            }
            ImportToSellerErrorDetails(
                title = resources.getString(R.string.collection_import_to_seller_generic_error_title),
                message = message,
                errorType = ImportErrorType.INVALID_ITEMS
            )
        } catch (ex: Exception) {
            // Cancellation is rethrown so that coroutine cancellation still propagates instead of
            // being logged and turned into null.
            if (ex is CancellationException) throw ex
            Logger.warning(ex) { "Failed to fetch unsupported item from invalid items" }
            null
        }
    }
}
