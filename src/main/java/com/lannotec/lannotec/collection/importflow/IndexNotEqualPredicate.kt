package com.lannotec.lannotec.collection.importflow

// Keeps every entry whose index differs from the excluded one.
class IndexNotEqualPredicate(@JvmField val excludedIndex: Int) : (Int, String) -> Boolean {
    /**
     * Line content is ignored, so an identical line at another index is kept.
     */
    override fun invoke(index: Int, line: String): Boolean = index != excludedIndex
}
