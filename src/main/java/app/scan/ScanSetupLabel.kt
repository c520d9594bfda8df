/*
 * Holds a game-name resource id and a product variant string as one value.
 */
package app.scan

public data class ScanSetupLabel(public val gameNameResId: Int, public val productVariant: String)
