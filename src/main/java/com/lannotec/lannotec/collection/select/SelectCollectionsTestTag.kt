/*
 * Sealed interfaces group the tags by element kind, and every leaf is a singleton data object, so
 * a when over them can be exhaustive.
 */
package com.lannotec.lannotec.collection.select

import com.lannotec.lannotec.core.TestTag

/** Test tags for the select-collections screen. */
sealed interface SelectCollectionsTestTag : TestTag {
  sealed interface Input : SelectCollectionsTestTag {
    data object Search : Input
  }

  sealed interface Text : SelectCollectionsTestTag {
    data object Error : Text

    data object Empty : Text
  }

  sealed interface Button : SelectCollectionsTestTag {
    data object Sort : Button

    data object Save : Button
  }

  /**
   * This tag and Loading sit directly under the root rather than in a kind group.
   */
  data object TransientIndicator : SelectCollectionsTestTag

  data object Loading : SelectCollectionsTestTag
}
