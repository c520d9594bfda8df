/*
 * Finds the cards that best match a piece of text. It loads a vocabulary and card list from a
 * bundled binary asset and builds an index from word id to the cards that contain that word.
 * loadData must finish before search is called, because search reads the lateinit vocabulary and
 * dataset. search splits the text into lowercase alphanumeric words and maps them to vocabulary
 * ids. It then collects candidate cards through the index, scores each one, turns the scores into
 * confidences relative to the worst candidate, and returns the matches above the threshold, best
 * first.
 */
package app.ocr

import android.app.Application
import app.dispatch4.CpuIntensiveDispatcher
import app.util.PokemonDataReader
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.DataInputStream
import kotlin.math.min

class PokemonCardSearch(
    private val application: Application,
    private val cpuIntensiveDispatcher: CpuIntensiveDispatcher,
) : BaseComponent {

    private lateinit var vocabulary: Map<String, Int>
    private lateinit var dataset: List<ProcessedCard>
    /**
     * Maps a word id to positions in dataset; it stays empty until loading completes.
     */
    private var wordToCardIndices: Map<Int, List<Int>> = emptyMap()

    @Volatile
    private var loaded = false
    private val loadMutex = Mutex()

    suspend fun loadData() {
        // The check outside the lock is a fast path; the check inside the mutex ensures concurrent
        // callers load only once. loaded is volatile and written last, so a caller that reads true
        // also sees the assigned fields.
        if (loaded) return
        loadMutex.withLock {
            if (loaded) return

            application.assets.open("processed_pokemon_data.bin").use { inputStream ->
                DataInputStream(inputStream).use { dis ->
                    val (vocab, cards) = PokemonDataReader.read(dis)
                    vocabulary = vocab
                    dataset = cards
                    // Word ids are map keys and so unique per card, which means no index list
                    // holds duplicates; for example, card 0 with words {5,7} and card 1 with {7}
                    // give 5->[0] and 7->[0,1].
                    wordToCardIndices = cards.indices
                        .flatMap { index -> cards[index].wordCountById.keys.map { it to index } }
                        .groupBy({ it.first }, { it.second })
                }
            }
            loaded = true
        }
    }

    suspend fun search(
        text: String,
        minConfidence: Double,
    ): List<CandidateResult> {
        val lowerCaseText = text.lowercase()
        val queryWordCounts = mutableMapOf<Int, Int>()
        val currentWordBuffer = StringBuilder()

        fun countDetectedWord(wordBuffer: StringBuilder) {
            // Words missing from the vocabulary are dropped, so they count as neither shared nor
            // missing.
            vocabulary[wordBuffer.toString()]?.let { wordId ->
                queryWordCounts[wordId] = queryWordCounts.getOrDefault(wordId, 0) + 1
            }
        }

        // Any character that is not a letter or digit ends a word; for example, "Pikachu-V 60"
        // yields "pikachu", "v" and "60".
        for (char in lowerCaseText) {
            if (char.isLetterOrDigit()) {
                currentWordBuffer.append(char.lowercaseChar())
            } else if (currentWordBuffer.isNotEmpty()) {
                countDetectedWord(currentWordBuffer)
                currentWordBuffer.clear()
            }
        }

        // Flushes the last word when the text does not end in a separator.
        if (currentWordBuffer.isNotEmpty()) {
            countDetectedWord(currentWordBuffer)
        }

        val queryWordIdSet = queryWordCounts.keys
        if (queryWordIdSet.isEmpty()) {
            return emptyList()
        }

        val cardSharedCounts = mutableMapOf<Int, Int>()
        withContext(cpuIntensiveDispatcher) {
            for (wordId in queryWordIdSet) {
                // Because query ids are distinct and the index lists have no duplicates, each
                // count is the number of distinct query words the card shares.
                wordToCardIndices[wordId]?.forEach { cardIndex ->
                    cardSharedCounts[cardIndex] = cardSharedCounts.getOrDefault(cardIndex, 0) + 1
                }
            }
        }
        if (cardSharedCounts.isEmpty()) {
            return emptyList()
        }

        val matchedCardIndices = cardSharedCounts
            .filter { it.value >= 1 }
            .map { it.key }
            .toMutableList()
        // Too many candidates: keep only the cards sharing the most words with the query.
        val limitedMatchedIndices = if (matchedCardIndices.size > 3000) {
            cardSharedCounts.entries
                .asSequence()
                .filter { it.value >= 1 }
                .sortedByDescending { it.value }
                .take(3000)
                .map { it.key }
                .toList()
        } else {
            matchedCardIndices
        }

        val candidateCards = limitedMatchedIndices.map { index -> dataset[index] }
        val initialResults = ArrayList<CandidateResult>(candidateCards.size)
        withContext(cpuIntensiveDispatcher) {
            for (candidateCard in candidateCards) {
                var sharedWordContribution = 0
                for ((wordId, countOfWordInCandidate) in candidateCard.wordCountById) {
                    val countOfWordInQuery = queryWordCounts[wordId] ?: continue
                    // min caps repeated words: "energy" three times in the query but once in the
                    // card adds 1.
                    sharedWordContribution += min(countOfWordInQuery, countOfWordInCandidate)
                }
                if (sharedWordContribution <= 0) continue

                val sharedTokens = sharedWordContribution.toDouble()
                // Shared counts tokens but size counts distinct words, so the difference can be
                // negative; the value is clamped at zero.
                val missingTokens = (queryWordCounts.size - sharedWordContribution).toDouble().coerceAtLeast(0.0)
                val cardNameInThisCard = if (candidateCard.cleanedCardNameLower.isNotEmpty() && lowerCaseText.isNotEmpty()) {
                    // For cards with at most four words, only the text containing the name counts.
                    // For longer cards, the name containing the whole text also counts.
                    if (candidateCard.totalWordCount <= 4) {
                        lowerCaseText.contains(candidateCard.cleanedCardNameLower)
                    } else {
                        lowerCaseText.contains(candidateCard.cleanedCardNameLower) || candidateCard.cleanedCardNameLower.contains(lowerCaseText)
                    }
                } else {
                    false
                }
                // This can exceed 1 when repeated words match; the score clamps the term 1 - pct
                // to [0,1].
                val overlapPct = sharedTokens / queryWordCounts.size.coerceAtLeast(1)
                initialResults.add(
                    CandidateResult(
                        card = candidateCard,
                        sharedWords = sharedTokens,
                        missingWords = missingTokens,
                        percentageShared = overlapPct,
                        isCardNameIncluded = cardNameInThisCard,
                        totalScore = 0.0,
                        confidence = 0.0
                    )
                )
            }
        }

        // Lower total score means a closer match; confidence is its inverse relative to the worst score.
        val maxShared = initialResults.maxOfOrNull { it.sharedWords } ?: 0.0
        val maxMissing = initialResults.maxOfOrNull { it.missingWords } ?: 0.0
        initialResults.forEach { result ->
            val sharedPenalty = if (maxShared > 0) 1.0 - (result.sharedWords / maxShared) else 0.0
            val missingPenalty = if (maxMissing > 0) (result.missingWords / maxMissing) else 0.0
            result.totalScore =
                sharedPenalty +
                    missingPenalty +
                    (1.0 - result.percentageShared).coerceIn(0.0, 1.0) +
                    (if (result.isCardNameIncluded) 0.0 else 0.5)
        }

        val maxTotal = initialResults.maxOfOrNull { it.totalScore } ?: 0.0
        initialResults.forEach { result ->
            result.confidence = if (maxTotal > 0) 1.0 - (result.totalScore / maxTotal) else 0.0
        }
        val sortedResults = if (initialResults.size > 1) {
            // Sorts in ascending order of score, so the closest match comes first.
            initialResults.sortedWith(compareBy { it.totalScore })
        } else {
            initialResults
        }
        return sortedResults.filter { it.confidence >= minConfidence }
    }
}
