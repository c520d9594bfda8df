/*
 * Scan-entry options that carry the product variants chosen for a game.
 */
package app.search.filter

import app.collection3.ProductVariants

data class ActiveGameOptions(
    public val variants: ProductVariants
) : ScanEntryOptions
