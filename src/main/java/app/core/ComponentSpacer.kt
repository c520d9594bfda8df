package app.core

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.arkivanov.decompose.ComponentContext

/**
 * Renders an empty spacer; the component and the modifier are not used.
 */
@Composable
fun renderSpacedComponent(component: ComponentContext, modifier: Modifier = Modifier) {
    // Fills all available space, ignoring the passed modifier.
    Spacer(Modifier.fillMaxSize())
}
