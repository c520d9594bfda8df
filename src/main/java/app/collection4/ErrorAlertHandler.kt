package app.collection4

import android.content.res.Resources
import app.compose.ErrorType
import app.compose.TcgAlertConfig
import app.navigation.ModalSheetPresenter
import app.navigation.SecondaryMarker
import com.lannotec.lannotec.R
import app.network.api.ApiErrorResponse
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import logging.Logger

class ErrorAlertHandler(private val alertService: SecondaryMarker, private val resources: Resources) {
    /**
     * Shows an error alert, using a specific alert for WISH-17 errors (409 conflict)
     * and a generic error alert for all other errors.
     */
    suspend fun showErrorAlert(exception: Exception) {
        // Both alerts use the same title and differ only in the description.
        val config = if (isWish17Error(exception)) {
            TcgAlertConfig(
                type = ErrorType.ERROR,
                title = resources.getString(R.string.alert_error_title),
                message = resources.getString(R.string.alert_already_in_collection_description),
            )
        } else {
            TcgAlertConfig(
                type = ErrorType.ERROR,
                title = resources.getString(R.string.alert_error_title),
                message = resources.getString(R.string.alert_generic_error_description),
            )
        }

        (alertService as ModalSheetPresenter).showSheet(config)
    }

    /**
     * Checks if this is a WISH-17 error: an HTTP 409 conflict whose error body has the type WISH-17,
     * indicating product already exists in collection.
     */
    private suspend fun isWish17Error(e: Exception): Boolean {
        // Anything other than a ResponseException with status 409 counts as a generic error, and
        // the body is not read.
        if (e !is ResponseException || e.response.status != HttpStatusCode.Conflict) return false
        return try {
            // Reading the body can throw, for example on a body that does not parse. That case
            // falls back to the generic alert instead of escaping showErrorAlert.
            val errorResponse = e.response.body<ApiErrorResponse>()
            // The comparison ignores case, so "wish-17" also matches.
            errorResponse.type.equals(WISH17_ERROR_TYPE, ignoreCase = true)
        } catch (e: Exception) {
            Logger.warning(e) { e.stackTraceToString() }
            false
        }
    }

    private companion object {
        const val WISH17_ERROR_TYPE = "WISH-17"
    }
}
