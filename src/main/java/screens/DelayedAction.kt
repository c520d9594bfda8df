package screens

import androidx.compose.runtime.State
import app.compose.TcgAlertComponent
import com.arkivanov.decompose.router.slot.ChildSlot

/**
 * Waits for the current alert's timeout and then notifies the alert to dismiss itself.
 *
 * This is invoked from [LocationPickerContent] whenever the shown alert changes.
 */
internal suspend fun DelayedAction(flowState: State<ChildSlot<*, TcgAlertComponent>>) {

    // Current alert
    val child = flowState.value.child


    // Only act while an alert is shown.
    if (child != null) {

        // Extract the alert component
        val component = child.instance
        // kotlinx delay returns at once for zero or negative values, so such an alert is dismissed
        // immediately.
        val delay = component.timeout
        // If the caller's coroutine is cancelled here, onDismissed is never invoked.
        kotlinx.coroutines.delay(delay)
        // After the delay, notify the component to dismiss itself.
        component.onDismissed.invoke()
    }
}
