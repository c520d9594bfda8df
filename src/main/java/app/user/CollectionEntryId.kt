package app.user

/** What the seller hub shows: whether a user is signed in, and whether that user is a seller. */
data class CollectionEntryId(val isSignedIn: Boolean, val isSeller: Boolean)
