/*
 * Throttles camera frames to a fixed rate and runs card detection on the ones it keeps. Each kept
 * frame's first plane is copied into a reused byte buffer and passed to falconVision.findAndHash,
 * which fills eight single-slot corner arrays and a 160-byte hash and returns a status code. That
 * code is mapped to a ScanCategory. A good match becomes a PotentialCard, with corners moved into
 * overlay space when edgesMapping is a ForOverlay; no match or rejected edges become
 * FilterItemPending. The last frame time, the buffer and the overlay transform cache persist
 * between calls, and both kept and skipped images are closed.
 */
package app.camera2

import android.util.Size
import androidx.camera.core.ImageProxy
import app.dispatch4.CpuIntensiveDispatcher
import camera.analysis.ImageAnalyzer
import camera.analysis.RefCountedImage
import camera.health.CameraHealthMonitor
import game.category.GameCategory
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import logging.Logger

/**
 * Falcon card detection analyzer that throttles frames to the configured rate.
 */
internal class FalconImageAnalyzer(
    private val falconVision: FalconVision,
    private val gameCategory: GameCategory,
    private val edgesMapping: OverlaySize,
    private val healthMonitor: CameraHealthMonitor,
    framesPerSecond: Int,
    private val onScanResult: (CardResult) -> Unit,
    private val cpuIntensiveDispatcher: CpuIntensiveDispatcher,
) : ImageAnalyzer<RefCountedImage> {
    /**
     * Integer division, so 15 fps gives 1000 / 15 = 66 ms; framesPerSecond must be positive, since
     * zero throws ArithmeticException when the analyzer is built.
     */
    private val minIntervalMillis = TimeUnit.SECONDS.toMillis(1) / framesPerSecond
    /**
     * Starting at zero makes the first frame always pass the interval check.
     */
    private var lastFrameTime = 0L

    override val dispatcher: CoroutineContext get() = cpuIntensiveDispatcher
    /**
     * Keyed by the overlay paired with the upright frame size, so scale and offset are computed
     * once per combination and reused for later frames.
     */
    private val transformCache = mutableMapOf<Any, OverlayMapping>()
    private var frameBuffer = ByteArray(0)
    /**
     * The value -1 matches no real plane size, so the first kept frame always allocates; after
     * that the buffer is reallocated only when the plane size changes.
     */
    private var bufferSize = -1

    fun onImage(image: ImageProxy) = processImage(image)

    override suspend fun analyze(image: RefCountedImage) = processImage(image)

    override fun close() {}

    private fun processImage(image: ImageProxy) {
        val now = System.currentTimeMillis()
        // Frames arriving sooner than minIntervalMillis after the last kept frame skip detection
        // and the health callbacks, and are only closed.
        if (now - lastFrameTime >= minIntervalMillis) {
            lastFrameTime = now
            healthMonitor.onAnalysisStarted("falcon")

            val imageRef = image
            val buffer = imageRef.planes[0].buffer
            // Rewinding resets the position to zero so remaining() covers the whole plane even if
            // the buffer was read before.
            buffer.rewind()
            val size = buffer.remaining()
            if (bufferSize != size) {
                bufferSize = size
                frameBuffer = ByteArray(size)
            }
            buffer.get(frameBuffer)
            val data = frameBuffer

            // Single-element arrays serve as out-parameters for findAndHash; a slot it does not
            // write keeps -1.
            val topLeftX = intArrayOf(-1)
            val topLeftY = intArrayOf(-1)
            val topRightX = intArrayOf(-1)
            val topRightY = intArrayOf(-1)
            val bottomRightX = intArrayOf(-1)
            val bottomRightY = intArrayOf(-1)
            val bottomLeftX = intArrayOf(-1)
            val bottomLeftY = intArrayOf(-1)
            // The 160-byte hash output starts filled with -1 and is overwritten by findAndHash.
            val hash = ByteArray(160) { -1 }

            val detectionStartMillis = System.currentTimeMillis()
            val result = Ref.IntRef().apply {
                element = falconVision.findAndHash(
                    image = data,
                    width = imageRef.width,
                    height = imageRef.height,
                    rotation = imageRef.imageInfo.rotationDegrees,
                    game = gameCategory.id,
                    topLeftX = topLeftX,
                    topLeftY = topLeftY,
                    topRightX = topRightX,
                    topRightY = topRightY,
                    bottomRightX = bottomRightX,
                    bottomRightY = bottomRightY,
                    bottomLeftX = bottomLeftX,
                    bottomLeftY = bottomLeftY,
                    cardHash = hash,
                )
            }
            // Covers only the findAndHash call, not the buffer copy before it.
            val findAndHashMillis = System.currentTimeMillis() - detectionStartMillis

            // A code that matches no ScanCategory entry falls back to UNKNOWN, which throws.
            when (ScanCategory.entries.find { it.code == result.element } ?: ScanCategory.UNKNOWN) {
                ScanCategory.GOOD_MATCH -> {
                    // Corners are rescaled only for a ForOverlay mapping; otherwise they reach
                    // onScanResult in the frame coordinates findAndHash returned.
                    if (edgesMapping is ForOverlay) {
                        // At 90 or 270 degrees the sides are swapped, so dims describe the frame
                        // as it is shown upright.
                        val isRotated =
                            imageRef.imageInfo.rotationDegrees == 90 ||
                                imageRef.imageInfo.rotationDegrees == 270
                        val width = if (isRotated) imageRef.height else imageRef.width
                        val height = if (isRotated) imageRef.width else imageRef.height
                        val dims = Size(width, height)
                        val overlay = edgesMapping.overlay
                        val mappingKey = Pair(overlay, dims)

                        // Scale the frame to cover the overlay and centre it.
                        val mapping = transformCache.getOrPut(mappingKey) {
                            // Worked example: upright frame 480x640 and overlay 1080x1920 give
                            // aspect 0.75 against 0.5625. The height branch then scales to
                            // 1440x1920, so scale is 3 on both axes, offsetX is (1080 - 1440) / 2
                            // = -180 and offsetY is 0; the frame covers the overlay and the excess
                            // is cropped evenly on both sides.
                            val aspectRatio = width.toFloat() / height.toFloat()
                            val targetAspectRatio = overlay.width.toFloat() / overlay.height.toFloat()

                            val (scaledWidth, scaledHeight) = if (aspectRatio > targetAspectRatio) {
                                val h = overlay.height.toFloat()
                                Pair(h * aspectRatio, h)
                            } else {
                                val w = overlay.width.toFloat()
                                Pair(w, w / aspectRatio)
                            }

                            // scaleX, scaleY, offsetX, offsetY
                            OverlayMapping(
                                scaledWidth / width,
                                scaledHeight / height,
                                (overlay.width - scaledWidth) * 0.5f,
                                (overlay.height - scaledHeight) * 0.5f,
                            )
                        }

                        // Each coordinate becomes value * scale + offset, truncated toward zero;
                        // with the example above, x = 100 maps to 300 - 180 = 120.
                        topLeftX[0] = (topLeftX[0].toFloat() * mapping.scaleX + mapping.offsetX).toInt()
                        topLeftY[0] = (topLeftY[0].toFloat() * mapping.scaleY + mapping.offsetY).toInt()
                        topRightX[0] = (topRightX[0].toFloat() * mapping.scaleX + mapping.offsetX).toInt()
                        topRightY[0] = (topRightY[0].toFloat() * mapping.scaleY + mapping.offsetY).toInt()
                        bottomRightX[0] = (bottomRightX[0].toFloat() * mapping.scaleX + mapping.offsetX).toInt()
                        bottomRightY[0] = (bottomRightY[0].toFloat() * mapping.scaleY + mapping.offsetY).toInt()
                        bottomLeftX[0] = (bottomLeftX[0].toFloat() * mapping.scaleX + mapping.offsetX).toInt()
                        bottomLeftY[0] = (bottomLeftY[0].toFloat() * mapping.scaleY + mapping.offsetY).toInt()
                    }

                    // detectionStartMillis takes the frame's throttle time now, while
                    // findAndHashMillis times detection alone.
                    onScanResult(
                        PotentialCard(
                            edges = CardEdges(
                                topLeft = Coordinate(topLeftX[0], topLeftY[0]),
                                topRight = Coordinate(topRightX[0], topRightY[0]),
                                bottomRight = Coordinate(bottomRightX[0], bottomRightY[0]),
                                bottomLeft = Coordinate(bottomLeftX[0], bottomLeftY[0]),
                            ),
                            hash = CardHash(hash),
                            findAndHashMillis = findAndHashMillis,
                            detectionStartMillis = now,
                        ),
                    )
                }

                // No match and the four bad-edge codes all report FilterItemPending; only the
                // bad-edge codes also log the raw status.
                ScanCategory.NO_MATCH -> onScanResult(FilterItemPending)

                ScanCategory.BAD_EDGES_TOO_SMALL,
                ScanCategory.BAD_EDGES_TOO_LARGE,
                ScanCategory.BAD_EDGES_TOUCHING_BORDERS,
                ScanCategory.BAD_EDGES_NON_OVERLAPPING,
                -> {
                    Logger.debugLazy { "Falcon ${result.element}" }
                    onScanResult(FilterItemPending)
                }

                ScanCategory.UNKNOWN -> throw NoWhenBranchMatchedException()
            }

            // Finish is reported before the image is closed, and only for frames that passed the
            // throttle.
            healthMonitor.onAnalysisFinished("falcon")
            image.close()
        } else {
            image.close()
        }
    }
}
