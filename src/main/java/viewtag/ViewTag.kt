package viewtag

/** The object a view keeps under the tag id viewobservers_viewTag (see account.user.getOrCreateTag). */
class ViewTag
