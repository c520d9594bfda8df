/*
 * Classifies a selected range of text with a platform TextClassifier and keeps the most recent
 * result in Compose state. classify runs the work in the supplied coroutine context and skips
 * repeat requests for the same text and range. The mutex guards reads and writes of that cached
 * result, which the context-menu code also reads without waiting. The locale list given to the
 * classifier comes from the optional Compose locales, or else from the current locale.
 */
package app.dordalio

import android.content.Context
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import androidx.compose.ui.text.intl.LocaleList as ComposeLocaleList

class TextClassificationController(
    val coroutineContext: CoroutineContext,
    val context: Context,
    val mode: ImportViewModel,
    val localeList: ComposeLocaleList?,
) {
    /**
     * This mutex is shared with TextClassificationHelper, which uses tryLock to read the cached
     * state.
     */
    val mutex = Mutex()
    val state = mutableStateOf<ClassificationResult?>(null)
    val lock = Any()
    var textClassifier: TextClassifier? = null

    /**
     * Empty text or a collapsed selection returns at once. Otherwise textClassifier must already
     * be set, or the non-null assertion throws.
     */
    suspend fun classify(text: CharSequence, range: TextRange) {
        if (text.isEmpty() || range.collapsed) return
        withContext(coroutineContext) {
            classifyAndUpdate(text, range, textClassifier!!)
        }
    }

    private suspend fun classifyAndUpdate(
        text: CharSequence,
        range: TextRange,
        classifier: TextClassifier,
    ) {
        // Skip the request when the cached result already covers this text and range.
        mutex.withLock {
            // The return exits classifyAndUpdate from inside the inline withLock, and the lock is
            // still released.
            state.value?.let { cached ->
                if (range == cached.range && text == cached.text) return
            }
        }
        // The platform call runs outside the lock, so readers are not blocked while classification
        // is in progress.
        val classification = classifier.classifyText(
            TextClassification.Request.Builder(
                text,
                range.min,
                range.max,
            ).setDefaultLocales(toLocaleList()).build()
        )
        mutex.withLock {
            state.value = ClassificationResult(text, range, classification)
        }
    }

    /**
     * A Compose list of, for example, two locales maps in order to a platform list of the same
     * two. A null list uses only the first current locale.
     */
    fun toLocaleList(): LocaleList {
        val set = localeList
        return if (set != null) {
            val locales: Array<Locale> = set.map { it.platformLocale }.toTypedArray()
            LocaleList(*locales)
        } else {
            LocaleList(ComposeLocaleList.current[0].platformLocale)
        }
    }
}
