/*
 * Turns card hashes into a scan request whose hashes are Base64 strings, and turns a scan response
 * back into a detected card. The reverse step returns null when the response is missing a required
 * field.
 */
package app.core

import android.util.Base64
import app.camera2.CardHash
import app.detection.DetectedCard
import collection.service.CollectionEntryId
import app.scan2.ScanDetectRequest
import app.scan2.ScanDetectResponse
import logging.Logger
import java.util.ArrayList
import java.util.concurrent.CancellationException

object DetectionMapper {

/**
 * Converts detected card hashes to ScanDetectRequest.
 */
fun toScanDetectRequest(threshold: Int, cardHashes: ArrayList<CardHash>): ScanDetectRequest {
    return ScanDetectRequest(
        threshold = threshold,
        hashes = cardHashes.map { hash ->
            Base64.encodeToString(hash.bytes, 2)
        }
    )
}

/**
 * Converts ScanDetectResponse to DetectedCard.
 */
fun toDetectedCard(response: ScanDetectResponse): DetectedCard? {
	try {
		// requireNotNull throws when the product id, confidence or name is missing, and the
		// generic catch below turns that into a logged null result.
		val productId = CollectionEntryId(requireNotNull(response.productId).id)
		val confidence = requireNotNull(response.confidence)
		val productName = requireNotNull(response.productName)
		return DetectedCard(
		productId = productId,
		confidence = confidence,
		productName = productName
		)
		} catch (e: CancellationException) {
		// Cancellation is rethrown so that coroutine cancellation keeps propagating instead of
		// being logged and swallowed as a mapping failure.
		throw e
		} catch (e: Throwable) {
		Logger.error("Error mapping ScanDetectResponse to DetectedCard", e)
		return null
	}
}
}
