/*
 * Checks CsvImportNormalizer over CsvNormalizerImpl: an Add to Quantity header becomes Quantity,
 * Total Quantity goes with its values, and other text stays as given.
 */
package app.collection4

import com.lannotec.lannotec.collection.importflow.CsvNormalizerImpl
import org.junit.Assert.assertEquals
import org.junit.Test

class CsvImportNormalizerTest {
    private val normalizer = CsvImportNormalizer(CsvNormalizerImpl())

    @Test
    fun addToQuantityBecomesQuantityAndTotalQuantityIsDropped() {
        assertEquals("Name,Quantity\nCard,2", normalizer.normalize("Name,Add to Quantity\nCard,2"))
        // Blank first and last lines go and the quoted name keeps its comma, while the 5 under
        // Total Quantity is dropped.
        assertEquals(
            "Name,Quantity,Set Name\n\"Sheoldred, the Apocalypse\",2,Dominaria United",
            normalizer.normalize("\nName,Add to Quantity,Total Quantity,Set Name\n\"Sheoldred, the Apocalypse\",2,5,Dominaria United\n"),
        )
    }

    @Test
    fun textThatIsNotOurCsvStaysAsItIs() {
        val list = "1 Lightning Bolt\n2 Liliana of the Veil"
        assertEquals(list, normalizer.normalize(list))
        // Total Quantity with no Add to Quantity header is kept, value and all.
        val csv = "Name,Total Quantity\nCard,5"
        assertEquals(csv, normalizer.normalize(csv))
    }
}
