package tagging

/** A marker for tag objects; it declares no members. */
interface Tag
