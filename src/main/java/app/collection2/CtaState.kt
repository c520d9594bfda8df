/*
 * Call-to-action state: whether it is enabled, and which collection it targets.
 */
package app.collection2

import app.collection3.CollectionId

data class Cta(
    val isEnabled: Boolean,
    val collectionId: CollectionId
)
