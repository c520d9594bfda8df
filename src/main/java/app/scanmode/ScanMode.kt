package app.scanmode

import app.collection3.CollectionId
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

/** The scanner opened from a collection; scans go to that collection's scan list. */
@Serializable
data class CollectionScanMode(val collectionId: CollectionId) : ScanMode
