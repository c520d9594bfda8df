package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lannotec.lannotec.ui.widget.alert.Alert

/**
 * Shows the alert of [component] (AlertView's Alert). A dismissable alert gets the close icon, which
 * dismisses it through the component.
 */
@Composable
fun TcgAlert(component: TcgAlertComponent, modifier: Modifier = Modifier) {
    val config = component.config
    Alert(
        config.type,
        config.title,
        modifier,
        config.message,
        if (config.isDismissable) component.onDismissed else null,
    )
}
