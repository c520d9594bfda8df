package app.detection

import app.camera.DebugCropHandler
import app.camera2.CardHashMatch
import app.camera2.FalconVision
import app.camera2.matchCardHashes
import collection.service.ProductsService
import app.collection3.ProductDetails
import app.util.ProductDetailsParser
import app.dispatch4.IoDispatcher
import app.flow2.createMutableSharedFlow
import app.flow2.firstWithTimeout
import app.flow2.shareInBackground
import app.flow2.throttleFirst
import app.ids.CollectionEntryId
import app.core.DetectionMapper
import app.detection.SellerHandler
import app.requests.ProductDetailsRequestFactory
import app.scan2.BarcodeHandler
import app.scan2.ScanDetectClient
import app.settings2.NeverPriority
import app.settings2.OftenPriority
import app.settings2.ScanSettings
import app.settings2.ScanSettingsSource
import app.settings2.StandardPriority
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

class CardDetector(
    private val scanService: BarcodeHandler,

    private val productsService: ProductsService,

    private val cardDetectionNoMatchLogger: SellerHandler,

    private val debugInterceptor: DebugCropHandler,

    private val adjustScanDetectionThreshold: AdjustScanDetectionThreshold,

    private val scanSettingsSource: ScanSettingsSource,

    falconVision: FalconVision,

    ioDispatcher: IoDispatcher
) : DetectionApi {
    val frameFlow = createMutableSharedFlow()

    // Keeps only the latest batch of OCR candidates.
    val detectionChannel = MutableSharedFlow<List<PokemonOcrCandidate>>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val detectionResults = run {
        // Hash matches from camera frames, at most one batch per second.
        val cardDetections = frameFlow
            .matchCardHashes(falconVision, debugInterceptor)
            .throttleFirst(1000.milliseconds)
            .map { cardHashes ->
                val settings = scanSettingsSource.settingsFlow.firstWithTimeout()
                val detectedCards = detectCards(cardHashes, settings.gameCategory, settings)
                if (detectedCards.isEmpty()) {
                    ContextChannel.None
                } else {
                    val scannerContext = ScannerContext(
                        scanSettings = settings,
                        gameCategory = settings.gameCategory,
                        elementStateUpdater = ProductDetailsRequestFactory(emptyList()),
                        experiment = PriorityOption.STANDARD,
                        cameraWidth = -1,
                        scanStartedAt = System.currentTimeMillis(),
                        tensorflowElapsed = -1L,
                        thresholdAjustment = -1L
                    )
                    // maxBy is safe here because the empty case was handled above.
                    matchCards(detectedCards.maxBy { it.confidence }, scannerContext, detectedCards, settings)
                }
            }
            .shareInBackground(ioDispatcher)

        val ocrDetections = detectionChannel.asSharedFlow()
            .map { candidates -> processCandidates(candidates) }
            .shareInBackground(ioDispatcher)

        // One counter for both sources numbers every result in emission order, starting at 1.
        val requestCounter = AtomicLong(0)
        merge(cardDetections, ocrDetections)
            .map { result -> requestCounter.incrementAndGet() to result }
    }

    private suspend fun detectCards(
        cardHashes: List<CardHashMatch>,
        gameCategory: GameCategory,
        settings: ScanSettings
    ): List<DetectedCard> {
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
            val request = DetectionMapper.toScanDetectRequest(threshold, hashes)
            // The cast throws if scanService is not a ScanDetectClient. The catch below turns
            // that, like any other failure, into an empty result.
            val response = (scanService as ScanDetectClient).detect(gameCategory, request)
            val detected = response.mapNotNull { DetectionMapper.toDetectedCard(it) }
            val detectedCardNames = detected.map { it.productName }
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
            // Any failure yields no cards, so the frame batch emits ContextChannel.None rather
            // than ending the flow.
            emptyList()
        }
    }

    private suspend fun processCandidates(
        candidates: List<PokemonOcrCandidate>
    ): ContextChannel {
        if (candidates.isEmpty()) {
            return ContextChannel.None
        }

        val detectedCards = candidates.map { candidate ->
            DetectedCard(
                productId = CollectionEntryId(candidate.cardId.toLong()),
                confidence = candidate.confidence * 100,
                productName = candidate.cardName
            )
        }

        // maxBy throws on an empty list. The early return above makes sure there is at least one
        // card.
        val highestConfidenceCard = detectedCards.maxBy { it.confidence }

        val settings = scanSettingsSource.settingsFlow.firstWithTimeout()

        // The game category comes from the last candidate, not from the settings, so OCR batches
        // can name a category different from the current scan setting.
        val lastCandidate = candidates.last()

        return matchCards(
            highestConfidenceCard,
            ScannerContext(
                scanSettings = settings,
                gameCategory = lastCandidate.gameCategory,
                elementStateUpdater = ProductDetailsRequestFactory(emptyList()),
                experiment = PriorityOption.STANDARD,
                cameraWidth = -1,
                scanStartedAt = System.currentTimeMillis(),
                tensorflowElapsed = -1L,
                thresholdAjustment = -1L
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
    ): ContextChannel {
        return when (settings.scanPrompting) {
            StandardPriority, OftenPriority -> matchMultipleCards(detectedCard, scannerContext, detectedCards, settings)
            // Never prompting always reports only the highest-confidence card, ignoring close
            // alternatives.
            NeverPriority -> matchSingleCard(detectedCard, scannerContext)
        }
    }

    private suspend fun matchMultipleCards(detectedCard: DetectedCard, scannerContext: ScannerContext, detectedCards: List<DetectedCard>, settings: ScanSettings): ContextChannel {
        val maxConfidence = detectedCard.confidence
        val confidenceRange = settings.scanPrompting.confidenceRange
        // Keep every card whose confidence is close enough to the best one.
        val filteredCards = detectedCards.filter { (maxConfidence - it.confidence) <= confidenceRange }
        return when (filteredCards.size) {
            // A lone close match uses the single-product fetch and is reported as confident rather
            // than as a choice.
            1 -> {
                val singleCard = filteredCards.first()
                matchSingleCard(singleCard, scannerContext)
            }
            else -> {
                // If two cards share a productId, only the last one's confidence is kept.
                val cardMap = filteredCards.associateBy { it.productId }
                val (productDetails, elapsed) = measureTimedValue {
                    val collectionEntryIds = filteredCards.map { it.productId }
                    productsService.fetchItemsWithUpdatedPrices(collectionEntryIds)
                }
                // Entities that fail to parse, or whose id is not among the filtered cards, are
                // dropped. The elapsed time measured is the batch fetch.
                val productDetailsWithConfidence = productDetails
                    .mapNotNull { entity -> ProductDetailsParser.parse(entity) }
                    .mapNotNull { details ->
                        cardMap[details.productId]?.let { matchedCard ->

                            ProductDetailsWithConfidence(details = details, confidence = matchedCard.confidence, scannerContext = scannerContext, modelLoadElapsed = elapsed.inWholeMilliseconds)
                        }
                    }
                // If every fetched entity was dropped, nothing is reported.
                if (productDetailsWithConfidence.isNotEmpty()) {
                    ContextChannel.PotentialDetections(productDetailsWithConfidence)
                } else {
                    ContextChannel.None
                }
            }
        }
    }

    private suspend fun matchSingleCard(detectedCard: DetectedCard, scannerContext: ScannerContext): ContextChannel {
        val (fetchedDetails, elapsed) = measureTimedValue {
            fetchProductDetails(detectedCard.productId)
        }

        return if (fetchedDetails != null) {
            val productDetails = ProductDetailsWithConfidence(
                details = fetchedDetails,
                confidence = detectedCard.confidence,
                scannerContext = scannerContext,
                modelLoadElapsed = elapsed.inWholeMilliseconds
            )
            ContextChannel.ConfidentDetection(productDetails)
        } else {
            ContextChannel.None
        }
    }

    private suspend fun fetchProductDetails(productId: CollectionEntryId): ProductDetails? {
        return try {
            val entity = productsService.fetchProductDetails(productId)
            ProductDetailsParser.parse(entity)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // A fetch or parse failure is logged and becomes null, which matchSingleCard reports
            // as None.
            Logger.error("Error fetching product details for product id: $productId", e)
            null
        }
    }
}
