/*
 * Extension helpers that attach a ViewTag to a view on first use and map a user info response to
 * AuthenticatedUser.
 */
package account.user

import android.view.View
import app.account.UserResponse
import com.lannotec.lannotec.R
import viewtag.ViewTag

internal fun View.getOrCreateTag(): ViewTag {
    // An existing tag is reused; otherwise the new one is stored, so later calls return the same
    // instance.
    return getTag(R.id.viewobservers_viewTag) as ViewTag? ?: run {
        ViewTag().also {
            setTag(R.id.viewobservers_viewTag, it)
        }
    }
}

fun UserResponse.toAuthenticated(): AuthenticatedUser {
    // Only the first user entry of the response is mapped.
    val userInfo = requireNotNull(results.first())
    val sellerKeys = userInfo.sellerKeys
    // Throws if the results are empty or the id or name is missing; a missing creation time
    // becomes an empty string.
    return AuthenticatedUser(
        externalUserId = requireNotNull(userInfo.externalUserId),
        userName = requireNotNull(userInfo.userName),
        isSeller = sellerKeys.isNotEmpty(),
        sellerKeys = sellerKeys.toSet(),
        createdAt = userInfo.createdAt ?: "",
        productLineAffinity = userInfo.productLineAffinity
    )
}
