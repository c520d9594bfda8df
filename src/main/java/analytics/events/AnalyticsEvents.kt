/*
 * Builds analytics parameters for card scans and menu choices, then reports them through the
 * shared AnalyticsTrackerHolder.Instance tracker as experiment events. logScanEvent gathers
 * product details, scanner timings and the selected experiment variants into one ordered list. It
 * appends the entries from buildScanVariants and sends the result as a CardRecognized event.
 * logSelectedOption sends one parameter under MoreButtonTapped, and toEventParams turns a nullable
 * preferred variant into a ProductVariant.
 */
package analytics.events

import app.collection3.PreferredVariant
import app.collection3.ProductVariant
import app.detection.ProductDetailsWithConfidence
import app.experiment.ExperimentVariant
import kotlin.text.v_2
import scanning.CategoryCode
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.ApiRoundTripDurationMetric
import analytics.events2.BuildType
import analytics.events2.CardName
import analytics.events2.CardRecognized
import analytics.events2.CardScanTotalDurationMetric
import analytics.events2.DetectApiDuration
import analytics.events2.DetectionSource
import analytics.events2.FindAndHashDuration
import analytics.events2.FrameSource
import analytics.events2.HashData
import analytics.events2.IsScanSuccess
import analytics.events2.MarketPriceProperty
import analytics.events2.MatchScore
import analytics.events2.MoreButtonTapped
import analytics.events2.ProductLine
import analytics.events2.Rarity
import analytics.events2.SelectedOption
import analytics.events2.SetName2
import util.buildScanVariants
import variants.CategoryItem

/**
 * A null preferredVariant yields a ProductVariant whose variant, condition and language are all
 * null.
 */
fun toEventParams(preferredVariant: PreferredVariant?): ProductVariant {
    return ProductVariant(
        variant = preferredVariant?.selectedVariant,
        condition = preferredVariant?.selectedCondition,
        language = preferredVariant?.selectedLanguage,
    )
}

fun logScanEvent(
    result: ProductDetailsWithConfidence,
    scanFrameCaptureVariant: CategoryItem,
    selectedHash: CategoryItem?,
    selectedMarket: CategoryItem?,
) {
    val details = result.details
    val scannerContext = result.scannerContext
    // Round-trip API time is the detect call plus the product-details call, so 120 ms and 80 ms
    // report 200.
    val apiDuration = scannerContext.detectApiMillis + result.productDetailsApiMillis
    // Missing set, rarity and product-line names become empty strings, and a missing market price
    // becomes 0.0. IsScanSuccess is always "true". Total duration runs from detectionStartMillis
    // to now. The casts to String and CategoryCode throw ClassCastException if those values have
    // any other type.
    val params = listOf(
        CardName(details.name),
        SetName2(details.setName.orEmpty()),
        Rarity(details.rarityName.orEmpty()),
        HashData(scannerContext.bucketedCardHashes.hash),
        MatchScore(result.confidence),
        MarketPriceProperty(details.marketPrice?.toDouble() ?: 0.0),
        ProductLine(details.productLineName.orEmpty()),
        BuildType(),
        DetectionSource(scannerContext.detectionSource.value as String),
        FindAndHashDuration(scannerContext.findAndHashMillis),
        DetectApiDuration(scannerContext.detectApiMillis),
        ApiRoundTripDurationMetric(apiDuration),
        IsScanSuccess(true.toString()),
        CardScanTotalDurationMetric(
            System.currentTimeMillis() - scannerContext.detectionStartMillis
        ),
        FrameSource(v_2.b0((scanFrameCaptureVariant.value as CategoryCode).key, "_")),
        ExperimentVariant.toEventParam(scanFrameCaptureVariant, selectedHash, selectedMarket),
    )
    // The variant parameters from buildScanVariants are appended after the fixed list, so they
    // come last in the event.
    AnalyticsTrackerHolder.Instance.trackExperiment(
        eventName = CardRecognized,
        params = params + buildScanVariants(
            selected = scanFrameCaptureVariant,
            selectedHash = selectedHash,
            selectedMarket = selectedMarket,
        ),
    )
}

/**
 * Sends the chosen option as the single parameter of a MoreButtonTapped event.
 */
fun logSelectedOption(selectedOption: String) {
    AnalyticsTrackerHolder.Instance.trackExperiment(MoreButtonTapped, listOf(SelectedOption(selectedOption)))
}
