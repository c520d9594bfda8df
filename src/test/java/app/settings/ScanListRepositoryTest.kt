/*
 * Checks that a scan list written through ScanListRepository survives closing its Room database.
 * One repository saves a card and then adds a second scan of it, and the database is closed. A new
 * repository over a freshly opened database of the same name then reads the merged entry back.
 * Each repository wraps a ScannedListStorage built from the database's DAO and an IoDispatcher.
 */
package app.settings

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.collection.sku.ProductSku
import app.dispatch4.IoDispatcher
import app.scan3.ScannedListStorage
import app.scan3.ScannedProduct
import collection.service.LongIds
import com.lannotec.lannotec.scan.storage.ScannedListDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The scanning tab's list is kept in Room: what one repository saved, a repository on a new database reads. */
@RunWith(RobolectricTestRunner::class)
class ScanListRepositoryTest {
    /**
     * Stops the global Koin context after each test, so that the next test can start it again.
     */
    @After fun stopApp() { stopKoin() }

    /**
     * Both calls use the same database name, so the second database reads the rows that the first
     * one wrote before it was closed.
     */
    private fun open() = Room.databaseBuilder(
        RuntimeEnvironment.getApplication(), ScannedListDatabase::class.java, "ScanListRepositoryTest",
    ).build()

    @Test
    fun savedItemsComeBackFromRoom() = runBlocking {
        val card = ScannedProduct(
            LongIds(7), ProductSku(70), "Near Mint", "Foil", "English", "Card", 1,
            Instant.fromEpochMilliseconds(1_000), "Set", 2.5, rarityName = "Rare", categoryId = 1,
        )
        val first = open()
        val repository = ScanListRepository(ScannedListStorage(first.scannedListDao(), IoDispatcher()))
        repository.saveItems(card)
        repository.add(card.copy(quantity = 2, dateAdded = Instant.fromEpochMilliseconds(2_000)))
        first.close()

        val second = open()
        val reread = ScanListRepository(ScannedListStorage(second.scannedListDao(), IoDispatcher()))
        // The add is merged into the saved entry rather than added as a second row: quantity 1 + 2
        // = 3, and the later dateAdded of 2,000 ms is kept.
        assertEquals(listOf(card.copy(quantity = 3, dateAdded = Instant.fromEpochMilliseconds(2_000))),
            reread.store.observeProducts().first())
        second.close()
    }
}
