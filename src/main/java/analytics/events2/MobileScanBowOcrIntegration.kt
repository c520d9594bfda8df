/*
 * Variant under "mobile_scan_bow_ocr_integration", passing 9; toString labels it only "Variant".
 */
package analytics.events2

data class MobileScanBowOcrIntegration(
    override val value: String,
) : Property(9, value, "mobile_scan_bow_ocr_integration") {
    override fun toString() = "Variant(value=$value)"

}
