package app.scan3

import app.dispatch4.IoDispatcher

/**
 * Implements CollectionEntryId, holding only the DAO and the IO dispatcher.
 */
internal class ScannedProductRepository(
    private val scannedProductDao: ScannedProductDao,
    private val ioDispatcher: IoDispatcher
) : CollectionEntryId
