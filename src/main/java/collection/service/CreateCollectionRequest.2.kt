package collection.service

import account.user.ExternalUserId
import kotlinx.serialization.Serializable

/**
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
    val isDefaultList: Boolean = false
)
