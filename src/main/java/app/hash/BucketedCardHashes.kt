package app.hash

import app.camera2.CardHash

/**
 * The card hashes of one detection, as sent to the detect API, kept with the scan's context.
 */
data class BucketedCardHashes(val hashes: List<CardHash>)
