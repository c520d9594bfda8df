/*
 * Wraps API error details so they can be reported as one kind of import error.
 */
package app.collection.importer

import app.cards.ApiErrorDetails

internal data class ApiError(val details: ApiErrorDetails) : ImportError
