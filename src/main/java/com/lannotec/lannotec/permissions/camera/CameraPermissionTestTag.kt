/*
 * Sealed tag hierarchy naming each tagged element of the camera permission screen, grouped by
 * element kind: root, image, texts and buttons.
 */
package com.lannotec.lannotec.permissions.camera

import com.lannotec.lannotec.core.TestTag

internal sealed interface CameraPermissionTestTag : TestTag {
    data object Root : CameraPermissionTestTag
    
    sealed interface Image : CameraPermissionTestTag {
        data object Default : Image
    }
    
    sealed interface Text : CameraPermissionTestTag {
        data object Title : Text
        data object Description : Text
    }

    /**
     * Allow and Deny tag the two action buttons, so tests can tell them apart.
     */
    sealed interface Button : CameraPermissionTestTag {
        data object Allow : Button
        data object Deny : Button
    }
}
