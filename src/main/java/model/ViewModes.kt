package model

/** Compact list items (stored view mode 0, the default). */
data object ListItemCompact : BaseModel()

/** List variant without item details (stored view mode 1). */
data object ListVariantNone : BaseModel()

/** Compact list variant (stored view mode 2). */
data object ListVariantCompact : BaseModel()

/** Full list item mode (stored view mode 3). */
data object ListItemMode : BaseModel()
