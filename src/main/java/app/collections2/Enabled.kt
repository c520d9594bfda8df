/*
 * Selection state carrying a set of selected collection ids, duplicates collapsed.
 */
package app.collections2

import app.collection3.ListId

internal data class Enabled(val selectedCollections: Set<ListId>) : SelectionState
