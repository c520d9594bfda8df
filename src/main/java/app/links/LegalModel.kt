package app.links

/** What the Legal screen shows: the account rows only when signed in. */
sealed interface LegalModel

/** Before the user is known. */
data object GuestLegalModel : LegalModel

data object SignedInLegalModel : LegalModel

data object SignedOutLegalModel : LegalModel
