package app.settings

import android.util.Size

/** The camera analysis resolution the scanner asks CameraX for (the closest one it has). */
data class ResolutionConfig(val resolution: Size)
