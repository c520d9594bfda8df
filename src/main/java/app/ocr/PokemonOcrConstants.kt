package app.ocr

import camera.health.AnalyzerId

/**
 * Constants for Pokemon card OCR processing.
 *
 * Contains configuration values and identifiers specific to the
 * Pokemon card OCR pipeline.
 */
object PokemonOcrConstants {
  /**
   * Sent to the health monitor when each frame starts and when it finishes.
   */
  val ANALYZER_ID = AnalyzerId("pokemon_ocr_analyzer")
}
