/*
 * Collects the settings, category, hashes, source, bucket count and timings of one detection pass;
 * ScanPipeline builds one for each bucket result it handles.
 */
package app.detection

import app.hash.BucketedCardHashes
import app.settings2.ScanSettings
import analytics.events2.DetectionSource
import game.category.GameCategory

internal data class ScannerContext(
    val settings: ScanSettings,
    val gameCategory: GameCategory,
    val bucketedCardHashes: BucketedCardHashes,
    val detectionSource: DetectionSource,
    val activeBucketCount: Int,
    val detectionStartMillis: Long,
    val findAndHashMillis: Long,
    val detectApiMillis: Long,
)
