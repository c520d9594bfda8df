/*
 * Builds a suspend action that duplicates the collection under a shortened name and then shows a
 * success or error message. The old name is loaded outside the try, so a failure there reaches the
 * caller without any message.
 */
package app.collection2

import java.util.concurrent.CancellationException
import logging.Logger
import app.compose.ErrorType
import com.lannotec.lannotec.R

/**
 * Creates a copy of the collection named after the current title plus a copy suffix,
 * at most 24 characters long, and reports the outcome as a message.
 */
internal fun CollectionProductsComponent.shareCollection(): suspend () -> Unit = {
	Logger.log(3) { "User wants to duplicate the collection with id $collectionId" }

	val existingListName = getCollectionName(collectionId)
	try {
		val duplicateSuffix = " " + resources.getString(R.string.button_copy)
		// Example: a 5-character suffix leaves room for 19 characters of the old name, so a
		// 30-character name ends up 24 characters long. Shorter names are kept whole.
		val duplicateName = existingListName.take(24 - duplicateSuffix.length) + duplicateSuffix

		collectionsSource.duplicateCollection(collectionId, duplicateName)

		val successContent = resources.getString(R.string.title_shared)
		val successMessage = resources.getString(R.string.message_shared, existingListName)
		showMessage(
			ErrorType.SUCCESS,
			successContent,
			successMessage
		)

		Logger.log(3) { "Collection with id $collectionId was successfully duplicated" }

	} catch (e: CancellationException) {
		// Cancellation is rethrown so that cancelling the coroutine is not reported as a failed
		// duplicate. On the JVM, the coroutine CancellationException is this type.
		throw e
	} catch (e: Exception) {
		// Any other failure, including one from duplicateCollection, is logged and shown as an
		// error message naming the old list.
		Logger.error(e) { "Failed to duplicate the collection with id $collectionId" }

		val errorContent = resources.getString(R.string.title_optimizing_collection)
		val errorMessage = resources.getString(R.string.optimize_note, existingListName)

		showMessage(
			ErrorType.ERROR,
			errorContent,
			errorMessage
		)
	}
}
