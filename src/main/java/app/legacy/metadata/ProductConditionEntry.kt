package app.legacy.metadata

/** One product condition row of the legacy metadata database. */
data class ProductConditionEntry(val id: Int, val name: String?, val language: String?, val variant: String?)
