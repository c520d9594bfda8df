package collection.service

import account.user.ExternalUserId
import kotlinx.serialization.Serializable

/**
 * Unless overridden, creates a "UserProducts" list that is neither saved-for-later nor default.
 * Omitted listType and flags yield an ordinary user product list, neither save-for-later nor
 * default.
 */
@Serializable
data class CreateCollectionRequest(
  val externalUserId: ExternalUserId,
  val title: String,
  val description: String?,
  val listType: String = "UserProducts",
  val isSaveForLater: Boolean = false,
  val isDefaultList: Boolean = false,
  val collectionCategory: CollectionCategory = CollectionCategory.LIST
)
