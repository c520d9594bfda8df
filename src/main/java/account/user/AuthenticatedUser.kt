/*
 * An AuthEvent that carries a signed-in user's id, name, seller keys, creation time and optional
 * product line, and prints itself under the name Authenticated.
 */
package account.user

data class AuthenticatedUser(
    val externalUserId: ExternalUserId,
    val userName: String,
    val isSeller: Boolean,
    val sellerKeys: Set<String>,
    val createdAt: String,
    val productLineAffinity: String?
) : AuthEvent() {
    override fun toString(): String {
        val externalUserIdString = externalUserId.toString()
        return "Authenticated(externalUserId=$externalUserIdString, userName=$userName, isSeller=$isSeller, " +
                "sellerKeys=$sellerKeys, createdAt=$createdAt, productLineAffinity=$productLineAffinity)"
    }
}
