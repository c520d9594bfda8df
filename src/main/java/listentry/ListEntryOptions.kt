/*
 * Holds the variant, condition and language choices offered for a category's list entries, each as
 * an ordered list.
 */
package listentry

import app.collection3.EntryCondition
import app.collection3.EntryLanguage
import app.collection3.EntryVariant

data class ListEntryOptions(
    val variantOptions: List<EntryVariant>,
    val conditionOptions: List<EntryCondition>,
    val languageOptions: List<EntryLanguage>,
)
