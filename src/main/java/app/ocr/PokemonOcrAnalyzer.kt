package app.ocr

import analysis.ImageAnalyzer
import camera.analysis.RefCountedImage
import android.app.Application
import app.detection.PokemonOcrCandidate
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import dispatchers.CpuIntensiveDispatcher
import app.dispatch4.IoDispatcher
import health.CameraFrameHealthMonitor
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger
import playservices.PlayServicesAvailability

/**
 * Image analyzer that performs OCR for Pokemon card recognition.
 *
 * This analyzer:
 * 1. Recognizes the text in the image
 * 2. Searches the card index with the recognized text
 * 3. Emits the matches as PokemonOcrCandidate objects
 *
 * @property application Android application context used by the ML Kit text
 *   detector. The detector client is lazy-initialized the first time text is
 *   detected and compatible Google Play services are available.
 * @property pokemonService Service that loads and searches the local Pokemon
 *   card reference index used to match OCR text to candidate cards.
 * @property healthMonitor Camera/frame-analysis health monitor notified when a
 *   frame begins and finishes analysis.
 * @property onPokemonOcrCandidates Callback invoked with OCR candidates matched
 *   from the recognized text.
 * @property cpuIntensiveDispatcher Dispatcher used as the analyzer's coroutine
 *   context.
 * @property ioDispatcher Dispatcher used while performing ML Kit OCR work for a
 *   frame.
 */
class PokemonOcrAnalyzer(
  private val application: Application,
  private val pokemonService: BasePokemonCardIndexService,
  private val healthMonitor: CameraFrameHealthMonitor,
  private val onPokemonOcrCandidates: (List<PokemonOcrCandidate>) -> Unit,
  private val cpuIntensiveDispatcher: CpuIntensiveDispatcher,
  private val ioDispatcher: IoDispatcher
) : ImageAnalyzer {

  override val coroutineContext = cpuIntensiveDispatcher

  /**
   * onAnalysisFinished runs however detectCandidates ends, including a cancelled frame or an
   * index failure.
   */
  override suspend fun analyze(image: RefCountedImage) {
    healthMonitor.onAnalysisStarted(PokemonOcrConstants.ANALYZER_ID)
    try {
      detectCandidates(image)
    } finally {
      healthMonitor.onAnalysisFinished(PokemonOcrConstants.ANALYZER_ID)
    }
  }

  /**
   * Cached only once a client is built, so without Play services the availability check repeats on
   * every frame.
   */
  private var detector: TextRecognizer? = null
  /**
   * ML Kit runs its recognition on this single thread, so frames are processed one at a time.
   */
  private val executor = Executors.newSingleThreadExecutor()

  override fun close() {
    executor.shutdown()
    detector?.close()
    detector = null
  }

  private suspend fun recognize(image: RefCountedImage): MlKitOcrResult? {
    var detector = this.detector
    if (detector == null) {
      detector = if (PlayServicesAvailability.isAvailable(application)) {
        val options = TextRecognizerOptions.Builder().setExecutor(executor).build()
        TextRecognition.getClient(options)
      } else {
        Logger.warningLazy { "Text recognition is not available" }
        null
      }
      this.detector = detector
    }
    if (detector == null) {
      return null
    }

    val input = getInputImage(image)
    // Bridges the ML Kit Task to the coroutine; a cancelled Task cancels the waiting coroutine.
    val result = suspendCancellableCoroutine<Text> { continuation ->
      val task = detector.process(input)
      task.addOnSuccessListener { continuation.resume(it) }
      task.addOnFailureListener { continuation.resumeWithException(it) }
      task.addOnCanceledListener { continuation.cancel() }
    }
    return MlKitOcrResult(result.text)
  }

  private fun getInputImage(referenceCountedImage: RefCountedImage): InputImage {
    // Throws if the frame has no media image; detectCandidates catches this and logs it.
    val mediaImage = referenceCountedImage.image!!
    val rotationDegrees = referenceCountedImage.imageInfo.rotationDegrees
    return InputImage.fromMediaImage(mediaImage, rotationDegrees)
  }

  // Recognizes the text of the frame on the IO dispatcher and matches it
  // against the card index
  private suspend fun detectCandidates(image: RefCountedImage) {
    var mlKitOcrResult: MlKitOcrResult?
    try {
      // Exceptions from recognition, including cancellation, are caught below.
      mlKitOcrResult = withContext(ioDispatcher) {
        recognize(image)
      }
    } catch (e: Exception) {
      // The frame is closed on both paths before the index search, so it is not held during
      // matching.
      image.close()
      // Rethrows if the coroutine was cancelled, so cancellation is not logged as a detection
      // failure.
      currentCoroutineContext().ensureActive()
      Logger.warningLazy(e) { "Failed to complete image detection" }
      return
    }
    image.close()

    // A null result means text recognition is unavailable, and the frame ends without a search.
    val ocrResultText = mlKitOcrResult?.text ?: return

    pokemonService.load()
    val matches = pokemonService.search(ocrResultText, 0.68)
    // The callback never receives an empty list; frames without matches produce no call.
    if (matches.isEmpty()) return
    val mappedMatches =
      matches
        .map { match ->
          PokemonOcrCandidate(
            match.id,
            match.name,
            match.score
          )
        }

    onPokemonOcrCandidates(mappedMatches)
  }
}
