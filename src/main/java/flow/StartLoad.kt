/*
 * Runs refreshLoop in a pointer-event scope until cancelled.
 */
package flow

import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.startLoad()
{
   awaitPointerEventScope { refreshLoop() }

}
