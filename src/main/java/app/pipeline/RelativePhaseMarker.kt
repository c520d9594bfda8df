/*
 * Records the phase that an inserted phase was placed after.
 */
package app.pipeline

import markers.PhaseMarker
import io.ktor.util.pipeline.PipelinePhase

class RelativePhaseMarker(val relativeTo: PipelinePhase) : PhaseMarker()
