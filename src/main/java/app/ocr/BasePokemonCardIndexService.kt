package app.ocr

/**
 * The local Pokemon card index that OCR text is matched against.
 */
interface BasePokemonCardIndexService {
    suspend fun loadData()

    suspend fun search(text: String, minConfidence: Double): List<CandidateResult>
}
