package app.scanmode

import app.collection3.CollectionId
import app.collection3.CollectionIdSealedSerializer
import kotlinx.serialization.Serializable

/**
 * What the scanner was opened for: the home scan, or scanning cards for one collection. Carried by
 * the Scanning destination, so it is serializable.
 */
@Serializable
sealed interface ScanMode

/** The scanner opened from the home tab; scans go to the default scan list. */
@Serializable
data object HomeScanMode : ScanMode

/** The scanner opened from a collection or a deck (any CollectionId); scans go to its scan list. */
@Serializable
data class CollectionScanMode(@Serializable(with = CollectionIdSealedSerializer::class) val collectionId: CollectionId) : ScanMode
