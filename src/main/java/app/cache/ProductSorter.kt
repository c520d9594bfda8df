/*
 * Orders staged products by one of eight keys: staged time, lowercased name, lowercased set name
 * or market price. Keys 4 to 6 swap the operands of 0 to 2, and every other key, 7 included, sorts
 * by price descending.
 */
package app.cache

/** Comparators for the sort modes: 0-3 ascending, 4-7 the same keys descending. */
class ProductSorter(private val sortKey: Int) : Comparator<StagedProductItem> {
    override fun compare(o1: StagedProductItem, o2: StagedProductItem): Int = when (sortKey) {
        0 -> compareValues(o1.stagedAt, o2.stagedAt)
        1 -> compareValues(o1.name.lowercase(), o2.name.lowercase())
        // compareValues puts a null set name before any name, so missing sets come first here and
        // last in key 6.
        2 -> compareValues(o1.setName?.lowercase(), o2.setName?.lowercase())
        // A missing price counts as 0.0, so it sorts with the zero-priced products.
        3 -> compareValues(o1.marketPrice ?: 0.0, o2.marketPrice ?: 0.0)
        4 -> compareValues(o2.stagedAt, o1.stagedAt)
        5 -> compareValues(o2.name.lowercase(), o1.name.lowercase())
        6 -> compareValues(o2.setName?.lowercase(), o1.setName?.lowercase())
        else -> compareValues(o2.marketPrice ?: 0.0, o1.marketPrice ?: 0.0)
    }
}
