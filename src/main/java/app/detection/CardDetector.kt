/*
 * Turns two inputs, hashed camera frames and batches of text-recognition candidates, into one
 * numbered stream of detection results. Camera batches go to the scan detection service with a
 * threshold from AdjustScanDetectionThreshold. OCR candidates are converted straight into the same
 * DetectedCard form. Both paths then go through matchCards, which uses the scan prompting setting
 * to fetch product details either for the best card alone or for every card close to it in
 * confidence. That yields ConfidentDetection, PotentialDetections or ScanResultHolder. Failures of
 * the detect call and of detail fetches are logged and give fewer or no results instead of ending
 * the stream, while cancellation is rethrown.
 */
package app.detection

import app.camera.DebugCropHandler
import app.camera2.CardHashMatch
import app.camera2.FalconVision
import app.camera2.matchCardHashes
import collection.service.ProductDetailsResponse
import collection.service.ProductsService
import app.collection3.ProductDetails
import app.util.ProductDetailsParser
import analytics.events2.DetectionSource
import app.camera2.BucketResult
import app.dispatch4.IoDispatcher
import app.flow2.collectWithTimeout
import app.flow2.shareInBackgroundDefault
import app.flow2.throttleFirst
import collection.service.CollectionEntryId
import app.core.DetectionMapper
import app.hash.BucketedCardHashes
import app.scan2.ScanDetectClient
import app.scan2.ScanDetectService
import app.settings2.NeverPriority
import app.settings2.OftenPriority
import app.settings2.ScanSettings
import app.settings2.ScanSettingsRepository
import app.settings2.StandardPriority
import app.tracking.NoMatchTracker
import game.category.GameCategory
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.measureTimedValue
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import logging.Logger

/**
 * frameFlow and detectionChannel are mutable flows exposed through DetectionApi and are the only
 * inputs; detectionResults is built once, when the detector is constructed.
 */
class CardDetector(
    private val scanService: ScanDetectService,

    private val productsService: ProductsService,

    private val cardDetectionNoMatchLogger: NoMatchTracker,

    private val debugInterceptor: DebugCropHandler,

    private val adjustScanDetectionThreshold: AdjustScanDetectionThreshold,

    private val scanSettingsSource: ScanSettingsRepository,

    falconVision: FalconVision,

    ioDispatcher: IoDispatcher
) : DetectionApi {
    // With no replay, frames emitted while nothing collects detectionResults are dropped.
    override val frameFlow = MutableSharedFlow<PotentialCardData>(extraBufferCapacity = 1)

    // Keeps only the latest batch of OCR candidates.
    override val detectionChannel = MutableSharedFlow<List<PokemonOcrCandidate>>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Each branch yields a DetectionResult: ScanResultHolder when nothing usable was found,
     * otherwise whatever matchCards returns.
     */
    override val detectionResults = run {
        // Hash matches from camera frames, at most one batch per second.
        val cardDetections = frameFlow
            .matchCardHashes(falconVision, debugInterceptor)
            .throttleFirst(1000.milliseconds)
            .map { bucket: BucketResult ->
                val cardHashes = bucket.cardHashMatches
                // Settings are read again for every batch, so a change to sensitivity or prompting
                // applies from the next batch on.
                val settings = collectWithTimeout(scanSettingsSource.settingsFlow)
                // This is wall-clock time around detectCards, so it includes the threshold lookup
                // and debug callbacks as well as the service call; a start of 1000 and an end of
                // 1250 give 250.
                val detectStartMillis = System.currentTimeMillis()
                val detectedCards = detectCards(cardHashes, bucket.gameCategory, settings)
                val detectApiMillis = System.currentTimeMillis() - detectStartMillis
                // An empty list means either no match or a failure, since detectCards returns an
                // empty list on any error.
                if (detectedCards.isEmpty()) {
                    ScanResultHolder
                } else {
                    val scannerContext = ScannerContext(
                        settings = settings,
                        gameCategory = bucket.gameCategory,
                        bucketedCardHashes = BucketedCardHashes(cardHashes.map { it.hash }),
                        detectionSource = DetectionSource("camera"),
                        activeBucketCount = bucket.activeBucketCount,
                        detectionStartMillis = bucket.detectionStartMillis,
                        findAndHashMillis = bucket.findAndHashMillis,
                        detectApiMillis = detectApiMillis
                    )
                    // maxBy cannot throw here because the list is non-empty; the best card and the
                    // full list are both passed so matchCards can use one card or several.
                    matchCards(detectedCards.maxBy { it.confidence }, scannerContext, detectedCards, settings)
                }
            }
            .shareInBackgroundDefault(ioDispatcher)

        // OCR batches take the same matchCards path; because detectionChannel replays one batch, a
        // batch emitted before collection starts is still processed.
        val ocrDetections = detectionChannel.asSharedFlow()
            .map { candidates -> processCandidates(candidates) }
            .shareInBackgroundDefault(ioDispatcher)

        // One counter serves both sources for the detector's lifetime, numbering results from 1 in
        // the order they leave the merge: camera, OCR, camera gives 1, 2, 3.
        val requestCounter = AtomicLong(0)
        merge(cardDetections, ocrDetections)
            .map { result -> requestCounter.incrementAndGet() to result }
    }

    private suspend fun detectCards(
        cardHashes: List<CardHashMatch>,
        gameCategory: GameCategory,
        settings: ScanSettings
    ): List<DetectedCard> {
        // The threshold lookup, the mapping and the service call all sit inside the try, so any
        // failure, including a scanService that is not a ScanDetectClient, ends in the catch
        // below.
        return try {
            val threshold = adjustScanDetectionThreshold.adjustThreshold(
                gameCategory = gameCategory,
                scanSensitivity = settings.scanSensitivity
            )
            debugInterceptor.onDetectionRequest(
                hashCount = cardHashes.size,
                gameCategory = gameCategory.name
            )
            val hashes = cardHashes.map { it.hash }
            val request = DetectionMapper.toScanDetectRequest(threshold, ArrayList(hashes))
            val response = (scanService as ScanDetectClient).detect(gameCategory, request)
            // Response entries that DetectionMapper cannot turn into a DetectedCard are dropped
            // instead of failing the batch.
            val detected = response.mapNotNull { DetectionMapper.toDetectedCard(it) }
            val detectedCardNames = detected.map { it.productName }
            // maxConf is null when the service returned no usable cards.
            val maxConf = detected.maxOfOrNull { it.confidence }
            debugInterceptor.onDetectionResponse(
                detectedCardNames = detectedCardNames,
                maxConfidence = maxConf
            )
            detected
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            debugInterceptor.onDetectionError(
                message = e.message,
                exceptionType = e.javaClass.simpleName
            )
            Logger.error("Error detecting card", e)
            // Any failure yields no cards, so the frame batch emits ScanResultHolder rather
            // than ending the flow.
            emptyList()
        }
    }

    private suspend fun processCandidates(
        candidates: List<PokemonOcrCandidate>
    ): DetectionResult {
        if (candidates.isEmpty()) {
            return ScanResultHolder
        }

        // OCR confidence is multiplied by 100, so 0.87 becomes 87.0, and the prompting range in
        // matchMultipleCards is compared against these scaled values.
        val detectedCards = candidates.map { candidate ->
            DetectedCard(
                productId = CollectionEntryId(candidate.cardId.toLong()),
                confidence = candidate.confidence * 100,
                productName = candidate.cardName
            )
        }

        // maxBy is safe here because of the empty check above.
        val highestConfidenceCard = detectedCards.maxBy { it.confidence }

        val settings = collectWithTimeout(scanSettingsSource.settingsFlow)

        // The game category comes from the last candidate only.
        val lastCandidate = candidates.last()

        // OCR has no hash buckets, hash timing or detect call, so the hash list is empty and those
        // fields are -1; detection start is the time of this call.
        return matchCards(
            highestConfidenceCard,
            ScannerContext(
                settings = settings,
                gameCategory = lastCandidate.gameCategory,
                bucketedCardHashes = BucketedCardHashes(emptyList()),
                detectionSource = DetectionSource("ocr"),
                activeBucketCount = -1,
                detectionStartMillis = System.currentTimeMillis(),
                findAndHashMillis = -1L,
                detectApiMillis = -1L
            ),
            detectedCards,
            settings
        )
    }

    private suspend fun matchCards(
        detectedCard: DetectedCard,
        scannerContext: ScannerContext,
        detectedCards: List<DetectedCard>,
        settings: ScanSettings
    ): DetectionResult {
        // StandardPriority and OftenPriority may return several candidates; any other prompting
        // value uses only the single best card.
        return when (settings.scanPrompting) {
            is StandardPriority, is OftenPriority -> matchMultipleCards(detectedCard, scannerContext, detectedCards, settings)
            else -> matchSingleCard(detectedCard, scannerContext)
        }
    }

    /**
     * Both callers pass the highest-confidence entry of detectedCards as detectedCard, so the
     * filter always keeps it and at least one card survives.
     */
    private suspend fun matchMultipleCards(detectedCard: DetectedCard, scannerContext: ScannerContext, detectedCards: List<DetectedCard>, settings: ScanSettings): DetectionResult {
        val maxConfidence = detectedCard.confidence
        // The prompting level's value is how far below the best confidence a card may be.
        val confidenceRange = settings.scanPrompting.value
        // Keep every card whose confidence is close enough to the best one.
        val filteredCards = detectedCards.filter { (maxConfidence - it.confidence) <= confidenceRange }
        // With a best of 90 and a range of 5, cards at 90, 87 and 80 keep 90 and 87, since 80 is
        // 10 below; one survivor takes the single-card path, two or more fetch details for all.
        return when (filteredCards.size) {
            1 -> {
                val singleCard = filteredCards.first()
                matchSingleCard(singleCard, scannerContext)
            }
            else -> {
                // For a repeated product id, associateBy keeps the last card, so that card's
                // confidence is the one used.
                val cardMap = filteredCards.associateBy { it.productId.value }
                // elapsed covers every fetch in sequence, and the same total is recorded on each
                // result.
                val (productDetails, elapsed) = measureTimedValue {
                    val collectionEntryIds = filteredCards.map { it.productId }
                    fetchAllProductDetails(collectionEntryIds)
                }
                // Entities that fail to parse, or whose id is not among the filtered cards, are
                // dropped.
                val productDetailsWithConfidence = productDetails
                    .mapNotNull { entity -> ProductDetailsParser.parse(entity) }
                    .mapNotNull { details ->
                        cardMap[details.productId.id]?.let { matchedCard ->

                            ProductDetailsWithConfidence(productDetails = details, confidence = matchedCard.confidence, scannerContext = scannerContext, productDetailsApiMillis = elapsed.inWholeMilliseconds)
                        }
                    }
                // If every fetch or parse failed, the batch reports nothing instead of an empty
                // PotentialDetections.
                if (productDetailsWithConfidence.isNotEmpty()) {
                    PotentialDetections(ArrayList(productDetailsWithConfidence))
                } else {
                    ScanResultHolder
                }
            }
        }
    }

    private suspend fun matchSingleCard(detectedCard: DetectedCard, scannerContext: ScannerContext): DetectionResult {
        // The measured time includes both the fetch and the parse.
        val (fetchedDetails, elapsed) = measureTimedValue {
            fetchProductDetails(detectedCard.productId)
        }

        // Null means the fetch or parse failed, which reports as no result.
        return if (fetchedDetails != null) {
            val productDetails = ProductDetailsWithConfidence(
                productDetails = fetchedDetails,
                confidence = detectedCard.confidence,
                scannerContext = scannerContext,
                productDetailsApiMillis = elapsed.inWholeMilliseconds
            )
            ConfidentDetection(productDetails)
        } else {
            ScanResultHolder
        }
    }

    // The details of each card, one request per id; an id whose fetch fails is logged and
    // dropped.
    private suspend fun fetchAllProductDetails(productIds: List<CollectionEntryId>): List<ProductDetailsResponse> =
        productIds.mapNotNull { productId ->
            try {
                // Calls run one after another, so total time grows with the number of cards.
                productsService.fetchProductDetails(productId.value)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger.warning("Failed to fetch product details for product id: $productId", e)
                null
            }
        }

    private suspend fun fetchProductDetails(productId: CollectionEntryId): ProductDetails? {
        return try {
            val entity = productsService.fetchProductDetails(productId.value)
            ProductDetailsParser.parse(entity)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Unlike fetchAllProductDetails, a failure here is logged as an error and returns
            // null, which matchSingleCard reports as ScanResultHolder.
            Logger.error("Error fetching product details for product id: $productId", e)
            null
        }
    }
}
