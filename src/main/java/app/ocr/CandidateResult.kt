package app.ocr

/**
 * One card matched by a search; totalScore (lower is closer) and confidence are filled in once
 * every candidate is known.
 */
data class CandidateResult(
    val card: ProcessedCard,
    val sharedWords: Double,
    val missingWords: Double,
    val percentageShared: Double,
    val isCardNameIncluded: Boolean,
    var totalScore: Double,
    var confidence: Double,
)
