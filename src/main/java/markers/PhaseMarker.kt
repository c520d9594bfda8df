package markers

/**
 * Records how a pipeline phase was placed relative to the phases already there.
 */
abstract class PhaseMarker
