package app.scan2

import game.category.GameCategory

/**
 * Sends hashed card images of one game category to the scan API and returns its matches.
 */
interface ScanDetectService {
    suspend fun detect(category: GameCategory, request: ScanDetectRequest): List<ScanDetectResponse>
}
