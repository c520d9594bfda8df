package analytics.events2

/** A frame took longer than the slow-frame threshold (CameraHealthMonitor). */
object SlowFrameDetected : NamedEvent("Slow Frame Detected")

/** An analyzer delivered no frame within the stall timeout (reportStall). */
object FrameFeedStalledDetected : NamedEvent("Frame Feed Stalled Detected")

/** Binding the camera use cases failed (CameraRecovery). */
object CameraBindingFailed : NamedEvent("Camera Binding Failed")

/** CameraRecovery schedules a camera restart. */
object CameraRestartAttempted : NamedEvent("Camera Restart Attempted")

/** CameraRecovery gave up after the maximum restart attempts. */
object CameraRestartExhausted : NamedEvent("Camera Restart Exhausted")

/** Reported under key scan_session_id: the camera-health monitor's session id. */
data class ScanSessionId(override val value: String) : Property(13, value, "scan_session_id")

/** Reported under key stall_duration_ms. */
data class StallDurationMs(override val value: Long) : Property(13, value, "stall_duration_ms")

/** Reported under key binding_failure_reason (no_available_camera, illegal_camera_state, ...). */
data class BindingFailureReason(override val value: String) : Property(13, value, "binding_failure_reason")
