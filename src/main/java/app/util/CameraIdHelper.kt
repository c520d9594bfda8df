package app.util

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Helper utilities for camera id lists and serial descriptor introspection.
 */
object CameraIdHelper {
    /**
     * Collects the camera ids of the primary camera and of an optional second camera.
     *
     * @param primaryInfo The primary camera info.
     * @param targetCamera The optional second camera info.
     * @return The camera ids together with the primary camera's compatibility id.
     */
    fun toCameraSelection(
        primaryInfo: E.c_2,
        targetCamera: E.c_2?
    ): y.o_2 {
        val extraIds: String? = targetCamera?.a?.c()

        // Throws ClassCastException unless primaryInfo.c is an E.v_2.
        val compatibilityId = (primaryInfo.c as E.v_2).L
        // The primary id always comes first, so the list holds one or two ids.
        val cameraIds = mutableListOf(primaryInfo.a.c())

        if (extraIds != null) {
            cameraIds.add(extraIds)
        }

        return y.o_2(cameraIds, compatibilityId)
    }
}

/**
 * Returns the class captured by a contextual descriptor, looking through nullable wrappers.
 *
 * @return The captured class, or null if there is none.
 */
fun SerialDescriptor.unwrapSerializer(): ad.b_2<*>? {
    if (this is Hd.b_2) return this.b
    // Recurses into the wrapped descriptor until another kind of descriptor is reached.
    if (this is Jd.k0_2) return this.a.unwrapSerializer()
    return null
}
