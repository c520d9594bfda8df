/*
 * Loads four sound clips into a SoundPool that plays at most two at once, and keys each sample ID
 * by VolumeLevel.
 */
package app.sound

import android.content.Context
import android.media.SoundPool
import com.lannotec.lannotec.R

class SoundPlayer(context: Context) : SoundEffects {
    val soundPool = SoundPool.Builder().setMaxStreams(2).build()

    /**
     * load returns IDs at once while decoding continues in the background, so playing an ID too
     * early may give silence.
     */
    val soundIds: Map<VolumeLevel, Int> = mapOf(
        VolumeLevel.VALUE_BULK to soundPool.load(context, R.raw.value_b, 1),
        VolumeLevel.VALUE_LOW to soundPool.load(context, R.raw.value_l, 1),
        VolumeLevel.VALUE_MID to soundPool.load(context, R.raw.value_m, 1),
        VolumeLevel.VALUE_HIGH to soundPool.load(context, R.raw.value_h, 1),
    )
}
