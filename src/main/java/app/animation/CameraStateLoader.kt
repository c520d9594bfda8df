/*
 * Fills the shared Compose state with a TorchController created from the provider and the context,
 * but only while the state is null. A provider that is not a TabsComponentFactory throws
 * ClassCastException.
 */
package app.animation

import androidx.compose.runtime.MutableState as e0_2
import android.content.Context
import app.camera2.Config
import app.camera2.TabsComponentFactory
import app.camera2.TorchController

class CameraStateLoader(
    private val cameraProvider: Config,
    private val context: Context,
    private val stateHolder: e0_2<TorchController?>
) {
    suspend fun run() {
        if (stateHolder.value == null) {
            stateHolder.value = (cameraProvider as TabsComponentFactory).create(context)
        }
    }
}
