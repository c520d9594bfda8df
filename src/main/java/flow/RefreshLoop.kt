/*
 * Loops until its coroutine is cancelled, consuming every pointer change delivered in the Main
 * pass.
 */
package flow

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

suspend fun AwaitPointerEventScope.refreshLoop()
{
    while (true)
    {
        val event = awaitPointerEvent(PointerEventPass.Main)


        event.changes.forEach { change -> change.consume() }

    }

}
