package app.dordalio

import android.view.textclassifier.TextClassification
import androidx.compose.ui.text.TextRange

/**
 * The latest classification, kept with the text and range it was made for.
 */
data class ClassificationResult(
    val text: CharSequence,
    val range: TextRange,
    val classification: TextClassification,
)
