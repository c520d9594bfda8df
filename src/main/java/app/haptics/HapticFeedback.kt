/*
 * Plays the system's predefined tick vibration, looking up the Vibrator on each call.
 */
package app.haptics

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/** A short vibration for scanner feedback. */
class HapticFeedback(private val context: Context) {
    fun tick() {
        // Without a vibrator service it returns silently.
        val vibrator = context.getSystemService(Vibrator::class.java) ?: return
        vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
    }
}
