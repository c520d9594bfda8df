/*
 * Holds a single internal constant for this package's section identifier.
 */
package app.camera2

internal object FalconConstants {
    const val SECTION_ID = 0
}
