package account.user

/** No user is signed in. */
data object AnonymousUser : AuthEvent()
